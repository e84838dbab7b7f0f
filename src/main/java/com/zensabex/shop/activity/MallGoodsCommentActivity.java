/*
 * Shows the reviews of one product: the product id comes from the intent, the presenter is asked
 * for its comments, and the presenter reports back through showLoading, hideLoading, showFail and
 * showComment. Comments that arrive are appended to listComments, which is also the list behind
 * the RecyclerView adapter. An empty or missing result swaps the list for a no-data text.
 */
package com.zensabex.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.shop.R;
import com.zensabex.shop.adapter.MallCommentAdapter;
import com.zensabex.shop.bean.MallCommentsBean;
import com.zensabex.shop.contract.MallCommentsContract;
import com.zensabex.shop.presenter.MallCommentPresenter;

import java.util.ArrayList;
import java.util.List;

public class MallGoodsCommentActivity extends BaseActivity implements View.OnClickListener, MallCommentsContract.View {
    private int goodsId;
    private TextView tvBack,tvNoData;
    private RecyclerView rvComments;
    private LoadingDialog loadingDialog;
    private MallCommentPresenter presenter;
    private MallCommentAdapter adapter;
    /**
     * Shared with MallCommentAdapter, so rows only appear after this list changes and
     * notifyDataSetChanged is called; each showComment call appends rather than replaces.
     */
    private List<MallCommentsBean.ListBean> listComments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_goods_comment);
        // A missing extra yields 0, and the id is sent as its decimal string, for example 15
        // becomes "15".
        goodsId = getIntent().getIntExtra("goodsId",0);
        loadingDialog = new LoadingDialog(this,"加载中...",R.mipmap.ic_dialog_loading);
        initView();
        initClick();
        presenter = new MallCommentPresenter(this);
        presenter.getComment(goodsId+"");

        adapter = new MallCommentAdapter(this,listComments,R.layout.layout_goods_comments_item);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComments.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        rvComments.setLayoutManager(manager);
        rvComments.setAdapter(adapter);

    }

    private void initView() {
        tvBack = findViewById(R.id.tv_back);
        rvComments = findViewById(R.id.rv_comments);
        tvNoData = findViewById(R.id.tv_no_data);
    }
    private void initClick(){
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back text is the only view given this listener, so any other id is ignored.
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showLoading() {
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(this,"加载中...",R.mipmap.ic_dialog_loading);
        } else {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.shortToast(msg);
    }

    @Override
    public void showComment(MallCommentsBean bean) {
        List<MallCommentsBean.ListBean> list = bean.getList();
        // A null list and an empty list are treated the same: tvNoData is shown and the
        // RecyclerView is removed from layout with GONE.
        if (list != null && list.size() > 0){
            listComments.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            rvComments.setVisibility(View.GONE);
        }
    }
}
