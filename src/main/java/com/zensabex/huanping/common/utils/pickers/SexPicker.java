/*
 * Builds a one-column options picker with the two sex labels from string resources and passes the
 * chosen label's text, not its index, to a caller-supplied listener; the caller shows the returned
 * picker.
 */
package com.zensabex.huanping.common.utils.pickers;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zensabex.huanping.common.R;
import com.zensabex.huanping.common.utils.Utils;

import java.util.ArrayList;

public class SexPicker {
    public interface OnSexSelectedListener {
        void onSexSelected(String sex);
    }

    public static OptionsPickerView initSexPicker(final Context context, final OnSexSelectedListener listener) {
        // List order fixes the mapping: index 0 is the male label and index 1 the female label, so
        // the builder's setSelectOptions(1,1,1) preselects the female label and the click callback
        // reads back by this index.
        final ArrayList<String> optionsItems = new ArrayList<>();
        optionsItems.add(Utils.getContext().getString(R.string.sex_picker_male));
        optionsItems.add(Utils.getContext().getString(R.string.sex_picker_female));

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the row chosen in the single column, so it maps straight back into
                // optionsItems; listener must not be null, because it is called without a check.
                listener.onSexSelected(optionsItems.get(options1));
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(18)//确定和取消文字大小
                .setSubmitColor(ContextCompat.getColor(context, R.color.textColor_4d7bfe))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(context, R.color.textColor_4d7bfe))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)//滚轮文字大小
                .setLinkage(false)//设置是否联动，默认true
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setSelectOptions(1,1,1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isDialog(false)
                .build();
        pvOptions.setPicker(optionsItems);//添加数据

        return pvOptions;
    }

}
