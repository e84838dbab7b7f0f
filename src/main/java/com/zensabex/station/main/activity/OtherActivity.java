/*
 * Collects a miscellaneous vehicle expense record (a project type from a fixed dialog list, a date
 * from a picker, a cost, a remark and up to six photos) and saves it through the submit presenter.
 * Photos come from the camera helper, go through a UCrop crop step, and are appended to mLists,
 * which the picture grid's adapter shows. The save action in the title bar joins the adapter's
 * photo ids into one comma-separated string, checks the required fields in order and fills the
 * single OtherModel. Presenter callbacks show a toast and hide loading, and a successful save
 * closes the screen.
 */
package com.zensabex.station.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bigkoo.pickerview.TimePickerView;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.BitmapUtil;
import com.zensabex.huanping.common.utils.FileUtils;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.utils.camera.CameraHandler;
import com.zensabex.huanping.common.utils.camera.LatteCamera;
import com.zensabex.huanping.common.utils.popupUtils.PopupUtils;
import com.zensabex.huanping.common.view.recyclerview.itemdecoration.RecyclerViewItemDecoration;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.AddPicAdapter;
import com.zensabex.station.main.contract.OtherSubmitDataContract;
import com.zensabex.station.main.contract.UploadPicContract;
import com.zensabex.station.main.model.OtherModel;
import com.zensabex.station.main.model.PicListModel;
import com.zensabex.station.main.model.UploadImageModel;
import com.zensabex.station.main.presenter.OtherSubmitDataPresenter;
import com.zensabex.station.main.presenter.UploadPicPresenter;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OtherActivity extends BaseActivity implements View.OnClickListener, UploadPicContract.View, OtherSubmitDataContract.View {

    private TextView tv_other_project_type;
    private TextView tv_other_date;
    private EditText et_other_cost;
    private EditText et_remark;
    private ImageView iv_photo;
    private RecyclerView rv_upload_picture;
    private AlertDialog.Builder builder;
    private TimePickerView mTimePicker;
    /**
     * Photo items shown in the grid; the adapter is given this list, and new crops are appended
     * here directly.
     */
    private  List<PicListModel> mLists=new ArrayList<>();
    private AddPicAdapter mAddPicAdapter;
    private UploadPicPresenter uploadPicPresenter;
    private OtherSubmitDataPresenter mPresenter;
    /**
     * One record reused for every save attempt; each attempt that passes the checks overwrites all
     * of its fields before submitting.
     */
    private OtherModel otherModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);

        // Both presenters are created before initSecondRc, which passes uploadPicPresenter into
        // the picture adapter.
        uploadPicPresenter=new UploadPicPresenter(this);
        mPresenter=new OtherSubmitDataPresenter(this);
        otherModel=new OtherModel();
        initTitle();
        initView();
        initSecondRc();
        insuranceCompany();
        // The flag array enables only year, month and day, matching the yyyy-MM-dd pattern the
        // picker gets along with the date text view.
        mTimePicker = PopupUtils.initTimePicker(this, new boolean[]{true, true, true, false, false, false},
                tv_other_date, "yyyy-MM-dd", null);
    }

    private void initView() {
        tv_other_project_type = findViewById(R.id.tv_other_project_type);
        tv_other_date = findViewById(R.id.tv_other_date);
        et_other_cost = findViewById(R.id.et_other_cost);
        et_remark = findViewById(R.id.et_remark);

        iv_photo = findViewById(R.id.iv_photo);
        rv_upload_picture = findViewById(R.id.rv_upload_picture);

        tv_other_project_type.setOnClickListener(this);
        tv_other_date.setOnClickListener(this);
        iv_photo.setOnClickListener(this);

    }

    private void initTitle() {
        ImageView ivTitleBack = findViewById(R.id.image_title_back);
        //点击返回
        ivTitleBack.setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("其它项目");
        TextView tvRight = findViewById(R.id.tv_right_text);
        tvRight.setText("保存");
        tvRight.setOnClickListener(this);
        tvRight.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_other_project_type) {//项目类型
                if (builder != null) {
                    builder.show();
                }
        } else if (id == R.id.tv_other_date) { //办理日期
                if (mTimePicker != null && !mTimePicker.isShowing()) {
                    mTimePicker.show();
                }
        } else if (id == R.id.iv_photo) {//选择图片
                // Six photos is the cap: once the adapter holds six or more, the camera is not
                // opened.
                if (mAddPicAdapter.getData().size()>=6){
                    ToastUtils.longToast("图片已经达到上限，最多只能添加6张图片！");
                    return;

                }
                handleCamera();

        } else if (id == R.id.tv_right_text) {//保存数据
                String projectType=tv_other_project_type.getText().toString();
                String dealDate=tv_other_date.getText().toString();
                String projectCost=et_other_cost.getText().toString();
                String remark=et_remark.getText().toString();

                // Ids are joined with commas and no trailing separator; for example, items with
                // ids 12, 15 and 20 give "12,15,20", and no photos gives an empty string.
                String stringIds="";
                List<PicListModel> data = mAddPicAdapter.getData();
                if (data!=null&&data.size()>0){
                    for (int i = 0; i <data.size() ; i++) {
                        PicListModel item = data.get(i);
                        if (i==data.size()-1){
                            stringIds+=item.getId();
                        }else {
                            stringIds+=item.getId()+",";
                        }

                    }
                }
                // Fields are checked in the order type, date, cost, and only the first empty one
                // is reported; the remark and the photos are optional.
                if (TextUtils.isEmpty(projectType)){
                    ToastUtils.shortToast("请选择项目类型");

                }else if (TextUtils.isEmpty(dealDate)){
                    ToastUtils.shortToast("请选择办理时间");
                }else if (TextUtils.isEmpty(projectCost)){
                    ToastUtils.shortToast("请输入项目费用");
                }else {
                    // The stored user phone must parse as a long, otherwise parseLong throws
                    // NumberFormatException here.
                    otherModel.setTelphone(Long.parseLong(UserSP.getUserPhone()));
                    otherModel.setVehicleNumber(UserSP.getUserCar());
                    otherModel.setProjectType(projectType);
                    otherModel.setDealDate(dealDate);
                    otherModel.setProjectCost(projectCost);
                    otherModel.setRemark(remark);
                    otherModel.setPic(stringIds);

                    mPresenter.saveOther(otherModel);



                }
        }
    }

    //照相机
    private void handleCamera() {
        LatteCamera.start(this, new CameraHandler.ImageCallback() {
            @Override
            public void onResult(String tag) {
                //调用裁剪图片
                Uri destinationUri = LatteCamera.createCropFile();
                // The captured file is cropped into a new crop file, with UCrop limiting the
                // output to 1000 pixels on each side; the crop result comes back in
                // onActivityResult.
                UCrop.of(Uri.fromFile(new File(tag)), destinationUri)
                        .withMaxResultSize(1000, 1000)
                        .start(OtherActivity.this);


            }

            @Override
            public void onCancel() {

            }
        });
    }


    // 项目类型选择框
    private void insuranceCompany() {
        builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择项目类型");
        final String[] dish = {"停车费", "过路过桥费", "违章罚款", "洗车美容", "购置车载设备", "其他"};
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, dish);
        // Passing -1 means no entry starts checked; picking one writes its label into the type
        // field and closes the dialog, and because the builder is not cancelable, a choice is the
        // only way to close it.
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_other_project_type.setText(dish[which]);
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
    }

    //初始化照片
    private void initSecondRc(){
        // Three columns, with vertical scrolling turned off so the grid does not scroll on its
        // own.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_upload_picture.setLayoutManager(manager);
        RecyclerViewItemDecoration itemDecoration = new RecyclerViewItemDecoration(3);
        rv_upload_picture.addItemDecoration(itemDecoration);
        mAddPicAdapter = new AddPicAdapter(this,uploadPicPresenter);
        mAddPicAdapter.setData(mLists);
        rv_upload_picture.setAdapter(mAddPicAdapter);


    }


    @Override
    public void setPresenter(Object o) {

    }

    @Override
    public void showLoading() {
        // Delegates to the inherited showLoading overload, passing the picture grid as its view.
        showLoading(rv_upload_picture);


    }

    @Override
    public void showFail(String msg) {
        ToastUtils.shortToast(msg);
        hideLoading();

    }

    @Override
    public void saveSuccess(String msg) {
        ToastUtils.shortToast(msg);
        hideLoading();
        finish();

    }

    @Override
    public void upload(UploadImageModel uploadImageModel) {
        // The upload result itself is not read here; this callback only ends the loading state.
        hideLoading();

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; any other result code returns without adding a
        // photo.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    final Uri resultUri = UCrop.getOutput(data);
                    try {
                        // The cropped image is decoded with size arguments 400 and 400 only to
                        // check that it loads, and just its real file path is stored; a null
                        // bitmap or an exception leaves mLists unchanged.
                        Bitmap bitmap = BitmapUtil.getBitpMap(this, resultUri, 400, 400);
                        if (bitmap != null) {
                            PicListModel model = new PicListModel();
                            model.setDataStatu(0);
                            model.setLocalPath(FileUtils.getRealFilePath(this,resultUri));
                            mLists.add(model);
                            mAddPicAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case UCrop.RESULT_ERROR:
                    Toast.makeText(this, "剪裁出错",Toast.LENGTH_SHORT).show();

                    break;
            }
        }
    }

}
