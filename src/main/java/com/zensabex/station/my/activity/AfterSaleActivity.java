/*
 * Shows the after-sales telephone, a horizontal row of support categories and the questions and
 * answers of the chosen category. In onCreate the category presenter is asked for its list.
 * showSupportCategoryList refills mCategories and selects the first category. checkCategory then
 * asks the detail presenter for that category's answers, using UserSP.getCodes(), and
 * showSaleSupportList refills mDetails. mChecked is shared by the click handler and the category
 * binding, so the highlight follows the latest selection. Both presenters report through this one
 * View and are detached in onDestroy.
 */
package com.zensabex.station.my.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.widget.DialogManager;
import com.zensabex.station.my.R;
import com.zensabex.station.my.contract.ServiceSupportContract;
import com.zensabex.station.my.contract.SupportDetailContract;
import com.zensabex.station.my.data.entity.ServiceSupportModel;
import com.zensabex.station.my.data.entity.SupportDetailModel;
import com.zensabex.station.my.presenter.ServiceSupportPresenter;
import com.zensabex.station.my.presenter.SupportDetailPresenter;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * After-sales support: the service telephone (extra "server_telephone", dialled on a tap), the
 * support categories, and the questions and answers of the chosen category in the user's city.
 */
public class AfterSaleActivity extends BaseActivity implements ServiceSupportContract.View, SupportDetailContract.View {

    /**
     * Both backing lists are final, and they are cleared and refilled in place rather than
     * replaced, so each adapter stays bound to the same list object.
     */
    private final List<ServiceSupportModel> mCategories = new ArrayList<>();
    private final List<SupportDetailModel> mDetails = new ArrayList<>();
    private SuperAdapter<ServiceSupportModel> mCategoryAdapter;
    private SuperAdapter<SupportDetailModel> mDetailAdapter;
    private ServiceSupportPresenter mServiceSupportPresenter;
    private SupportDetailPresenter mSupportDetailPresenter;
    /**
     * Starts at 0, so the first category is drawn highlighted as soon as it is bound.
     */
    private int mChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale);
        initTitle();
        initView();
        // Created after initView, so the adapters that the callbacks notify already exist.
        mServiceSupportPresenter = new ServiceSupportPresenter(this);
        mSupportDetailPresenter = new SupportDetailPresenter(this);
        mServiceSupportPresenter.getSupportCategoryList();
    }

    private void initTitle() {
        ImageView backButton = findViewById(R.id.image_title_back);
        backButton.setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("售后支持");
    }

    private void initView() {
        TextView telTv = findViewById(R.id.tv_after_sale_tel);
        // The extra may be absent; the label then shows nothing and the tap returns early below.
        String telephone = getIntent().getStringExtra("server_telephone");
        telTv.setText(telephone);
        telTv.setOnClickListener(v -> {
            if (TextUtils.isEmpty(telephone)) {
                return;
            }
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still
            // places the call, so no call permission is needed.
            DialogManager.showConfirmDialog(this, "您是要拨打 " + telephone + " 吗？", cancelView -> {
            }, "取消", confirmView -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone))), "拨打").show();
        });

        RecyclerView categoryRc = findViewById(R.id.rc_support_category);
        categoryRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mCategoryAdapter = new SuperAdapter<ServiceSupportModel>(this, mCategories, R.layout.item_support_category) {
            @Override
            public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ServiceSupportModel item) {
                TextView nameTv = holder.findViewById(R.id.tv_category_name);
                nameTv.setText(item.getName());
                // The colour comes from comparing the position with mChecked. For example, after a
                // tap on item 2, mChecked is 2, item 2 gets my_category_checked and every other
                // item gets text_main. This works only because checkCategory redraws the whole
                // row.
                nameTv.setTextColor(ContextCompat.getColor(AfterSaleActivity.this,
                        layoutPosition == mChecked ? R.color.my_category_checked : R.color.text_main));
            }
        };
        mCategoryAdapter.setOnItemClickListener((itemView, viewType, position) -> checkCategory(position));
        categoryRc.setAdapter(mCategoryAdapter);

        RecyclerView detailRc = findViewById(R.id.rc_support_detail);
        detailRc.setLayoutManager(new LinearLayoutManager(this));
        mDetailAdapter = new SuperAdapter<SupportDetailModel>(this, mDetails, R.layout.item_support_detail) {
            @Override
            public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, SupportDetailModel item) {
                holder.setText(R.id.tv_support_title, item.getTitle());
                holder.setText(R.id.tv_support_content, item.getContent());
            }
        };
        detailRc.setAdapter(mDetailAdapter);
    }

    /**
     * Expects a position inside mCategories. notifyDataSetChanged rebinds every category, so the
     * old highlight is cleared and the new one is drawn before the detail request goes out.
     */
    private void checkCategory(int position) {
        mChecked = position;
        mCategoryAdapter.notifyDataSetChanged();
        mSupportDetailPresenter.getSaleSupportList(mCategories.get(position).getId(), UserSP.getCodes());
    }

    @Override
    public void showSupportCategoryList(List<ServiceSupportModel> result) {
        mCategories.clear();
        if (result != null) {
            mCategories.addAll(result);
        }
        mCategoryAdapter.notifyDataSetChanged();
        // With an empty or null result, no category is selected and no detail request is made.
        if (!mCategories.isEmpty()) {
            checkCategory(0);
        }
    }

    @Override
    public void showSaleSupportList(List<SupportDetailModel> result) {
        mDetails.clear();
        if (result != null) {
            mDetails.addAll(result);
        }
        mDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // A single loading anchor, the detail list, serves requests from both presenters.
        showLoading(findViewById(R.id.rc_support_detail));
    }

    @Override
    public void showFail(String msg) {
        hideLoading();
        // Both presenters report failures here, so this fallback text also appears when a detail
        // request fails without a message.
        ToastUtils.shortToast(TextUtils.isEmpty(msg) ? "获取售后支持分类失败" : msg);
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    protected void onDestroy() {
        // Detaches this activity from both presenters before the base class tears it down.
        mServiceSupportPresenter.dropView();
        mSupportDetailPresenter.dropView();
        super.onDestroy();
    }
}
