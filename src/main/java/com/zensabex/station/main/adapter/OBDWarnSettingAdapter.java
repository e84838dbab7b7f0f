/*
 * Shows each warning type with two switches, one for app notice and one for SMS notice, set from
 * the item's notice type. Every switch change is reported as a recomputed notice type through
 * changeNotice. Subclasses implement changeNotice and receive the warning id with the new value.
 * In each bind the switches are set before their listeners are attached.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;

import com.zensabex.station.main.R;
import com.zensabex.station.main.model.OBDWarnSettingModel;
import com.suke.widget.SwitchButton;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public abstract class OBDWarnSettingAdapter extends SuperAdapter<OBDWarnSettingModel> {
    public OBDWarnSettingAdapter(Context context, List<OBDWarnSettingModel> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, OBDWarnSettingModel item) {
        holder.setText(R.id.tv_title, item.getWarnName());
        SwitchButton appWarn = holder.findViewById(R.id.switch_app_warn);
        SwitchButton smsWarn = holder.findViewById(R.id.switch_sms_warn);
        // Without the effect a switch that is already drawn takes its state at once; with it, the
        // state would be reported, at the animation's end, to the listener attached below.
        appWarn.setEnableEffect(false);
        smsWarn.setEnableEffect(false);
        // Types 0 to 3 map to neither, app only, SMS only, and both. Any other value leaves both
        // switches as they were.
        if (item.getNoticeType() == 0) {
            appWarn.setChecked(false);
            smsWarn.setChecked(false);
        } else if (item.getNoticeType() == 1) {
            appWarn.setChecked(true);
            smsWarn.setChecked(false);
        } else if (item.getNoticeType() == 2) {
            appWarn.setChecked(false);
            smsWarn.setChecked(true);
        } else if (item.getNoticeType() == 3) {
            appWarn.setChecked(true);
            smsWarn.setChecked(true);
        }
        appWarn.setEnableEffect(true);
        smsWarn.setEnableEffect(true);

        // bit 1 = app notice, bit 2 = sms notice
        int warnId = item.getId();
        // A one-element array, so the two listener classes can both change one shared value, which
        // a plain local could not allow. Each switch's change builds on the other's. For example,
        // type 1 with SMS turned on gives 1 + 2 = 3, and then turning app off gives 3 - 1 = 2.
        int[] noticeType = {item.getNoticeType()};
        // Each bind attaches a new listener, replacing the one from the row's previous item.
        appWarn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (appWarn.isChecked()) {
                    noticeType[0] += 1;
                } else {
                    noticeType[0] -= 1;
                }
                changeNotice(warnId, noticeType[0]);
            }
        });

        smsWarn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (smsWarn.isChecked()) {
                    noticeType[0] += 2;
                } else {
                    noticeType[0] -= 2;
                }
                changeNotice(warnId, noticeType[0]);
            }
        });

    }

    /**
     * Called after each switch change with the warning id and the recomputed type. What happens
     * with them is up to the subclass.
     */
    public abstract void changeNotice(int alarmId, int noticeType);
}
