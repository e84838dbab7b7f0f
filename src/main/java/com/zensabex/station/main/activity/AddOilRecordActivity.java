/*
 * Records one refuelling entry and submits it through SubmitDataPresenter. The fields are the
 * date, oil grade, cost, unit price, optional mileage, remaining range, station, remark and up to
 * six photos. A text watcher recomputes litres from cost and price as the user types. Photos go
 * from the camera into a UCrop crop, and the result comes back in onActivityResult, which appends
 * it to mLists, the list handed to the picture adapter. After a successful save the screen closes
 * and posts an "addOil" MainEvent on RxBus.
 */
package com.zensabex.station.main.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.hwangjr.rxbus.RxBus;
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
import com.zensabex.station.main.contract.SubmitDataContract;
import com.zensabex.station.main.contract.UploadPicContract;
import com.zensabex.station.main.model.ApiAddFuelData;
import com.zensabex.station.main.model.PicListModel;
import com.zensabex.station.main.model.UploadImageModel;
import com.zensabex.station.main.presenter.SubmitDataPresenter;
import com.zensabex.station.main.presenter.UploadPicPresenter;
import com.zensabex.station.main.utils.SoftHideKeyBoardUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the view for both the submit and the upload-picture contracts, so both presenters
 * receive this activity.
 */
public class AddOilRecordActivity extends BaseActivity implements View.OnClickListener, SubmitDataContract.View, UploadPicContract.View {

    private TextView tvSelectAddOilTime;
    private TextView tvSelectOilType;
    private EditText etOilCost;
    private EditText etMileage;
    private EditText etSurplus;
    private EditText etOilStation;
    private EditText etMarker;
    private TextView tvOilMumber;
    private EditText etOilPrice;
    /**
     * Built in onCreate with the date text view and the "yyyy-MM-dd" pattern, the same pattern the
     * save path uses to parse that text.
     */
    private TimePickerView mTimePicker;
    private AlertDialog.Builder builder;

    private SubmitDataPresenter mPresenter;
    /**
     * A new instance is built on every save tap that passes validation.
     */
    private ApiAddFuelData data;

