/*
 * Records a car-insurance entry from a form and sends it for saving. Insurer, cost, date and
 * remark fields are read when the title bar's save label is tapped. Photos are taken with the
 * camera, cropped, and appended to the list shown in a three-column grid. When the save succeeds,
 * the screen closes and an event is posted on the bus. The remaining-insurance toggle decides
 * whether the start and end dates are required and stored, and onCreate must bind the views before
 * the grid and the date pickers that use them are built.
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
import com.zensabex.station.main.contract.InsuranceSubmitDataContract;
import com.zensabex.station.main.contract.UploadPicContract;
import com.zensabex.station.main.model.CarInsuranceModel;
import com.zensabex.station.main.model.PicListModel;
import com.zensabex.station.main.model.UploadImageModel;
import com.zensabex.station.main.presenter.InsuranceSubmitDataPresenter;
import com.zensabex.station.main.presenter.UploadPicPresenter;
import com.zensabex.station.main.utils.SoftHideKeyBoardUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both the photo-upload and the data-submit presenters, so it receives
 * loading, failure, upload and save-success callbacks from either.
 */
public class CarInsuranceActivity extends BaseActivity implements View.OnClickListener, UploadPicContract.View
        , InsuranceSubmitDataContract.View {

    private UploadPicPresenter uploadPicPresenter;
    private RecyclerView rv_upload_picture;
    private AddPicAdapter mAddPicAdapter;
    private ImageView iv_remain_insurance;
    /**
     * Starts true to match the initial toggle state. While true, both dates must be filled and are
     * copied into the model on save.
     */
    private boolean remainInsurance = true;
    private TextView tv_insurance_company;
    private TextView tv_insurance_start_date;
    private TextView tv_insurance_end_date;
    private TimePickerView mStartTimePicker;
    private TimePickerView mEndTimePicker;
    private EditText et_commercial_insurance_cost;
    private EditText et_compulsory_insurance_cost;
    private EditText et_other_insurance_cost;
    private EditText et_remark;
    private ImageView iv_photo;
    private AlertDialog.Builder builder;
    /**
     * The same list is handed to the photo adapter, so items appended here in onActivityResult
     * show up after notifyDataSetChanged.
     */
    private List<PicListModel> mLists = new ArrayList<>();
    private InsuranceSubmitDataPresenter mPresenter;
    /**
     * Created once in onCreate and refilled on each save tap rather than rebuilt.
     */
    private CarInsuranceModel carInsuranceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_insurance);
        SoftHideKeyBoardUtil.assistActivity(this);
        uploadPicPresenter = new UploadPicPresenter(this);
        mPresenter = new InsuranceSubmitDataPresenter(this);
        carInsuranceModel = new CarInsuranceModel();
        initTitle();
        // Must run before initSecondRc and the time pickers, since both use view fields that are
        // only assigned here.
        initView();
        initSecondRc();
        insuranceCompany();
        // The flag array turns on year, month and day and turns off the time parts. The chosen
        // date is written into the given text view as yyyy-MM-dd, which is where onClick later
        // reads it.
        mStartTimePicker = PopupUtils.initTimePicker(this, new boolean[]{true, true, true, false, false, false},
                tv_insurance_start_date, "yyyy-MM-dd", null);
        mEndTimePicker = PopupUtils.initTimePicker(this, new boolean[]{true, true, true, false, false, false},
                tv_insurance_end_date, "yyyy-MM-dd", null);
    }


    private void initView() {
        tv_insurance_company = findViewById(R.id.tv_insurance_company);
        tv_insurance_start_date = findViewById(R.id.tv_insurance_start_date);
        tv_insurance_end_date = findViewById(R.id.tv_insurance_end_date);
        et_commercial_insurance_cost = findViewById(R.id.et_commercial_insurance_cost);
        et_compulsory_insurance_cost = findViewById(R.id.et_compulsory_insurance_cost);
        et_other_insurance_cost = findViewById(R.id.et_other_insurance_cost);
        et_remark = findViewById(R.id.et_remark);
        iv_remain_insurance = findViewById(R.id.iv_remain_insurance);
        iv_photo = findViewById(R.id.iv_photo);
        rv_upload_picture = findViewById(R.id.rv_upload_picture);

        tv_insurance_company.setOnClickListener(this);
        tv_insurance_start_date.setOnClickListener(this);
        tv_insurance_end_date.setOnClickListener(this);
        iv_remain_insurance.setOnClickListener(this);
        iv_photo.setOnClickListener(this);
    }

    private void initTitle() {
        ImageView image_title_back = this.findViewById(R.id.image_title_back);
        // Adds a right-hand "save" label to the title bar. Its click reaches onClick with the id
        // tv_right_text, which triggers validation and submission.
        image_title_back.setOnClickListener(view -> onBackPressed());
        TextView tv_title = this.findViewById(R.id.tv_title);
        tv_title.setText("车险记录");
        TextView tv_right = this.findViewById(R.id.tv_right_text);
        tv_right.setText("保存");
        tv_right.setOnClickListener(this);
        tv_right.setVisibility(View.VISIBLE);
    }

    private void initSecondRc() {
        // The grid has three columns with vertical scrolling turned off, so the photo list does
        // not scroll inside the page and the page scrolls as a whole.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager
                .VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_upload_picture.setLayoutManager(staggeredGridLayoutManager);
        RecyclerView.ItemDecoration divider = new RecyclerViewItemDecoration(3);
        rv_upload_picture.addItemDecoration(divider);
        // The adapter gets the upload presenter, so per-item upload actions go through it rather
        // than through this activity.
        mAddPicAdapter = new AddPicAdapter(this, uploadPicPresenter);
        mAddPicAdapter.setData(mLists);
        rv_upload_picture.setAdapter(mAddPicAdapter);
    }

    private void handleCamera() {
        LatteCamera.start(this, new CameraHandler.ImageCallback() {
            @Override
            public void onResult(String imgFile) {
                // The captured image is cropped into a new file capped at 1000x1000 pixels. The
                // crop result comes back in onActivityResult under UCrop.REQUEST_CROP.
                Uri imgUri = LatteCamera.createCropFile();
                UCrop.of(Uri.fromFile(new File(imgFile)), imgUri)
                        .withMaxResultSize(1000, 1000)
                        .start(CarInsuranceActivity.this);
            }

            @Override
            public void onCancel() {
                //不做操作
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_photo) {
            // Caps the attachments at six. The count comes from the adapter's data, so a seventh
            // tap shows a toast instead of opening the camera.
            if (mAddPicAdapter.getData().size() >= 6) {
                ToastUtils.longToast("图片已经达到上限，最多只能添加6张图片！");
            } else {
                handleCamera();
            }
        } else if (id == R.id.tv_insurance_company) {
            // The builder is set up in insuranceCompany, and each show call opens a fresh dialog
            // from it.
            if (builder != null) {
                builder.show();
            }
        } else if (id == R.id.tv_insurance_start_date) {
            if (mStartTimePicker != null) {
                // The isShowing check stops a second tap from showing the same picker twice.
                if (!mStartTimePicker.isShowing())
                    mStartTimePicker.show();
            }
        } else if (id == R.id.tv_insurance_end_date) {
            if (mEndTimePicker != null) {
                if (!mEndTimePicker.isShowing())
                    mEndTimePicker.show();
            }
        } else if (id == R.id.iv_remain_insurance) {
            // Flips the flag and swaps the toggle icon, so the on/off picture always matches
            // remainInsurance.
            if (remainInsurance) {
                remainInsurance = false;
                iv_remain_insurance.setBackgroundResource(R.mipmap.ic_message_setting_toggle_off);
            } else {
                remainInsurance = true;
                iv_remain_insurance.setBackgroundResource(R.mipmap.ic_message_setting_toggle_on);
            }
        } else if (id == R.id.tv_right_text) {
            String companyName = tv_insurance_company.getText().toString();
            String comCost = et_commercial_insurance_cost.getText().toString();
            String trafficCost = et_compulsory_insurance_cost.getText().toString();
            String otherCost = et_other_insurance_cost.getText().toString();
            String startDate = tv_insurance_start_date.getText().toString();
            String endDate = tv_insurance_end_date.getText().toString();
            String remark = et_remark.getText().toString();
            // Photo ids are joined with commas and no trailing comma. For ids 3, 7 and 9 the loop
            // builds "3,7,9". With no photos it stays empty.
            String picId = "";
            List<PicListModel> picList = mAddPicAdapter.getData();
            if (picList != null && picList.size() > 0) {
                for (int i = 0; i < picList.size(); i++) {
                    PicListModel picListModel = picList.get(i);
                    if (i == picList.size() - 1) {
                        picId += picListModel.getId();
                    } else {
                        String picItemId = picListModel.getId() + ",";
                        picId += picItemId;
                    }
                }
            }
            // Checks run in order: insurer, commercial cost, compulsory cost and other cost. Each
            // empty field shows its own toast and stops the save at the first gap.
            if (TextUtils.isEmpty(companyName)) {
                ToastUtils.shortToast("请选择投保单位");
                return;
            }
            if (TextUtils.isEmpty(comCost)) {
                ToastUtils.shortToast("请输入商业险费用");
                return;
            }
            if (TextUtils.isEmpty(trafficCost)) {
                ToastUtils.shortToast("请输入交强险费用");
                return;
            }
            if (TextUtils.isEmpty(otherCost)) {
                ToastUtils.shortToast("请输入其它险费用");
                return;
            }
            // Dates are only required when the remaining-insurance toggle is on. When it is off,
            // they are neither checked nor set on the model.
            if (remainInsurance) {
                if (TextUtils.isEmpty(startDate)) {
                    ToastUtils.shortToast("请选择本次保险生效日期");
                    return;
                }
                if (TextUtils.isEmpty(endDate)) {
                    ToastUtils.shortToast("请选择本次保险到期日期");
                    return;
                }
            }
            // The phone number kept in user preferences is parsed as a long, and the vehicle
            // number also comes from preferences, not from the form.
            carInsuranceModel.setTelphone(Long.parseLong(UserSP.getUserPhone()));
            carInsuranceModel.setVehicleNumber(UserSP.getUserCar());
            carInsuranceModel.setInUnit(companyName);
            carInsuranceModel.setCommercialCost(comCost);
            carInsuranceModel.setTrafficCost(trafficCost);
            carInsuranceModel.setOtherCost(otherCost);
            if (remainInsurance) {
                carInsuranceModel.setActivDate(startDate);
                carInsuranceModel.setEndDate(endDate);
            }
            carInsuranceModel.setRemark(remark);
            carInsuranceModel.setPic(picId);
            // The result comes back through saveSuccess or showFail.
            mPresenter.saveData(carInsuranceModel);
        }
    }

    private void insuranceCompany() {
        builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择投保单位");
        // The last entry is a catch-all "other" choice, so the field can always be filled from
        // this list.
        final String[] dish = {"中国平安车险", "中国人民保险(PICC)", "太平洋车险", "阳光保险集团", "中国人寿车险", "安邦财产保险股份有限公司", "长安车险", "华安保险",
                "中国民安车险", "中国大地保险","中国太平保险集团", "永诚财产保险股份有限公司","中银保险","天安财产保险股份有限公司","华泰保险集团","其他"};
        final ArrayAdapter adapter = new ArrayAdapter
                (this, android.R.layout.simple_list_item_1, dish);
        // A checked index of -1 means no row is preselected. Tapping a row writes that name into
        // the insurer field and dismisses the dialog.
        builder.setSingleChoiceItems(adapter, -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_insurance_company.setText(dish[which]);
                        dialog.dismiss();
                    }
                });
        // Back presses and taps outside do not close this dialog, so it is closed by picking an
        // entry.
        builder.setCancelable(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A cancelled camera or crop falls through without
        // any change.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    final Uri resultUri = UCrop.getOutput(data);
                    try {
                        // The cropped image is decoded at 400x400 only to confirm it is readable.
                        // The bitmap itself is not kept, and a null result adds nothing.
                        Bitmap bitmap = BitmapUtil.getBitpMap(this,resultUri,400,400);
                        if (bitmap != null) {
                            PicListModel picListModel = new PicListModel();
                            // Status 0 marks a photo that exists only locally, with its real file
                            // path. A decode or path failure is caught and printed, so the photo
                            // is skipped without stopping the screen.
                            picListModel.setDataStatu(0);
                            picListModel.setLocalPath(FileUtils.getRealFilePath(this,resultUri));
                            mLists.add(picListModel);
                            mAddPicAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case UCrop.RESULT_ERROR:
                    Toast.makeText(this, "剪裁出错", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void upload(UploadImageModel uploadImageModel) {
        // Only ends the loading indicator. The returned upload model is not used here.
        hideLoading();
    }

    @Override
    public void showLoading() {
        // The loading indicator is anchored to the toggle view.
        showLoading(iv_remain_insurance);
    }

    @Override
    public void showFail(String msg) {
        hideLoading();
        ToastUtils.shortToast(msg);
    }

    @Override
    public void saveSuccess(String success) {
        ToastUtils.shortToast(success);
        hideLoading();
        // The screen is finished first, and then an event named "save_insurance" with an empty
        // payload goes out on the RxBus so that subscribers elsewhere can react to the new record.
        finish();
        RxBus.get().post(new MainEvent("save_insurance", ""));
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
