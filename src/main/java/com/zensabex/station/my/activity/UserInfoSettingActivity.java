/*
 * Shows and edits the user's profile. initData loads mUser from the cache file, or builds it from
 * UserSP, and showUser draws it. Each edit sends its own field through the presenter along with
 * the current values of the other fields. Success callbacks then update mUser, UserSP and the
 * cache file and redraw the screen. A photo change takes two steps: addAttachment uploads the file
 * with mUploadCallBack, and its onUploadSuccess hands the save path to addUserPhoto.
 * imageUploadSuccess stores the server path.
 */
package com.zensabex.station.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.FileUtils;
import com.zensabex.huanping.common.utils.StreamUtil;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.utils.camera.CameraHandler;
import com.zensabex.huanping.common.utils.camera.LatteCamera;
import com.zensabex.huanping.common.utils.pickers.SexPicker;
import com.zensabex.huanping.common.utils.popupUtils.PopupUtils;
import com.zensabex.huanping.common.view.ImageView.IDoUploadImageCallBack;
import com.zensabex.huanping.component.extrat.bean.User;
import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.station.my.R;
import com.zensabex.station.my.contract.UserInfoSettingContract;
import com.zensabex.station.my.data.entity.GetUploadImgResponseModel;
import com.zensabex.station.my.presenter.UserInfoSettingPresenter;

/**
 * The signed-in user's profile: photo (picked from the album and uploaded), nickname (through
 * ModifyNameActivity), sex and birthday. Each change is sent to the server; on success the user is
 * kept in UserSP's user cache, which the mine tab shows.
 */
public class UserInfoSettingActivity extends BaseActivity implements UserInfoSettingContract.View {

    /**
     * Lets onActivityResult recognise the result coming back from ModifyNameActivity.
     */
    private static final int REQUEST_NAME = 1;

    private RoundedImageView mPhotoRiv;
    private TextView mNameTv;
    private TextView mSexTv;
    private TextView mBirthdayTv;
    private UserInfoSettingPresenter mPresenter;
    /**
     * The working copy. Edits read the fields they are not changing from here, so changing one
     * field keeps the others.
     */
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_setting);
        initTitle();
        initView();
        mPresenter = new UserInfoSettingPresenter(this);
        initData();
        addListener();
    }

    private void initTitle() {
        ImageView backButton = findViewById(R.id.image_title_back);
        backButton.setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("个人信息");
    }

    private void initView() {
        mPhotoRiv = findViewById(R.id.riv_user_photo);
        mNameTv = findViewById(R.id.tv_user_name);
        mSexTv = findViewById(R.id.tv_user_sex);
        mBirthdayTv = findViewById(R.id.tv_user_birthday);
        TextView phoneTv = findViewById(R.id.tv_user_phone);
        // The phone number comes only from UserSP and cannot be edited here.
        phoneTv.setText(UserSP.getUserPhone());
    }

    private void initData() {
        // The cached user holds sex and birthday; without a cache the user starts from UserSP.
        String userCachePath = UserSP.getUserCachePath();
        if (FileUtils.checkFileExists(userCachePath)) {
            try {
                // If the read fails or the object is not a User, the exception is caught and mUser
                // stays null, so the fallback below builds one.
                mUser = (User) StreamUtil.readObject(userCachePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mUser == null) {
            mUser = new User();
            mUser.setUserId(UserSP.getUserId());
            mUser.setUserName(UserSP.getUserName());
            mUser.setUserNikeName(UserSP.getUserNikeName());
            mUser.setUserPhoto(UserSP.getUserPhoto());
        }
        showUser();
    }

    private void showUser() {
        // Shows the nickname, or the user name when the nickname is empty or null.
        mNameTv.setText(TextUtils.isEmpty(mUser.getUserNikeName()) ? mUser.getUserName() : mUser.getUserNikeName());
        mSexTv.setText(mUser.getUserSex());
        mBirthdayTv.setText(mUser.getUserBirthday());
        AppImageDisplay.showImg("", mUser.getUserPhoto(), this, R.drawable.ic_default_header, mPhotoRiv);
    }

    private void addListener() {
        findViewById(R.id.rl_user_photo).setOnClickListener(v -> LatteCamera.start(this, new CameraHandler.ImageCallback() {
            @Override
            public void onResult(String imagePath) {
                // First step of a photo change: the picked file is uploaded, and mUploadCallBack
                // receives the result.
                mPresenter.addAttachment(UserSP.getUserToken(), UserSP.getUserId(), imagePath, mUploadCallBack);
            }

            @Override
            public void onCancel() {
            }
        }));
        findViewById(R.id.rl_user_name).setOnClickListener(v ->
                startActivityForResult(new Intent(this, ModifyNameActivity.class), REQUEST_NAME));
        findViewById(R.id.rl_user_sex).setOnClickListener(v ->
                SexPicker.initSexPicker(this, sex -> modifyUser(mUser.getUserNikeName(), sex, mUser.getUserBirthday())).show());
        findViewById(R.id.rl_user_birthday).setOnClickListener(v ->
                PopupUtils.initTimePicker(this, new boolean[]{true, true, true, false, false, false}, mBirthdayTv, "yyyy-MM-dd",
                        (date, view) -> modifyUser(mUser.getUserNikeName(), mUser.getUserSex(), mBirthdayTv.getText().toString())).show());
    }

    private final IDoUploadImageCallBack mUploadCallBack = new IDoUploadImageCallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onUploadSuccess(String pRemoteId, String pSavePath) {
            // Second step: the path the upload returned is attached to the user.
            mPresenter.addUserPhoto(UserSP.getUserToken(), UserSP.getUserId(), pSavePath);
        }

        @Override
        public void onProgress(int pPercent) {
        }

        @Override
        public void onFailure(String pErrCode, String pErrMsg) {
            // Clears the loading shown for the upload.
            hideLoading();
            ToastUtils.shortToast("头像上传失败！");
        }
    };

    private void modifyUser(String name, String sex, String birthday) {
        // Every call also sends the login user name from UserSP.
        mPresenter.modifyUser(UserSP.getUserToken(), UserSP.getUserId(), name, sex, birthday, UserSP.getUserName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or a missing intent leaves the nickname untouched.
        if (requestCode == REQUEST_NAME && resultCode == Activity.RESULT_OK && data != null) {
            modifyUser(data.getStringExtra("name"), mUser.getUserSex(), mUser.getUserBirthday());
        }
    }

    private void saveUser() {
        try {
            // Overwrites the cache file, so the next initData reads the updated values.
            StreamUtil.writeObject(UserSP.getUserCachePath(), mUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showModifyUserSuccess(User user) {
        // The server's user carries no photo; the one already set stays.
        user.setUserPhoto(mUser.getUserPhoto());
        // The returned user replaces mUser completely; only the photo is carried over.
        mUser = user;
        // Also written to UserSP, which initData falls back on when there is no cache file.
        UserSP.setUserNickName(user.getUserNikeName());
        saveUser();
        showUser();
        ToastUtils.shortToast("个人信息修改成功");
    }

    @Override
    public void imageUploadSuccess(GetUploadImgResponseModel info, String stype) {
        // The path is written to both mUser and UserSP so the cache and the fallback agree.
        mUser.setUserPhoto(info.getServerPath());
        UserSP.setUserPhoto(info.getServerPath());
        saveUser();
        showUser();
    }

    @Override
    public void showLoading() {
        showLoading(mPhotoRiv);
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.shortToast(msg);
        // a date the picker wrote stays only when the server took it
        showUser();
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    protected void onDestroy() {
        mPresenter.dropView();
        super.onDestroy();
    }
}
