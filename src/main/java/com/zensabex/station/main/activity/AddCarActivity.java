/*
 * Lets a user enter a vehicle's plate, frame and engine numbers, either by typing them or by
 * photographing a licence document whose recognised text fills the fields. The photo path runs
 * through camera capture, cropping, onActivityResult, a token request, a recognition request and
 * then carInfo. The two network callbacks hand their results to mHandler, so view updates happen
 * on the main thread. imagePath and identifyCarModel are the state shared along that chain.
 * Submitting validates the fields, shows a confirmation dialog and passes the values to the
 * presenter, which reports back through showAddSuccess, notCbc or showFail.
 */
package com.zensabex.station.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.BitmapUtil;
import com.zensabex.huanping.common.utils.FileUtils;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.utils.camera.CameraHandler;
import com.zensabex.huanping.common.utils.camera.LatteCamera;
import com.zensabex.huanping.common.widget.DialogManager;
import com.zensabex.shop.bean.MainEvent;
import com.zensabex.station.main.R;
import com.zensabex.station.main.contract.AddCarContract;
import com.zensabex.station.main.model.IdentifyCarModel;
import com.zensabex.station.main.presenter.AddCarPresenter;
import com.zensabex.station.main.utils.Base64Utils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCarActivity extends BaseActivity implements AddCarContract.View {
    private EditText mCarNoEt;
    private EditText mCarCjhEt;
    private EditText mCarFdjEt;
    private LinearLayout mAddLly;
    private TextView tvIdentifyYehicleLicense;
    private AddCarPresenter mAddCarPresenter;
    private KeyboardUtil keyboardUtil;
    /**
     * These three constants are sent as the form fields of the token request in getBaiduToken and
     * are not read anywhere else.
     */
    private final String API_KEY = "YOUR_API_KEY";
    private final String SECRET_KEY = "YOUR_SECRET_KEY";
    private final String GRANT_TYPE = "client_credentials";
    /**
     * Set in onActivityResult just before getBaiduToken starts, and read later by the handler once
     * the token arrives, so it must be assigned before the token request begins.
     */
    private String imagePath;
    /**
     * Filled by the recognition callback on a network thread, then read on the main thread by
     * carInfo and by notCbc. It stays null until a recognition response has been parsed.
     */
    private IdentifyCarModel identifyCarModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        // initView must run before addListener, because the listeners capture the view fields and
        // would otherwise dereference nulls. The presenter is also created at the end of
        // addListener, so submit works only after that call.
        initView();
        addListener();
        initTitle();
        initData();
    }

    private void initTitle() {
        ((ImageView) findViewById(R.id.image_title_back)).setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText("添加爱车信息");
    }

    private void initView() {
        mCarNoEt = (EditText) findViewById(R.id.et_car_no);
        mCarCjhEt = (EditText) findViewById(R.id.et_car_cjh);
        mCarFdjEt = (EditText) findViewById(R.id.et_car_fdj);
        mAddLly = (LinearLayout) findViewById(R.id.lly_add);
        tvIdentifyYehicleLicense = (TextView) findViewById(R.id.tv_identify_vehicle_license);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, including a cancelled crop, so nothing is
        // shown in that case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    final Uri resultUri = UCrop.getOutput(data);
                    Bitmap bitpMap = null;
                    try {
                        // The cropped image is decoded at 400 by 400 only as a check. If decoding
                        // throws or returns null, the later block does nothing and no message is
                        // shown.
                        bitpMap = BitmapUtil.getBitpMap(this, resultUri, 400, 400);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (bitpMap != null) {
                            // Recognition needs a real file path because identifyVehicleLicense
                            // reads the image from disk to encode it. An empty path stops the flow
                            // here with a toast.
                            String photoPath = FileUtils.getRealFilePath(this, resultUri);
                            if (!TextUtils.isEmpty(photoPath)) {
                                imagePath = photoPath;
                                getBaiduToken();
                            } else {
                                ToastUtils.shortToast("获取照片失败");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case UCrop.RESULT_ERROR:
                    Toast.makeText(this, "剪裁出错", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    private void addListener() {
        // Registers this activity with RxBus so it can take part in the app's event bus.
        RxBus.get().register(this);
        // 车牌号使用车牌键盘
        mCarNoEt.setOnTouchListener((v, event) -> {
            // The plate keyboard is created lazily on the first touch and then reused. Creating it
            // also suppresses the system soft input for the plate field.
            if (keyboardUtil == null) {
                keyboardUtil = new KeyboardUtil(this, mCarNoEt);
                keyboardUtil.hideSoftInputMethod();
            }
            keyboardUtil.showKeyboard();
            // Returning false leaves the touch unconsumed, so the EditText still handles focus and
            // cursor placement itself.
            return false;
        });
        //关闭键盘
        mCarCjhEt.setOnTouchListener((v, event) -> {
            if (keyboardUtil != null && keyboardUtil.isShow()) {
                keyboardUtil.hideKeyboard();
            }
            return false;
        });
        mCarCjhEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                if (!TextUtils.isEmpty(string)) {
                    int length = string.length();
                    if (length > 6) {
                        ToastUtils.shortToast("只能输入车架号的后6位");
                        // Calling setText here re-enters afterTextChanged. The second pass sees
                        // exactly 6 characters and stops, so there is no loop. For example,
                        // "ABCDEFGH" becomes "CDEFGH", keeping the last six characters.
                        mCarCjhEt.setText(string.substring(length - 6));
                    }
                }
            }
        });
        //关闭键盘
        mCarFdjEt.setOnTouchListener((v, event) -> {
            if (keyboardUtil != null && keyboardUtil.isShow()) {
                keyboardUtil.hideKeyboard();
            }
            return false;
        });
        mAddLly.setOnClickListener(v -> {
            String carNo = mCarNoEt.getText().toString().trim();
            if (!carNo.matches("^(([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领]" +
                    "[A-Z](([0-9]{5}[DF])|([DF]([A-HJ-NP-Z0-9])[0-9]{4})))" +
                    "|([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳使领]))$")
                    && !carNo.contains("无") && !carNo.contains("非") && !carNo.contains("架")) {
                ToastUtils.shortToast("车牌号输入不正确，请重新输入!");
            } else if (TextUtils.isEmpty(mCarFdjEt.getText().toString().trim())) {
                ToastUtils.shortToast("车辆发动机号不能为空，请输入发动机号!");
            } else if (TextUtils.isEmpty(mCarCjhEt.getText().toString().trim())) {
                ToastUtils.shortToast("车辆车架号不能为空，请输入车架号!");
            } else if (mCarCjhEt.length() < 6) {
                ToastUtils.shortToast("请输入车架号的后6位");
            } else {
                // Nothing is submitted here. Submission happens only from the dialog's submit
                // button.
                this.tipDialog(mCarNoEt.getText().toString().trim(), mCarCjhEt.getText().toString().trim(), mCarFdjEt.getText().toString().trim());
            }
        });
        tvIdentifyYehicleLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LatteCamera.start(AddCarActivity.this, new CameraHandler.ImageCallback() {
                    @Override
                    public void onResult(String imgFile) {
                        // The captured image is cropped into a fresh file, capped at 1000 by 1000.
                        // UCrop then returns to onActivityResult with REQUEST_CROP.
                        Log.e("ssss", imgFile);
                        //初始化目标图片输出文件
                        Uri file = LatteCamera.createCropFile();
                        Log.e("ssss1", file.getPath());
                        UCrop.of(Uri.fromFile(new File(imgFile)), file)
                                .withMaxResultSize(1000, 1000)
                                .start(AddCarActivity.this);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
        mAddCarPresenter = new AddCarPresenter(this);
    }

    /**
     * The dialog is cancelable, so back or an outside tap dismisses it without calling the
     * presenter.
     */
    public void tipDialog(String carNO, String cjh, String fdjh) {
        //获得提示框视图
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_add_car_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();

        TextView mCarNo = dialogView.findViewById(R.id.tv_car_no);
        TextView mCjh = dialogView.findViewById(R.id.tv_cjh);
        TextView mFdjh = dialogView.findViewById(R.id.tv_fdjh);
        TextView mCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView mSubmit = dialogView.findViewById(R.id.tv_submit);
        mCarNo.setText("车牌号:" + carNO);
        mCjh.setText("车架号:" + cjh);
        mFdjh.setText("发动机号:" + fdjh);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The values are read again from the fields, which hold the same trimmed text as
                // the parameters because the dialog is modal. The first argument is always an
                // empty string.
                mAddCarPresenter.AddCar("", UserSP.getUserId(), mCarNoEt.getText().toString().trim(),
                        mCarCjhEt.getText().toString().trim(),
                        mCarFdjEt.getText().toString().trim(), UserSP.getCodes());
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showLoading() {
        // Delegates to the base-class overload with no anchor view, unlike the recognition flow,
        // which anchors on the identify text view.
        showLoading(null);
    }

    @Override
    public void showFail(String error) {
        // Hides the loading view after the toast, so a failed request does not leave the progress
        // indicator showing.
        ToastUtils.shortToast(error);
        hideLoading();
    }

    @Override
    public void showAddSuccess(String cph, String cjh, String fdj) {
        // Posts a "changeCar" event with an empty payload over RxBus before finishing, so other
        // registered components can refresh.
        RxBus.get().post(new MainEvent("changeCar", ""));
        finish();
    }

    @Override
    public void notCbc(String cph, String cjh, String fdj, String msg) {
        // The first listener does nothing, so only the second button moves on. It opens
        // AddCarRecordActivity with the three values and the recognition model, which is null if
        // no photo was recognised, then closes this screen.
        DialogManager.showConfirmDialog(this, msg, v -> {}, v -> {
            Intent intent = new Intent(this, AddCarRecordActivity.class);
            intent.putExtra("cph", cph);
            intent.putExtra("cjh", cjh);
            intent.putExtra("fdj", fdj);
            intent.putExtra("identify_model", identifyCarModel);
            startActivity(intent);
            finish();
        }).show();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread. OkHttp callbacks run on background threads, so they post here
     * instead of touching views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A null or empty token ends the recognition flow here, hiding the loading view
                // and showing a toast.
                case 1:// 获取access token success
                    String token = (String) msg.obj;
                    if (!TextUtils.isEmpty(token)) {
                        identifyVehicleLicense(imagePath, token);
                    } else {
                        hideLoading();
                        ToastUtils.shortToast("识别驾驶证失败");
                    }
                    break;
                case 2:
                    // Message 2 is sent only after a successful recognition response has been
                    // parsed into identifyCarModel.
                    carInfo();
                    break;
            }
        }

    };

    /**
     * 获取百度官方的AccessToken
     */
    private void getBaiduToken() {
        // The loading view shown here is hidden on each exit of the token and recognition chain:
        // on a missing token, a JSON error, or any recognition callback.
        showLoading(tvIdentifyYehicleLicense);
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("grant_type", GRANT_TYPE);
        builder.add("client_id", API_KEY);
        builder.add("client_secret", SECRET_KEY);
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .url("https://aip.baidubce.com/oauth/2.0/token")
                .post(body)
                .build();
        // A successful response whose JSON holds access_token passes the token to the handler;
        // a network error or error status sends message 1 without a token. A missing
        // key throws JSONException and hides the loading view.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The response body is read once as a string here, and the JSON is parsed from
                    // that string.
                    String result = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String access_token = jsonObject.getString("access_token");
                        Message message = new Message();
                        message.what = 1;
                        message.obj = access_token;
                        mHandler.sendMessage(message);
                    } catch (JSONException e) {
                        hideLoading();
                        e.printStackTrace();
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * 行驶证识别 official API
     */
    private void identifyVehicleLicense(String path, String access_token) {
        // 将证件图片 转化成 base64
        String encode = Base64Utils.encodeImage(path);

        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("access_token", access_token);
        builder.add("image", encode);
        builder.add("detect_direction", "true");
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .url("https://aip.baidubce.com/rest/2.0/ocr/v1/vehicle_license")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only hides the loading view and shows no message.
                hideLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Loading is hidden before the status check, so an unsuccessful status also ends
                // silently without a toast or a message to the handler.
                hideLoading();
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Gson gson = new Gson();
                    // The parsed model is stored in the field before message 2 is sent, so carInfo
                    // on the main thread sees the new value.
                    identifyCarModel = gson.fromJson(result, IdentifyCarModel.class);
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Each field is overwritten only when the response has that section. Any missing section
     * leaves whatever the user already typed.
     */
    private void carInfo() {
        if (identifyCarModel != null) {
            IdentifyCarModel.WordsResultBean wordsResult = identifyCarModel.getWords_result();
            if (wordsResult != null) {
                IdentifyCarModel.WordsResultBean.u53f7u724cu53f7u7801Bean hmhm = wordsResult.get号牌号码();
                if (hmhm != null) {
                    // Setting the plate field does not check it against the plate regex.
                    // Validation runs only when the add button is clicked.
                    mCarNoEt.setText(hmhm.getWords());
                }
                IdentifyCarModel.WordsResultBean.u8f66u8f86u8bc6u522bu4ee3u53f7Bean clsbdh = wordsResult.get车辆识别代号();
                if (clsbdh != null) {
                    // This setText also runs the watcher, so a longer recognised value is cut to
                    // its last 6 characters and the toast is shown.
                    mCarCjhEt.setText(clsbdh.getWords());
                }
                IdentifyCarModel.WordsResultBean.u53d1u52a8u673au53f7u7801Bean fdjhm = wordsResult.get发动机号码();
                if (fdjhm != null) {
                    // The engine field has no length watcher, so the recognised value is kept
                    // whole.
                    mCarFdjEt.setText(fdjhm.getWords());
                }
            }
        }
    }

    private void initData() {

    }
}
