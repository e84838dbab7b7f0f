/*
 * Collects an annual inspection record through five TextViews and submits it. The result, line and
 * method choices are fixed lists shown in single-choice dialogs, the date comes from a time
 * picker, and the station names arrive asynchronously from StationListPresenter into
 * showStationData. The save button validates that all five fields are filled, copies them into one
 * InspectionModel together with the phone and plate from UserSP, and sends the model through
 * InspectSubmitDataPresenter. On success, saveSuccess closes the screen and posts an RxBus event.
 */
package com.zensabex.station.main.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.TimePickerView;
import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.utils.popupUtils.PopupUtils;
import com.zensabex.shop.bean.MainEvent;
import com.zensabex.station.main.R;
import com.zensabex.station.main.contract.InspectionSubmitDataContract;
import com.zensabex.station.main.model.InspectionModel;
import com.zensabex.station.main.presenter.InspectSubmitDataPresenter;
import com.zensabex.station.main.utils.SoftHideKeyBoardUtil;
import com.zensabex.station.mmodify.contract.MStationListContract;
import com.zensabex.station.mmodify.data.entity.StationModel;
import com.zensabex.station.mmodify.data.entity.StationModelList;
import com.zensabex.station.mmodify.presenter.StationListPresenter;

import java.util.ArrayList;
import java.util.List;

