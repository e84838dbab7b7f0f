package com.zensabex.station.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.base.CommonEvent;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.utils.camera.CameraHandler;
import com.zensabex.huanping.common.utils.camera.LatteCamera;
import com.zensabex.station.my.R;
import com.zensabex.station.my.adapter.AddPicAdapter;
import com.zensabex.station.my.contract.AddQuestionContract;
import com.zensabex.station.my.data.entity.PicListModel;
import com.zensabex.station.my.presenter.AddQuestionPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks a question with up to six pictures; after it is sent, QuestionListActivity reloads on the
 * "AddQuestionActivity" event.
 */
public class AddQuestionActivity extends BaseActivity implements AddQuestionContract.View {

    private EditText mContentEt;
    private RecyclerView mPicRv;
    private AddPicAdapter mAddPicAdapter;
    private List<PicListModel> mLists = new ArrayList<>();
    private AddQuestionPresenter mAddQuestionPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_question);
        mAddQuestionPresenter = new AddQuestionPresenter(this);
        initTitle();
        initView();
    }

    private void initTitle() {
        ImageView backButton = findViewById(R.id.image_title_back);
        backButton.setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("我要提问");
        TextView rightTopBar = findViewById(R.id.tv_right_text);
        rightTopBar.setVisibility(View.VISIBLE);
        rightTopBar.setText("提交");
        rightTopBar.setOnClickListener(v -> {
            String content = mContentEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.shortToast("请输入问题内容");
                return;
            }
            mAddQuestionPresenter.addQuestion(UserSP.getUserId(), content, picUrls(mAddPicAdapter.getData()), UserSP.getCodes());
        });
    }

    private void initView() {
        mContentEt = findViewById(R.id.et_content);
        mPicRv = findViewById(R.id.rv_upload_picture);
        mPicRv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mAddPicAdapter = new AddPicAdapter(this, mAddQuestionPresenter);
        mAddPicAdapter.setData(mLists);
        mPicRv.setAdapter(mAddPicAdapter);
        findViewById(R.id.tv_add_pic).setOnClickListener(v -> {
            if (mLists.size() >= 6) {
                ToastUtils.longToast("图片已经达到上限，最多只能添加6张图片！");
                return;
            }
            // The picked file is uploaded by the adapter as soon as its row is bound.
            LatteCamera.start(this, new CameraHandler.ImageCallback() {
                @Override
                public void onResult(String imagePath) {
                    PicListModel model = new PicListModel();
                    model.setDataStatu(0);
                    model.setLocalPath(imagePath);
                    mLists.add(model);
                    mAddPicAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCancel() {

                }
            });
        });
    }

    /**
     * The server addresses of the uploaded pictures, joined by commas as the lists split them.
     */
    static String picUrls(List<PicListModel> pics) {
        StringBuilder urls = new StringBuilder();
        for (PicListModel pic : pics) {
            if (pic.isSuccessfull()) {
                urls.append(urls.length() > 0 ? "," : "").append(pic.getServerUrl());
            }
        }
        return urls.toString();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.shortToast(msg);
    }

    @Override
    public void showAddSuccess(String msg) {
        ToastUtils.shortToast(msg);
        RxBus.get().post(new CommonEvent("AddQuestionActivity"));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAddQuestionPresenter.dropView();
    }
}
