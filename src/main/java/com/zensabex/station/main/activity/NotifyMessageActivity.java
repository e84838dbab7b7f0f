/*
 * Fetches the messages for the car stored in UserSP and shows them in a divided list that has an
 * empty view. MessageCenterPresenter is attached with takeView before the request and detached in
 * onDestroy. Results come back through showMessage and errors through showFail.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.RecyclerViewForEmpty;
import com.zensabex.huanping.common.view.recyclerview.itemdecoration.RecycleViewDivider;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.MessageCenterAdapter;
import com.zensabex.station.main.contract.MessageCenterContract;
import com.zensabex.station.main.model.MessageCenterModel;
import com.zensabex.station.main.presenter.MessageCenterPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre: the messages for the user's current car.
 */
public class NotifyMessageActivity extends BaseActivity implements MessageCenterContract.View {

    private RecyclerViewForEmpty mMessageRv;
    /**
     * The same list object is handed to the adapter, and showMessage refills it in place instead
     * of replacing it.
     */
    private final List<MessageCenterModel> mMessages = new ArrayList<>();
    private MessageCenterAdapter mAdapter;
    private MessageCenterPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_message);
        ImageView backButton = findViewById(R.id.image_title_back);
        backButton.setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("消息中心");

        mMessageRv = findViewById(R.id.rc_message);
        mMessageRv.setLayoutManager(new LinearLayoutManager(this));
        mMessageRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        // Shown instead of the list while there are no messages.
        mMessageRv.setEmptyView(LayoutInflater.from(this).inflate(R.layout.recycler_empty, null, false));
        mAdapter = new MessageCenterAdapter(this, mMessages, R.layout.item_message_center);
        mMessageRv.setAdapter(mAdapter);

        mPresenter = new MessageCenterPresenter();
        // takeView comes before getMessage, so the view is set before the request starts.
        mPresenter.takeView(this);
        mPresenter.getMessage(UserSP.getUserCar());
    }

    @Override
    protected void onDestroy() {
        mPresenter.dropView();
        super.onDestroy();
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void showLoading() {
        showLoading(mMessageRv);
    }

    @Override
    public void showFail(String msg) {
        // Clears the loading state before the error message appears.
        hideLoading();
        ToastUtils.shortToast(msg);
    }

    @Override
    public void showMessage(List<MessageCenterModel> centerModels) {
        // Replaces the previous contents rather than adding to them, so a repeated reply does not
        // duplicate messages.
        mMessages.clear();
        mMessages.addAll(centerModels);
        mAdapter.notifyDataSetChanged();
    }
}