public class InspectionActivity extends BaseActivity implements View.OnClickListener,
        MStationListContract.View, InspectionSubmitDataContract.View{

    private TextView tv_inspect_result;
    private TextView tv_inspect_station;
    private TextView tv_inspect_line;
    private TextView tv_inspect_method;
    private TextView tv_inspect_date;
    /**
     * The picker is built with tv_inspect_date and the "yyyy-MM-dd" pattern, and saving reads
     * whatever text that view holds as the date.
     */
    private TimePickerView mTimePicker;

    private AlertDialog.Builder builderResult;
    /**
     * This builder stays null until a non-empty station list arrives, unlike the other three,
     * which are built in onCreate.
     */
    private AlertDialog.Builder builderStation;
    private AlertDialog.Builder builderLine;
    private AlertDialog.Builder builderMethod;
    private ArrayAdapter<String> stationAdapter;
    /**
     * Station names in the same order as the received list, used both as the dialog items and as
     * the values written to the field.
     */
    private String[] station;
    /**
     * A single model is reused, and each save attempt overwrites its fields before submitting.
     */
    private InspectionModel inspectionModel;

    private StationListPresenter listPresenter;
    private InspectSubmitDataPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection);
        SoftHideKeyBoardUtil.assistActivity(this);

        // Both presenters and the model are created before any click listener or request can use
        // them.
        listPresenter = new StationListPresenter(this);
        mPresenter = new InspectSubmitDataPresenter(this);
        inspectionModel = new InspectionModel();
        initTitle();
        initView();
        inspectResult();

        inspectLine();
        inspectMethod();

        mTimePicker = PopupUtils.initTimePicker(this, new boolean[]{true, true, true, false, false, false}, tv_inspect_date, "yyyy-MM-dd", null);
        // The station request is sent last, and its result comes back through showStationData,
        // which builds the station dialog.
        listPresenter.getStationListData("", "2", "", UserSP.getCodes());
    }


    private void initView(){
        tv_inspect_result = (TextView) findViewById(R.id.tv_inspect_result);
        tv_inspect_station = (TextView) findViewById(R.id.tv_inspect_station);
        tv_inspect_line = (TextView) findViewById(R.id.tv_inspect_line);
        tv_inspect_method = (TextView) findViewById(R.id.tv_inspect_method);
        tv_inspect_date = (TextView) findViewById(R.id.tv_inspect_date);

        tv_inspect_result.setOnClickListener(this);
        tv_inspect_station.setOnClickListener(this);
        tv_inspect_line.setOnClickListener(this);
        tv_inspect_method.setOnClickListener(this);
        tv_inspect_date.setOnClickListener(this);

    }

    private void initTitle() {
        ImageView imageTitleBack = (ImageView) findViewById(R.id.image_title_back);
        imageTitleBack.setOnClickListener((v) -> onBackPressed());
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("年检记录");

        TextView tvRight = (TextView) findViewById(R.id.tv_right_text);
        tvRight.setText("保存");
        tvRight.setOnClickListener(this);
        tvRight.setVisibility(View.VISIBLE);
    }



    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.tv_inspect_result) {
            // Each dialog is shown only if its builder exists, so tapping the station field before
            // the list has loaded does nothing.
            if (builderResult != null) {
                builderResult.show();
            }

        } else if (id == R.id.tv_inspect_station) {
            if (builderStation != null) {
                builderStation.show();
            }

        } else if (id == R.id.tv_inspect_line) {
            if (builderLine != null) {
                builderLine.show();
            }

        } else if (id == R.id.tv_inspect_method) {

            if (builderMethod != null) {
                builderMethod.show();
            }

        } else if (id == R.id.tv_inspect_date) {
            if (mTimePicker != null) {
                // The isShowing check keeps repeated taps from opening the picker twice.
                if (!mTimePicker.isShowing()) {
                    mTimePicker.show();
                }
            }

        } else if (id == R.id.tv_right_text) {

            // Saving validates the fields in on-screen order, and the first empty one shows its
            // toast and stops the save, so nothing is submitted.
            String inspect_result = tv_inspect_result.getText().toString();
            String inspect_station = tv_inspect_station.getText().toString();
            String inspect_line = tv_inspect_line.getText().toString();
            String inspect_method = tv_inspect_method.getText().toString();
            String inspect_date = tv_inspect_date.getText().toString();

            if (TextUtils.isEmpty(inspect_result)){
                ToastUtils.shortToast("请选择检测结果");
                return;
            }
            if (TextUtils.isEmpty(inspect_station)){
                ToastUtils.shortToast("请选择检测站名称");
                return;
            }
            if (TextUtils.isEmpty(inspect_line)){
                ToastUtils.shortToast("请选择检测线");
                return;
            }
            if (TextUtils.isEmpty(inspect_method)){
                ToastUtils.shortToast("请选择检测方法");
                return;
            }

            if (TextUtils.isEmpty(inspect_date)){
                ToastUtils.shortToast("请选择检测日期");
                return;
            }

            // The stored phone must be a plain digit string, because Long.parseLong throws
            // NumberFormatException otherwise and this handler does not catch it.
            inspectionModel.setTelphone(Long.parseLong(UserSP.getUserPhone()));
            inspectionModel.setVehicleNumber(UserSP.getUserCar());
            inspectionModel.setiReslut(inspect_result);
            inspectionModel.setiName(inspect_station);
            // keep only the line number, e.g. "1" from "1号检测线"
            inspectionModel.setiLine(inspect_line.substring(0, 1));
            inspectionModel.setiMethod(inspect_method);
            inspectionModel.setStartTime(inspect_date);
            // The outcome comes back through saveSuccess or showFail.
            mPresenter.saveInspect(inspectionModel);

        }
    }
    private void inspectResult() {
        builderResult = new AlertDialog.Builder(this);
        builderResult.setTitle("检测结果");
        String[] dish = new String[]{"合格", "不合格"};
        ArrayAdapter<String> adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, dish);
        // Index -1 means no item is preselected, and a tap writes the chosen label into the field
        // and closes the dialog.
        builderResult.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_inspect_result.setText(dish[which]);
                dialog.dismiss();
            }
        });
        // Because the dialog is not cancelable, back or an outside tap cannot close it, and only
        // picking an item dismisses it.
        builderResult.setCancelable(false);
    }

    /**
     * Each call replaces the station builder and adapter with ones built from the newest names.
     */
    private void inspectStation(String[] pStation) {
        builderStation = new AlertDialog.Builder(this);
        builderStation.setTitle("检测站名称");
        stationAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, pStation);
        builderStation.setSingleChoiceItems(stationAdapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Here which indexes the same array that backs the adapter, so the position
                // matches the tapped label.
                tv_inspect_station.setText(pStation[which]);
                dialog.dismiss();
            }
        });
        builderStation.setCancelable(false);

    }

    private void inspectMethod() {
        builderMethod = new AlertDialog.Builder(this);
        builderMethod.setTitle("检测方法");
        String[] dish = new String[]{"自由加速不透光烟度法", "加载减速", "双怠速", "瞬态工况"};
        ArrayAdapter<String> adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, dish);
        builderMethod.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_inspect_method.setText(dish[which]);
                dialog.dismiss();
            }
        });
        builderMethod.setCancelable(false);
    }
    private void inspectLine() {
        builderLine = new AlertDialog.Builder(this);
        builderLine.setTitle("检测线");
        String[] dish = new String[]{"1号检测线", "2号检测线", "3号检测线", "4号检测线"};
        ArrayAdapter<String> adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, dish);
        builderLine.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_inspect_line.setText(dish[which]);
                dialog.dismiss();
            }
        });
        builderLine.setCancelable(false);
    }


    @Override
    public void showLoading() {
        // The loading indicator is anchored to the method field.
        showLoading(tv_inspect_method);
    }

    @Override
    public void showFail(String message) {
        hideLoading();
        ToastUtils.shortToast(message);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showStationData(StationModelList mStationModelList, String pType) {
        if (mStationModelList != null) {
            List<StationModel> list = mStationModelList.getList();
            List<String> name = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    name.add(list.get(i).getName());
                }
                station = new String[name.size()];
                name.toArray(station);
                inspectStation(station);
            }
        }
    }

    @Override
    public void showStationDetail(StationModel pStationModel) {

    }

    @Override
    public void saveSuccess(String success) {
        // The method toasts the message, hides loading and finishes, then posts a MainEvent tagged
        // "save_inspect" with an empty second argument on RxBus for any subscriber.
        ToastUtils.shortToast(success);
        hideLoading();
        finish();
        RxBus.get().post(new MainEvent("save_inspect", ""));
    }
}
