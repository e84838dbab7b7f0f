/*
 * Shows the shop's "my" screen: it inflates the layout, makes this fragment the click listener of
 * four order-category rows, and fills the user's name and photo from a User object serialized at
 * the cache path that UserSP gives. A row click opens MallOrderStatusActivity and passes one of
 * the ORDER_ constants as an int under MallOrderStatusActivity.ORDER_STATUS. A MallMyPresenter is
 * created with this fragment as its view.
 */
package com.zensabex.shop.frag;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.FileUtils;
import com.zensabex.huanping.common.utils.StreamUtil;
import com.zensabex.huanping.common.utils.StringUtils;
import com.zensabex.huanping.component.extrat.bean.User;
import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.shop.R;
import com.zensabex.shop.activity.MallOrderStatusActivity;
import com.zensabex.shop.contract.MallMyContract;
import com.zensabex.shop.presenter.MallMyPresenter;
import com.makeramen.roundedimageview.RoundedImageView;

public class MallMyFragment extends Fragment implements View.OnClickListener, MallMyContract.View {

    /**
     * Int codes that onClick sends to MallOrderStatusActivity under ORDER_STATUS, one for each
     * order row.
     */
    public static final int ORDER_ALL = 0;              //全部订单
    public static final int ORDER_PENDING_PAY = 1;      //待付款
    public static final int ORDER_WAIT_SEND = 2;        //待发货
    public static final int ORDER_WAIT_GET = 3;         //待收货

    private MallMyPresenter presenter;
    private View view;
    private LinearLayout llAllOrder;
    private LinearLayout llPendingPay;
    private LinearLayout llWaitSend;
    private LinearLayout llWaitGetGoods;
    private RoundedImageView ivUserPhoto;
    private TextView tvUserName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in a field because initView finds its children through it, so
        // inflating must come before initView and initClick.
        view = inflater.inflate(R.layout.fragment_mall_my, container, false);
        presenter = new MallMyPresenter(this);
        initView();
        initClick();

        // The cached user is read only if the file exists. Any failure while reading or casting is
        // caught and printed, and the layout's default name and photo stay in place.
        String userCachePath = UserSP.getUserCachePath();
        if (FileUtils.checkFileExists(userCachePath)) {
            try {
                User user = (User) StreamUtil.readObject(userCachePath);
                if (user != null) {
                    // Concatenating with "" makes a String of the nickname. When that String is
                    // empty, the account name is used instead if it has text.
                    String userNickName = "" + user.getUserNikeName();
                    if (StringUtils.isEmpty(userNickName)) {
                        if (!TextUtils.isEmpty(user.getUserName())) {
                            userNickName = user.getUserName();
                        }
                    }
                    tvUserName.setText(userNickName);
                    // Loads the user's photo into the rounded image, with ic_user_photo given as
                    // the fallback resource.
                    AppImageDisplay.showImg("", user.getUserPhoto(), getActivity(), R.mipmap.ic_user_photo, ivUserPhoto);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initHttp();

        return view;
    }

    private void initView() {
        // Each cast assumes the layout id belongs to that widget type; a mismatch throws
        // ClassCastException.
        llAllOrder = (LinearLayout) view.findViewById(R.id.ll_all_order);
        llPendingPay = (LinearLayout) view.findViewById(R.id.ll_pending_pay);
        llWaitSend = (LinearLayout) view.findViewById(R.id.ll_wait_send);
        llWaitGetGoods = (LinearLayout) view.findViewById(R.id.ll_wait_get_goods);
        ivUserPhoto = (RoundedImageView) view.findViewById(R.id.iv_user_photo);
        tvUserName = (TextView) view.findViewById(R.id.tv_use_name);
    }

    /**
     * All four rows share this fragment as their listener, so onClick tells them apart by view id.
     */
    private void initClick() {
        llAllOrder.setOnClickListener(this);
        llPendingPay.setOnClickListener(this);
        llWaitSend.setOnClickListener(this);
        llWaitGetGoods.setOnClickListener(this);
    }

    private void initHttp() {

    }

    @Override
    public void onClick(View v) {
        // An intent is built for every click. An id outside the four rows still starts the
        // activity, but without the ORDER_STATUS extra.
        Intent intent = new Intent(getActivity(), MallOrderStatusActivity.class);
        int id = v.getId();
        if (id == R.id.ll_all_order) { //全部订单
            intent.putExtra(MallOrderStatusActivity.ORDER_STATUS, ORDER_ALL);
        } else if (id == R.id.ll_pending_pay) { //待付款
            intent.putExtra(MallOrderStatusActivity.ORDER_STATUS, ORDER_PENDING_PAY);
        } else if (id == R.id.ll_wait_send) { //待发货
            intent.putExtra(MallOrderStatusActivity.ORDER_STATUS, ORDER_WAIT_SEND);
        } else if (id == R.id.ll_wait_get_goods) { //待收货
            intent.putExtra(MallOrderStatusActivity.ORDER_STATUS, ORDER_WAIT_GET);
        }
        startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFail(String msg) {

    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