    private RecyclerView rvUploadPicture;
    private AddPicAdapter mAddPicAdapter;
    private ImageView ivUploadPicture;
    /**
     * Handed to the adapter in initSecondRc. onActivityResult appends cropped photos here and then
     * refreshes the adapter.
     */
    private List<PicListModel> mLists = new ArrayList<>();   //图片列表
    private UploadPicPresenter uploadPicPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_oil_record);
        // Registers with RxBus before the presenters and views are set up.
        SoftHideKeyBoardUtil.assistActivity(this);
        RxBus.get().register(this);
        mPresenter = new SubmitDataPresenter(this);
        // Must exist before initSecondRc, because the picture adapter is constructed with this
        // presenter.
        uploadPicPresenter = new UploadPicPresenter(this);
        initTitle();
        // initView runs before the time picker, the oil dialog and the grid setup, since each of
        // them uses views found here.
        initView();
        // The flag array enables only year, month and day, matching the date-only pattern.
        mTimePicker = PopupUtils.initTimePicker(this,new boolean[]{true, true, true, false, false, false},tvSelectAddOilTime,
                "yyyy-MM-dd",null);
        oilTypeDialog();
        initSecondRc();
    }

    private void initView() {
        tvSelectAddOilTime = findViewById(R.id.tv_select_add_oil_time);
        tvSelectOilType = findViewById(R.id.tv_select_oil_type);
        tvOilMumber = findViewById(R.id.tv_oil_number);
        etOilCost = findViewById(R.id.et_oil_cost);
        etOilPrice = findViewById(R.id.et_oil_price);
        etMileage = findViewById(R.id.et_mileage);
        etSurplus = findViewById(R.id.et_surplus);
        etOilStation = findViewById(R.id.et_oil_station);
        etMarker = findViewById(R.id.et_remark);
        rvUploadPicture = findViewById(R.id.rv_upload_picture);
        ivUploadPicture = findViewById(R.id.iv_photo);

        tvSelectAddOilTime.setOnClickListener(this);
        tvSelectOilType.setOnClickListener(this);
        ivUploadPicture.setOnClickListener(this);

        // Both fields get a watcher, so editing either cost or price recomputes the litres shown.
        etOilCost.addTextChangedListener(new MyTextWatcher());
        etOilPrice.addTextChangedListener(new MyTextWatcher());
    }

    private void initTitle() {
        ImageView backView = findViewById(R.id.image_title_back);
        backView.setOnClickListener(onBack -> onBackPressed());
        TextView titleName = findViewById(R.id.tv_title);
        titleName.setText("加油记录");
        TextView tvSave = findViewById(R.id.tv_right_text);
        tvSave.setText("保存");
        tvSave.setOnClickListener(this);
        tvSave.setVisibility(View.VISIBLE);
    }

    /***
     * 初始化布局样式
     */
    private void initSecondRc() {
        // 图片列表的样式
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL){
            @Override
            public boolean canScrollVertically() {
                return false;
            //禁止滑动
            }
        };
        // Three fixed columns hold at most six photos, so the list spans no more than two rows.
        rvUploadPicture.setLayoutManager(gridLayoutManager);
        RecyclerViewItemDecoration itemDecoration = new RecyclerViewItemDecoration(3);
        rvUploadPicture.addItemDecoration(itemDecoration);
        mAddPicAdapter =new AddPicAdapter(this, uploadPicPresenter);
        mAddPicAdapter.setData(mLists);
        rvUploadPicture.setAdapter(mAddPicAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_select_add_oil_time) {
            if (mTimePicker != null && !mTimePicker.isShowing()) {
                mTimePicker.show();
            }
        } else if (id == R.id.tv_select_oil_type) {
            if (builder != null) {
                builder.show();
            }
        } else if (id == R.id.iv_photo) {
            // The cap is checked before the camera starts. With six photos already present a tap
            // only shows the toast.
            if (mAddPicAdapter.getData().size() >= 6) {
                ToastUtils.longToast("图片已经达到上限，最多只能添加6张图片！");
                return;
            }else {
                handleCamera();
            }
        } else if (id == R.id.tv_right_text) {
            String time = tvSelectAddOilTime.getText().toString();
            String type = tvSelectOilType.getText().toString();
            String oilCost = etOilCost.getText().toString();
            String oilPrice = etOilPrice.getText().toString();
            String oilNum = tvOilMumber.getText().toString();
            String mileage = etMileage.getText().toString();
            String surplus = etSurplus.getText().toString();
            String oilStation = etOilStation.getText().toString();
            String remark = etMarker.getText().toString();
            List<PicListModel> picData= mAddPicAdapter.getData();
            // Joins photo ids with commas and no trailing separator. For example, ids 11, 12 and
            // 13 give "11,12,13". With no photos the string stays "" and no attachment id is set.
            String picListId = "";
            if (picData != null && picData.size() > 0) {
                for (int i = 0; i < picData.size(); i++) {
                    PicListModel picListModel = picData.get(i);
                    if (i == picData.size() - 1) {
                        picListId = picListId + picListModel.getId();
                    }else {
                        picListId = picListId + picListModel.getId() + ",";
                    }
                }
            }
            // Required fields are checked in order: time, cost, grade, then price. The first empty
            // one shows a toast and nothing is sent. Mileage, remaining range, station and remark
            // are optional.
            if (TextUtils.isEmpty(time)) {
                ToastUtils.shortToast("请选择加油时间");
            }else if (TextUtils.isEmpty(oilCost)) {
                ToastUtils.shortToast("请输入加油费用");
            }else if (TextUtils.isEmpty(type)) {
                ToastUtils.shortToast("请输入加油油号");
            }else if (TextUtils.isEmpty(oilPrice)) {
                ToastUtils.shortToast("请输入加油单价");
            }else {
                data = new ApiAddFuelData();
                // The phone number is read from stored user data and sent as a long.
                data.setTelphone(Long.parseLong(UserSP.getUserPhone()));  //设置手机号
                data.setVehicleNumber(UserSP.getUserCar());    //设置车牌号码
                //设置加油时间
                @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date date;
                try {
                    date = formatter.parse(time);
                    data.setAddDate(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                data.setCost(oilCost);
                // The dialog labels carry the "号" suffix, which is removed here, so "92号" is sent
                // as "92".
                data.setOilNo(type.replace("号",""));
                data.setUnitCost(oilPrice);
                // Litres come from the computed text view, not from user input, so they hold
                // whatever the watcher last wrote.
                data.setAddCapacity(oilNum);
                if (!TextUtils.isEmpty(mileage)) {
                    data.setAllMileage(mileage);
                }
                if (!TextUtils.isEmpty(surplus)) {
                    data.setRemainMileage(surplus);
                }
                if (!TextUtils.isEmpty(oilStation)) {
                    data.setGasStation(oilStation);
                }
                if (!TextUtils.isEmpty(remark)) {
                    data.setRemark(remark);
                }
                if (!TextUtils.isEmpty(picListId)) {
                    data.setAttachmentId(picListId);
                }
                mPresenter.saveData(data);
            }
        }
    }


    /***
     * 处理拍照
     */
    private void handleCamera() {
        // The camera callback receives the captured file path in tag. The cropped copy is written
        // to a new file URI, and UCrop delivers the result to onActivityResult.
        LatteCamera.start(this, new CameraHandler.ImageCallback() {
            @Override
            public void onResult(String tag) {
                //拍照之后对裁剪并保存图片
                Uri uri = LatteCamera.createCropFile();
                // The crop output is limited to 1000×1000 pixels.
                UCrop.of(Uri.fromFile(new File(tag)), uri)//原图的URI和目标图的URI
                        .withMaxResultSize(1000, 1000)//限制最大宽高
                        .start(AddOilRecordActivity.this);
            }
            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void upload(UploadImageModel upload) {

    }

    /**
     * Reads both fields directly instead of the changed editable, so one class can serve either
     * field and always sees both current values.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String oilCost = etOilCost.getText().toString();
            String oilPrice = etOilPrice.getText().toString();
            if (!TextUtils.isEmpty(oilCost) &&  !TextUtils.isEmpty(oilPrice)) {
                DecimalFormat df   = new DecimalFormat("0.00");
                // Litres equal cost divided by unit price, e.g. 300 / 7.5 = 40.00. Input such as
                // "." or a price of 0 leaves the previous litres value on screen.
                try {
                    // The price is parsed first so that a zero price is skipped before dividing.
                    float price = Float.parseFloat(oilPrice);
                    if (price != 0) {
                        float number = Float.parseFloat(oilCost) / price;
                        tvOilMumber.setText(df.format(number));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the dialog once and reuses it on every tap. No item is preselected (-1). Because it
     * is not cancelable, back or an outside tap will not close it, and picking a grade is the way
     * out.
     */
    private void oilTypeDialog() {
        builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择油号");
        final String[] dish = new String[]{"90号","92号","93号","95号","97号"};
        ArrayAdapter<String> adapter=new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, dish);
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Writes the chosen label, including "号", into the grade field that save validates
                // and strips.
                tvSelectOilType.setText(dish[which]);
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
    }

    @Override
    public void setPresenter(Object presenter) {}

    @Override
    public void showLoading() {
        // The loading indicator is anchored to the date view.
        showLoading(tvSelectAddOilTime);
    }

    @Override
    public void showFail(String msg) {
        hideLoading();
        ToastUtils.shortToast(msg);
    }

    /**
     * Toasts and hides loading, then finishes and posts the "addOil" event so listeners elsewhere
     * can react to the new record.
     */
    @Override
    public void saveSuccess(String msg) {
        ToastUtils.shortToast(msg);
        hideLoading();
        finish();
        RxBus.get().post(new MainEvent("addOil", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the submit presenter when the screen is destroyed.
        mPresenter.dropView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled crops are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = UCrop.getOutput(data);
                Bitmap bitmap = null;
                try {
                    // Decodes a 400×400 bitmap only to confirm the cropped file is readable. The
                    // bitmap itself is not kept, and a failed decode adds no photo.
                    bitmap = BitmapUtil.getBitpMap(AddOilRecordActivity.this,resultUri,400,400);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (bitmap != null) {
                        PicListModel picListModel = new PicListModel();
                        // Only a status of 0 and the local path are set here; no id is assigned in
                        // this method.
                        picListModel.setDataStatu(0);
                        picListModel.setLocalPath(FileUtils.getRealFilePath(this,resultUri));
                        mLists.add(picListModel);
                        mAddPicAdapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == UCrop.RESULT_ERROR) {
                Toast.makeText(AddOilRecordActivity.this, "剪裁出错", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
