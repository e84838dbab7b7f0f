/*
 * Collects one vehicle maintenance record from a form and submits it through
 * MaintenanceSubmitDataPresenter. onCreate registers with RxBus, creates the presenters and the
 * model, binds the views and builds two date pickers. onClick routes each tap to a picker, the
 * project chooser screen, the reminder toggle, the camera or the save flow. A camera photo is
 * cropped with UCrop, comes back in onActivityResult and is appended to mLists for AddPicAdapter.
 * The chosen project name and cost arrive as a "project_data" RxBus event in projectData; on
 * success saveSuccess closes the screen and posts "save_main", and onDestroy undoes the RxBus
 * registration.
 */
package com.zensabex.station.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bigkoo.pickerview.TimePickerView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.BitmapUtil;
import com.zensabex.huanping.common.utils.FileUtils;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.utils.camera.CameraHandler;
import com.zensabex.huanping.common.utils.camera.LatteCamera;
import com.zensabex.huanping.common.utils.popupUtils.PopupUtils;
import com.zensabex.huanping.common.view.recyclerview.itemdecoration.RecyclerViewItemDecoration;
import com.zensabex.shop.bean.MainEvent;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.AddPicAdapter;
import com.zensabex.station.main.contract.MaintenanceSubmitDataContract;
import com.zensabex.station.main.contract.UploadPicContract;
import com.zensabex.station.main.model.MaintenanceModel;
import com.zensabex.station.main.model.PicListModel;
import com.zensabex.station.main.model.UploadImageModel;
import com.zensabex.station.main.presenter.MaintenanceSubmitDataPresenter;
import com.zensabex.station.main.presenter.UploadPicPresenter;
import com.zensabex.station.main.utils.SoftHideKeyBoardUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MaintenanceActivity extends BaseActivity implements View.OnClickListener, MaintenanceSubmitDataContract.View, UploadPicContract.View {

    private EditText et_maintenance_mileage;//保养里程
    private EditText et_next_maintenance_mileage;//下次保养里程
    private TextView tv_next_maintenance_date;//下次保养时间
    private EditText et_remark;//备注

    /**
     * Handed to AddPicAdapter in initSecondRc; onActivityResult appends cropped photos here and
     * then notifies the adapter, while the photo limit and the save flow read the list back
     * through mAddPicAdapter.getData().
     */
    private List<PicListModel> mLists = new ArrayList<>();

    private AddPicAdapter mAddPicAdapter;//第二个列表适配器

    private RecyclerView rv_upload_picture;

    private MaintenanceSubmitDataPresenter mPresenter;
    private UploadPicPresenter uploadPicPresenter;
    private TextView tv_maintenance_date;
    private TextView tv_maintenance_project;
    private TextView tv_maintenance_cost;
    private LinearLayout ll_maintenance_project;
    private LinearLayout ll_next_maintenance;
    private ImageView iv_photo;
    /**
     * Starts true and is flipped by the toggle image; while true, saving requires the next mileage
     * and next date and copies them into the model.
     */
    private boolean remianMaintenance = true;


    private TimePickerView mTimePicker;//时间选择器
    private TimePickerView mNextTimePicker;
    private ImageView iv_remain_maintenance;
    /**
     * Created once in onCreate and reused on every save, so next mileage and next date written by
     * an earlier save stay in it when the toggle is later off.
     */
    private MaintenanceModel maintenanceModel;
    private String projectName;
    private String projectCost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance);
        // Registering here lets projectData receive the project chosen on a later screen while
        // this one stays open; onDestroy unregisters.
        RxBus.get().register(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        mPresenter = new MaintenanceSubmitDataPresenter(this);
        uploadPicPresenter = new UploadPicPresenter(this);
        maintenanceModel = new MaintenanceModel();
        initTitle();
        initView();
        initSecondRc();
        // Both pickers get three of six flags on and the yyyy-MM-dd pattern, each tied to its own
        // date TextView; the save flow reads the dates back from those TextViews' text.
        mTimePicker = PopupUtils.initTimePicker(this, new boolean[]{true, true, true, false, false, false}, tv_maintenance_date, "yyyy-MM-dd", null);
        mNextTimePicker = PopupUtils.initTimePicker(this, new boolean[]{true, true, true, false, false, false}, tv_next_maintenance_date, "yyyy-MM-dd", null);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        findViewById(R.id.image_title_back).setOnClickListener(v -> onBackPressed());
        TextView mTitle = findViewById(R.id.tv_title);
        mTitle.setText("保养记录");
        TextView rightText = findViewById(R.id.tv_right_text);
        rightText.setText("保存");
        rightText.setOnClickListener(this);
        rightText.setVisibility(View.VISIBLE);
    }

    private void initView() {
        et_maintenance_mileage = findViewById(R.id.et_maintenance_mileage);
        et_next_maintenance_mileage = findViewById(R.id.et_next_maintenance_mileage);
        tv_next_maintenance_date = findViewById(R.id.tv_next_maintenance_date);
        et_remark = findViewById(R.id.et_remark);
        tv_maintenance_date = findViewById(R.id.tv_maintenance_date);
        tv_maintenance_project = findViewById(R.id.tv_maintenance_project);
        tv_maintenance_cost = findViewById(R.id.tv_maintenance_cost);
        ll_maintenance_project = findViewById(R.id.ll_maintenance_project);
        ll_next_maintenance = findViewById(R.id.ll_next_maintenance);
        iv_remain_maintenance = findViewById(R.id.iv_remain_maintenance);
        iv_photo = findViewById(R.id.iv_photo);
        rv_upload_picture = findViewById(R.id.rv_upload_picture);
        tv_maintenance_date.setOnClickListener(this);
        ll_maintenance_project.setOnClickListener(this);
        iv_remain_maintenance.setOnClickListener(this);
        tv_next_maintenance_date.setOnClickListener(this);
        iv_photo.setOnClickListener(this);


    }

    private void initSecondRc() {
        // Three columns; canScrollVertically returns false, so the photo grid does not scroll by
        // itself.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_upload_picture.setLayoutManager(staggeredGridLayoutManager);
        RecyclerViewItemDecoration decoration = new RecyclerViewItemDecoration(3);
        rv_upload_picture.addItemDecoration(decoration);
        // The adapter gets uploadPicPresenter as well as the list, so it can drive picture uploads
        // itself.
        mAddPicAdapter = new AddPicAdapter(this, uploadPicPresenter);
        mAddPicAdapter.setData(mLists);
        rv_upload_picture.setAdapter(mAddPicAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_maintenance_date) {
            // The isShowing check keeps a second tap from showing a picker that is already open.
            if (mTimePicker != null && !mTimePicker.isShowing())
                mTimePicker.show();
        } else if (id == R.id.ll_maintenance_project) {
            // The selection comes back through the "project_data" RxBus event handled in
            // projectData, not through an activity result.
            startActivity(new Intent(this, MaintenanceProjectActivity.class));
        } else if (id == R.id.iv_remain_maintenance) {
            if (remianMaintenance) {
                remianMaintenance = false;
                iv_remain_maintenance.setBackgroundResource(R.mipmap.ic_message_setting_toggle_off);
            } else {
                remianMaintenance = true;
                iv_remain_maintenance.setBackgroundResource(R.mipmap.ic_message_setting_toggle_on);
            }
        } else if (id == R.id.tv_next_maintenance_date) {
            if (mNextTimePicker != null && !mNextTimePicker.isShowing())
                mNextTimePicker.show();
        } else if (id == R.id.iv_photo) {
            List<PicListModel> data = mAddPicAdapter.getData();
            // Six photos is the cap: at 6 the tap only shows a toast and the camera is not opened.
            if (data.size() >= 6) {
                ToastUtils.longToast("图片已经达到上限，最多只能添加6张图片！");
                return;
            } else {
                handleCamera();
            }
        } else if (id == R.id.tv_right_text) {
            String mileage = et_maintenance_mileage.getText().toString();//本次保养里程
            String maintenanceDate = tv_maintenance_date.getText().toString();
            String project = tv_maintenance_project.getText().toString();
            String cost = tv_maintenance_cost.getText().toString();
            String nextMileage = et_next_maintenance_mileage.getText().toString();
            String nextDate = tv_next_maintenance_date.getText().toString();
            String remark = et_remark.getText().toString();
            List<PicListModel> data = mAddPicAdapter.getData();
            // Joins the photo ids with commas and no trailing comma, e.g. ids 12, 15, 20 give
            // "12,15,20"; with no photos pic stays empty.
            String pic = "";
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    PicListModel model = data.get(i);
                    if (i == data.size() - 1) {
                        pic += model.getId();
                    } else {
                        pic += (model.getId() + ",");
                    }
                }
            }
            // Checks run in order mileage, date, project, cost, then, only while the reminder is
            // on, next mileage and next date; the first empty field shows a toast and stops the
            // save.
            if (TextUtils.isEmpty(mileage)) {
                ToastUtils.shortToast("请输入本次保养里程");
                return;
            } else if (TextUtils.isEmpty(maintenanceDate)) {
                ToastUtils.shortToast("请选择本次保养日期");
                return;
            } else if (TextUtils.isEmpty(project)) {
                ToastUtils.shortToast("请选择本次保养项目");
                return;
            } else if (TextUtils.isEmpty(cost)) {
                ToastUtils.shortToast("本次保养费用不能为空");
                return;
            } else if (remianMaintenance) {
                if (TextUtils.isEmpty(nextMileage)) {
                    ToastUtils.shortToast("请输入下次次保养里程");
                    return;
                } else if (TextUtils.isEmpty(nextDate)) {
                    ToastUtils.shortToast("请选择下次保养日期");
                    return;
                }
            }
            // Long.parseLong throws NumberFormatException if the stored phone is empty or not
            // numeric, and nothing here catches it.
            maintenanceModel.setTelphone(Long.parseLong(UserSP.getUserPhone()));
            maintenanceModel.setVehicleNumber(UserSP.getUserCar());
            maintenanceModel.setmName("");
            maintenanceModel.setAllMileage(mileage);
            maintenanceModel.setmDate(maintenanceDate);
            maintenanceModel.setmProject(project);
            maintenanceModel.setCost(cost);
            if (remianMaintenance) {
                maintenanceModel.setNextMileage(nextMileage);
                maintenanceModel.setNextDate(nextDate);
            }
            maintenanceModel.setRemind(remark);
            maintenanceModel.setPic(pic);
            mPresenter.saveData(maintenanceModel);
        }
    }

    //操作相机
    private void handleCamera() {
        // LatteCamera hands back the captured file path; UCrop then crops it into a fresh crop
        // Uri, capped at 1000x1000, and returns to onActivityResult with UCrop.REQUEST_CROP.
        // Cancelling does nothing.
        LatteCamera.start(this, new CameraHandler.ImageCallback() {
            @Override
            public void onResult(String imgFile) {
                //剪切
                final Uri uri = LatteCamera.createCropFile();
                UCrop.of(Uri.fromFile(new File(imgFile)), uri).withMaxResultSize(1000, 1000).start(MaintenanceActivity.this);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showLoading() {
        showLoading(tv_maintenance_cost);
    }

    @Override
    public void showFail(String str) {
        hideLoading();
        ToastUtils.shortToast(str);
    }

    @Override
    public void saveSuccess(String success) {
        // Finishes the screen, then posts a MainEvent of type "save_main" with an empty message to
        // RxBus subscribers.
        ToastUtils.shortToast(success);
        hideLoading();
        finish();
        RxBus.get().post(new MainEvent("save_main",""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are looked at; any other result code, such as a cancelled
        // crop, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.RESULT_ERROR:
                    Toast.makeText(this, "剪裁出错", Toast.LENGTH_SHORT).show();
                    break;
                case UCrop.REQUEST_CROP:
                    final Uri final_uri = UCrop.getOutput(data);
                    Bitmap mBitmap = null;
                    try {
                        // The 400x400 bitmap is decoded only to check the cropped image can be
                        // read; it is not kept, and if decoding fails or gives null no photo is
                        // added.
                        mBitmap = BitmapUtil.getBitpMap(this, final_uri, 400, 400);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (mBitmap != null) {
                            PicListModel picListModel = new PicListModel();
                            // The entry gets status 0 and the file path resolved from the crop
                            // Uri, and no id is set here.
                            picListModel.setDataStatu(0);
                            picListModel.setLocalPath(FileUtils.getRealFilePath(this, final_uri));
                            mLists.add(picListModel);
                            mAddPicAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    @Override
    public void upload(UploadImageModel upload) {

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches this activity after it is
        // destroyed.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void projectData(MainEvent mainEvent) {
        // Only "project_data" events are handled; the message is "name_cost" split on every
        // underscore, so a name containing "_" shifts the parts, and a message with no underscore
        // makes split[1] throw ArrayIndexOutOfBoundsException.
        if (mainEvent.getmEventType().equals("project_data")) {
            String eventMsg = mainEvent.getEventMsg();
            String[] split = eventMsg.split("_");
            projectName = split[0];
            projectCost = split[1];
            // An empty name leaves both the project and cost fields unchanged.
            if (!TextUtils.isEmpty(projectName)) {
                tv_maintenance_project.setText(projectName);
                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                // Float.parseFloat("150.5") formats to "150.50"; a cost that is not a number
                // throws NumberFormatException.
                String p = decimalFormat.format(Float.parseFloat(projectCost));//format 返回的是字符串

                tv_maintenance_cost.setText(p);
            }
        }
    }
}
