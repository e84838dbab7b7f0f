/*
 * Collects one repair record for the user's car and submits it through RepairSubmitDataPresenter.
 * The repair date comes from a date picker, and the station comes from a single-choice dialog
 * built once StationListPresenter returns the station names. The project and cost arrive as an
 * RxBus MainEvent after RepairProjectActivity is opened, and photos are taken with LatteCamera and
 * cropped with UCrop. The picture list lives in AddPicAdapter. Saving validates the required
 * fields, joins the picture ids, fills repairModel and sends it. On success the activity closes
 * and posts a "save_repair" event.
 */
package com.zensabex.station.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bigkoo.pickerview.TimePickerView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.utils.camera.CameraHandler;
import com.zensabex.huanping.common.utils.camera.LatteCamera;
import com.zensabex.huanping.common.utils.popupUtils.PopupUtils;
import com.zensabex.huanping.common.view.recyclerview.itemdecoration.RecyclerViewItemDecoration;
import com.zensabex.shop.bean.MainEvent;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.AddPicAdapter;
import com.zensabex.station.main.contract.RepairSubmitDataContract;
import com.zensabex.station.main.contract.UploadPicContract;
import com.zensabex.station.main.model.PicListModel;
import com.zensabex.station.main.model.RepairModel;
import com.zensabex.station.main.model.UploadImageModel;
import com.zensabex.station.main.presenter.RepairSubmitDataPresenter;
import com.zensabex.station.main.presenter.UploadPicPresenter;
import com.zensabex.station.main.utils.SoftHideKeyBoardUtil;
import com.zensabex.station.mmodify.contract.MStationListContract;
import com.zensabex.station.mmodify.data.entity.StationModel;
import com.zensabex.station.mmodify.data.entity.StationModelList;
import com.zensabex.station.mmodify.presenter.StationListPresenter;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RepairActivity extends BaseActivity implements View.OnClickListener, UploadPicContract.View, RepairSubmitDataContract.View, MStationListContract.View {
    private TimePickerView mTimePicker;
    private ImageView iv_photo;
    private RecyclerView rv_upload_picture;
    private AddPicAdapter mAddPicAdapter;
    /**
     * Backing list handed to AddPicAdapter; the photo-count limit and the submitted picture ids
     * are read back through mAddPicAdapter.getData().
     */
    private List<PicListModel> mLists = new ArrayList<>();
    private UploadPicPresenter uploadPicPresenter;//upload image
    private RepairSubmitDataPresenter mPresenter;//submit all data
    /**
     * One instance is created per screen and refilled on each save attempt, so a second save after
     * a failure overwrites the earlier values.
     */
    private RepairModel repairModel;
    private EditText et_remark;
    private TextView tv_repair_date, et_repair_mileage, tv_repair_project, tv_maintenance_cost, tv_repair_station;
    /**
     * Stays null until showStationData receives a non-empty station list; until then a tap on the
     * station field does nothing.
     */
    private AlertDialog.Builder builderStation;
    private ArrayAdapter<String> stationAdapter;
    private String[] station;
    private StationListPresenter listPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair);
        SoftHideKeyBoardUtil.assistActivity(this);
        repairModel = new RepairModel();
        // Registration lets projectData receive MainEvents; it is paired with unregister in
        // onDestroy.
        RxBus.get().register(this);
        uploadPicPresenter = new UploadPicPresenter(this);
        mPresenter = new RepairSubmitDataPresenter(this);
        listPresenter = new StationListPresenter(this);
        initTitle();
        initView();
        initSecondRc();
        // The boolean array enables only the year, month and day columns, matching the
        // "yyyy-MM-dd" text written into tv_repair_date.
        mTimePicker = PopupUtils.initTimePicker(this, new boolean[]{true, true, true, false, false, false},
                tv_repair_date, "yyyy-MM-dd", null);

        //get stationList data
        listPresenter.getStationListData("", "1", "", UserSP.getCodes());


    }

    private void initView() {
        tv_repair_date = (TextView) findViewById(R.id.tv_repair_date);
        et_repair_mileage = (TextView) findViewById(R.id.et_repair_mileage);
        tv_repair_project = (TextView) findViewById(R.id.tv_repair_project);
        tv_maintenance_cost = (TextView) findViewById(R.id.tv_maintenance_cost);
        tv_repair_station = (TextView) findViewById(R.id.tv_repair_station);
        et_remark = (EditText) findViewById(R.id.et_remark);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        rv_upload_picture = (RecyclerView) findViewById(R.id.rv_upload_picture);
        tv_repair_date.setOnClickListener(this);
        tv_repair_project.setOnClickListener(this);
        iv_photo.setOnClickListener(this);
        tv_repair_station.setOnClickListener(this);
    }

    private void initTitle() {
        ImageView imageBack = (ImageView) findViewById(R.id.image_title_back);
        imageBack.setOnClickListener(view -> {
            onBackPressed();
        });
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("维修记录");
        TextView tv_right_text = (TextView) findViewById(R.id.tv_right_text);
        tv_right_text.setText("保存");
        tv_right_text.setOnClickListener(this);
        tv_right_text.setVisibility(View.VISIBLE);
    }

    /**
     * Three staggered columns with vertical scrolling disabled, so the grid never scrolls on its
     * own. The adapter receives uploadPicPresenter together with the shared mLists.
     */
    private void initSecondRc() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_upload_picture.setLayoutManager(layoutManager);
        RecyclerViewItemDecoration decoration = new RecyclerViewItemDecoration(3);
        rv_upload_picture.addItemDecoration(decoration);

        mAddPicAdapter = new AddPicAdapter(this, uploadPicPresenter);
        mAddPicAdapter.setData(mLists);
        rv_upload_picture.setAdapter(mAddPicAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_repair_date) {
            if (mTimePicker != null) {
                mTimePicker.show();
            }
        } else if (id == R.id.tv_repair_station) {
            if (builderStation != null) {
                builderStation.show();
            }
        } else if (id == R.id.tv_repair_project) {
            // The chosen project and cost come back through projectData rather than through an
            // activity result.
            startActivity(new Intent(RepairActivity.this, RepairProjectActivity.class));
        } else if (id == R.id.iv_photo) {
            // Photos are capped at six, counted from the adapter's current data, so a seventh tap
            // shows a toast and never opens the camera.
            if (mAddPicAdapter.getData().size() >= 6) {
                ToastUtils.longToast("图片已经达到上限，最多只能添加6张图片！");
                return;
            }
            handleCamera();
        } else if (id == R.id.tv_right_text) {
            String repairDate = tv_repair_date.getText().toString();
            String repairMileage = et_repair_mileage.getText().toString();
            String station = tv_repair_station.getText().toString();
            String project = tv_repair_project.getText().toString();
            String cost = tv_maintenance_cost.getText().toString();
            String remark = et_remark.getText().toString();
            String uploadPic = "";
            List<PicListModel> adapterData = mAddPicAdapter.getData();
            // Picture ids are joined with commas and no trailing comma, so ids 11, 12 and 13
            // become "11,12,13"; with no pictures the value stays an empty string.
            if (adapterData != null && adapterData.size() > 0) {
                for (int i = 0; i < adapterData.size(); i++) {
                    PicListModel picListModel = adapterData.get(i);
                    if (i == adapterData.size() - 1) {
                        uploadPic = uploadPic + picListModel.getId();
                    } else {
                        uploadPic = uploadPic + picListModel.getId() + ",";
                    }
                }
            }

            if (TextUtils.isEmpty(repairDate)) {
                ToastUtils.shortToast("请选择维修日期");
            } else if (TextUtils.isEmpty(repairMileage)) {
                ToastUtils.shortToast("请输入车辆里程");
            } else if (TextUtils.isEmpty(station)) {
                ToastUtils.shortToast("请选择维修站");
            } else if (TextUtils.isEmpty(project)) {
                ToastUtils.shortToast("请选择维修项目");
            } else {
                // The stored phone must be a plain decimal number, because Long.parseLong throws
                // NumberFormatException on anything else.
                repairModel.setTelphone(Long.parseLong(UserSP.getUserPhone()));
                repairModel.setVehicleNumber(UserSP.getUserCar());
                repairModel.setmDate(repairDate);
                repairModel.setAllMileage(repairMileage);
                repairModel.setmName(station);
                repairModel.setmProject(project);
                repairModel.setAllCaost(cost);
                repairModel.setRemark(remark);
                repairModel.setPic(uploadPic);
                mPresenter.saveRepair(repairModel);
            }
        }
    }


    /**
     * After a photo is taken, it is cropped into a new file with a maximum size of 1000×1000
     * pixels, and UCrop reports its result back to this activity.
     */
    private void handleCamera() {
        LatteCamera.start(this, new CameraHandler.ImageCallback() {
            @Override
            public void onResult(String imgFiles) {
                //照相成功
                //剪切
                Uri cropUri = LatteCamera.createCropFile();
                UCrop.of(Uri.fromFile(new File(imgFiles)), cropUri)
                        .withMaxResultSize(1000, 1000)
                        .start(RepairActivity.this);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void upload(UploadImageModel uploadBean) {
    }

    @Override
    public void showLoading() {
        showLoading(tv_repair_date);
    }

    @Override
    public void showFail(String msg) {
        hideLoading();
        ToastUtils.shortToast(msg);
    }

    /**
     * Only the station names are kept, in list order, and the dialog is built only when at least
     * one station is returned.
     */
    @Override
    public void showStationData(StationModelList mStationModelList, String stationType) {
        if (mStationModelList != null) {
            List<StationModel> list = mStationModelList.getList();
            List<String> cList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    StationModel stationModel = list.get(i);
                    cList.add(stationModel.getName());
                }
                station = new String[cList.size()];
                cList.toArray(station);
                inspectStation(station);
            }
        }
    }

    /**
     * -1 leaves no item preselected. Because the dialog is not cancelable, it closes only when an
     * item is picked, which writes that name into tv_repair_station. Each tap on the station field
     * shows a new dialog from this same builder.
     */
    private void inspectStation(String[] StationName) {
        builderStation = new AlertDialog.Builder(this);
        builderStation.setTitle("维修站名称");
        stationAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, StationName);
        builderStation.setSingleChoiceItems(stationAdapter, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                tv_repair_station.setText(StationName[which]);
                dialog.dismiss();
            }
        });
        builderStation.setCancelable(false);
    }

    @Override
    public void showStationDetail(StationModel pStationModel) {

    }

    /**
     * The "save_repair" event is posted after finish so that other subscribers can react to the
     * new record.
     */
    @Override
    public void saveSuccess(String msg) {
        ToastUtils.shortToast(msg);
        hideLoading();
        finish();
        RxBus.get().post(new MainEvent("save_repair", ""));
    }

    /**
     * The message has the form "project_cost"; for example, "Oil change_120" sets the project to
     * "Oil change" and the cost to "120.00". It needs at least one underscore and a cost that
     * Float.parseFloat accepts, and an empty project leaves both fields unchanged.
     */
    @Subscribe
    public void projectData(MainEvent mEvent) {
        if (mEvent.getmEventType().equals("repair_project_data")) {
            String strData = mEvent.getEventMsg();
            String[] split = strData.split("_");
            String project = split[0];
            String cost = split[1];
            if (!TextUtils.isEmpty(project)) {
                tv_repair_project.setText(project);
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                tv_maintenance_cost.setText(decimalFormat.format(Float.parseFloat(cost)));
            }
        }
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
