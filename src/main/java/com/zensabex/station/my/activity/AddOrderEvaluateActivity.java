package com.zensabex.station.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.utils.camera.CameraHandler;
import com.zensabex.huanping.common.utils.camera.LatteCamera;
import com.zensabex.station.my.R;
import com.zensabex.station.my.adapter.AddPicAdapter;
import com.zensabex.station.my.contract.AddOrderEvaluateContract;
import com.zensabex.station.my.data.entity.PicListModel;
import com.zensabex.station.my.presenter.AddOrderEvaluatePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Evaluates a finished booking (extras "orderNo", "mid" and "carNo"): two star scores, a text and
 * up to six pictures.
 */
public class AddOrderEvaluateActivity extends BaseActivity implements AddOrderEvaluateContract.View {

    private EditText mContentEt;
    private RatingBar mFwtdRb;
    private RatingBar mWxxlRb;
    private RecyclerView mPicRv;
    private AddPicAdapter mAddPicAdapter;
    private List<PicListModel> mLists = new ArrayList<>();
    private AddOrderEvaluatePresenter mAddOrderEvaluatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order_evaluate);
        mAddOrderEvaluatePresenter = new AddOrderEvaluatePresenter(this);
        initTitle();
        initView();
    }

    private void initTitle() {
        ImageView backButton = findViewById(R.id.image_title_back);
        backButton.setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("评价");
        TextView rightTopBar = findViewById(R.id.tv_right_text);
        rightTopBar.setVisibility(View.VISIBLE);
        rightTopBar.setText("提交");
        rightTopBar.setOnClickListener(v -> {
            String content = mContentEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.shortToast("请输入评价内容");
                return;
            }
            mAddOrderEvaluatePresenter.addOrderEvaluate(UserSP.getUserId(), content, getIntent().getStringExtra("mid"),
                    AddQuestionActivity.picUrls(mAddPicAdapter.getData()), (int) mFwtdRb.getRating() + "",
                    (int) mWxxlRb.getRating() + "", getIntent().getStringExtra("orderNo"), getIntent().getStringExtra("carNo"));
        });
    }

    private void initView() {
        mContentEt = findViewById(R.id.et_content);
        mFwtdRb = findViewById(R.id.rb_fwtd);
        mWxxlRb = findViewById(R.id.rb_wxxl);
        TextView carNoTv = findViewById(R.id.tv_car_no);
        carNoTv.setText(getIntent().getStringExtra("carNo"));
        mPicRv = findViewById(R.id.rv_upload_picture);
        mPicRv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mAddPicAdapter = new AddPicAdapter(this, mAddOrderEvaluatePresenter);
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
    public void showEvaluateSuccess(String msg) {
        ToastUtils.shortToast(msg);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAddOrderEvaluatePresenter.dropView();
    }
}
