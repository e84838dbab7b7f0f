package com.zensabex.station.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.zensabex.station.my.contract.AddFeedbackContract;
import com.zensabex.station.my.data.entity.PicListModel;
import com.zensabex.station.my.presenter.AddFeedbackPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends feedback on a chosen project with up to six pictures; after it is sent,
 * FeedbackListActivity reloads on the "AddFeedbackActivity" event.
 */
public class AddFeedbackActivity extends BaseActivity implements AddFeedbackContract.View {

    private EditText mContentEt;
    private RadioGroup mProjectRg;
    private RecyclerView mPicRv;
    private AddPicAdapter mAddPicAdapter;
    private List<PicListModel> mLists = new ArrayList<>();
    private AddFeedbackPresenter mAddFeedbackPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_feedback);
        mAddFeedbackPresenter = new AddFeedbackPresenter(this);
        initTitle();
        initView();
    }

    private void initTitle() {
        ImageView backButton = findViewById(R.id.image_title_back);
        backButton.setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("新增反馈");
        TextView rightTopBar = findViewById(R.id.tv_right_text);
        rightTopBar.setVisibility(View.VISIBLE);
        rightTopBar.setText("提交");
        rightTopBar.setOnClickListener(v -> {
            String content = mContentEt.getText().toString().trim();
            RadioButton project = findViewById(mProjectRg.getCheckedRadioButtonId());
            if (project == null) {
                ToastUtils.shortToast("请选择反馈类型");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                ToastUtils.shortToast("请输入反馈内容");
                return;
            }
            mAddFeedbackPresenter.addFeedback(UserSP.getUserId(), content, AddQuestionActivity.picUrls(mAddPicAdapter.getData()),
                    project.getText().toString(), UserSP.getCodes());
        });
    }

    private void initView() {
        mContentEt = findViewById(R.id.et_content);
        mProjectRg = findViewById(R.id.rg_project);
        mPicRv = findViewById(R.id.rv_upload_picture);
        mPicRv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mAddPicAdapter = new AddPicAdapter(this, mAddFeedbackPresenter);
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
        RxBus.get().post(new CommonEvent("AddFeedbackActivity"));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAddFeedbackPresenter.dropView();
    }
}
