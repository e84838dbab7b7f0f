/*
 * Drives a user page that shows either a login button or the signed-in user's name, phone and
 * avatar, two fixed menu grids, and two customer service numbers. onCreateView wires the views,
 * builds both grids and asks MyMainPresenter for the service number, which comes back through
 * showServiceTel. onResume then refreshes the user area each time the page is shown. Being signed
 * in is judged by a non-empty user id in UserSP, and menu clicks are ignored while that id is
 * empty. The RxBus registration in onCreateView is paired with unregistering in onDestroyView.
 */
package com.zensabex.station.my.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseFragment;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.FileUtils;
import com.zensabex.huanping.common.utils.StreamUtil;
import com.zensabex.huanping.common.utils.StringUtils;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.recyclerview.itemdecoration.RecyclerViewItemDecoration;
import com.zensabex.huanping.common.widget.DialogManager;
import com.zensabex.huanping.component.extrat.bean.User;
import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.station.my.R;
import com.zensabex.station.my.activity.AfterSaleActivity;
import com.zensabex.station.my.activity.BindOBDActivity;
import com.zensabex.station.my.activity.CheckModifyListActivity;
import com.zensabex.station.my.activity.ExpertAnswerListActivity;
import com.zensabex.station.my.activity.FeedbackListActivity;
import com.zensabex.station.my.activity.MySettingActivity;
import com.zensabex.station.my.activity.OrderListActivity;
import com.zensabex.station.my.activity.QuestionListActivity;
import com.zensabex.station.my.activity.ShareQrCodeActivity;
import com.zensabex.station.my.activity.UserInfoSettingActivity;
import com.zensabex.station.my.adapter.FirstMenuListAdapter;
import com.zensabex.station.my.contract.MyMainContract;
import com.zensabex.station.my.data.entity.FirstHeaderMenuModel;
import com.zensabex.station.my.presenter.MyMainPresenter;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyMainFragment extends BaseFragment implements View.OnClickListener, MyMainContract.View {

    private RecyclerView mFirstHeaderMenuRc;
    private RecyclerView mSecondHeaderMenuRc;
    private FirstMenuListAdapter mFirstMenuListAdapter;
    private Button mRegisterLoginBtn;
    private FirstMenuListAdapter mSecondMenuListAdapter;
    private LinearLayout mAlreadyLoginLly;
    private TextView mUserNameTv;
    private TextView mUserTelTv;
    private RelativeLayout mSettingRll;
    private View mView;
    private LinearLayout mTelLly;
    private TextView mServerTelTv;
    private RoundedImageView mRoundedImageView;
    private MyMainPresenter presenter;
    /**
     * Number passed to the after-sale screen. It is set from the first part of the presenter's
     * reply, or taken from the first phone view's text when no reply has arrived.
     */
    private String serviceTelephone;
    private TextView mServerTelTv2;

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Balanced by the unregister in onDestroyView, so the registration lasts as long as this
        // view does.
        RxBus.get().register(MyMainFragment.this);

        // Inflated with no parent; the fragment framework adds the returned view to its container.
        mView = inflater.inflate(R.layout.fragment_mine, null);
        mFirstHeaderMenuRc = mView.findViewById(R.id.rc_first_header_menu);
        mSecondHeaderMenuRc = mView.findViewById(R.id.rc_second_header_menu);
        mRegisterLoginBtn = mView.findViewById(R.id.btn_login_regist);
        mAlreadyLoginLly = mView.findViewById(R.id.lly_already_login);
        mUserNameTv = mView.findViewById(R.id.tv_login_user_name);
        mUserTelTv = mView.findViewById(R.id.tv_login_user_tel);
        mSettingRll = mView.findViewById(R.id.rl_setting);
        mTelLly = mView.findViewById(R.id.lly_telephone);
        mServerTelTv = mView.findViewById(R.id.tv_tel);
        mServerTelTv2 = mView.findViewById(R.id.tv_tel_2);
        mRoundedImageView = mView.findViewById(R.id.riv_mine);
        // Created before the request at the end of this method, which reports back through this
        // fragment's MyMainContract.View methods such as showServiceTel.
        presenter = new MyMainPresenter(this);
        mRegisterLoginBtn.setOnClickListener(v -> ARouter.getInstance().build("/login/LoginActivity").navigation());
        mSettingRll.setOnClickListener(v -> startActivity(new Intent(getActivity(), MySettingActivity.class)));
        // Opens profile settings only when signed in; otherwise it shows a toast and goes to the
        // login screen by the same route path as the login button.
        mRoundedImageView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(UserSP.getUserId())) {
                startActivity(new Intent(getActivity(), UserInfoSettingActivity.class));
            } else {
                ToastUtils.shortToast("您还没有登录！");
                ARouter.getInstance().build("/login/LoginActivity").navigation();
            }

        });
        // The number is read from the view at click time, so it reflects the value showServiceTel
        // wrote, or the layout text before that.
        mServerTelTv.setOnClickListener(v -> {
            DialogManager.showConfirmDialog(getActivity(), "您是要拨打 " + mServerTelTv.getText().toString() + " 吗？", confirmView -> {
                //取消
            }, "取消", confirmView -> {
                //确定
                requestPermissions(mServerTelTv.getText().toString());
            }, "拨打").show();
        });

        // Same confirm-then-dial flow as the first number, using the second part of the service
        // number.
        mServerTelTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.showConfirmDialog(getActivity(), "您是要拨打 " + mServerTelTv2.getText().toString() + " 吗？", confirmView -> {
                    //取消
                }, "取消", confirmView -> {
                    //确定
                    requestPermissions(mServerTelTv2.getText().toString());
                }, "拨打").show();
            }
        });
        // Both grids are filled from fixed menu lists before the service number is requested, so
        // the menus do not depend on that request.
        initFirstRc();
        initSecondRc();
        presenter.getCustomerServiceTel();
        return mView;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call, so
     * no runtime permission is requested here.
     */
    private void requestPermissions(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        getActivity().startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(MyMainFragment.this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Shows the given error text as a short toast.
     */
    @Override
    public void showFail(String msg) {
        ToastUtils.shortToast(msg);
    }

    @Override
    public void refresh() {

    }

    /**
     * Runs on every return to the page, so a fresh login or edits made in profile settings show up
     * without recreating the view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(UserSP.getUserId())) {
            mAlreadyLoginLly.setVisibility(View.VISIBLE);
            mRegisterLoginBtn.setVisibility(View.GONE);
            // The nickname wins; the stored user name is used only when the nickname string is
            // empty and the user name is not.
            String nikeName = "" + UserSP.getUserNikeName();
            String userName = "";
            if (TextUtils.isEmpty(nikeName) && !TextUtils.isEmpty(UserSP.getUserName())) {
                userName = UserSP.getUserName();
            } else {
                userName = nikeName;
            }
            mUserNameTv.setText("用户名:" + userName);
            mUserTelTv.setText("手机号:" + UserSP.getUserPhone());
            // When the cache file exists and can be read, the cached User object overrides the
            // name set above, using the same nickname-first rule, and supplies the avatar. Any
            // read failure is printed and the preference-based name stays.
            String userCachePath = UserSP.getUserCachePath();
            if (FileUtils.checkFileExists(userCachePath)) {
                try {
                    User user = (User) StreamUtil.readObject(userCachePath);
                    if (user != null) {
                        String userNamel = "" + user.getUserNikeName();
                        String userNameLocal = "";
                        if (StringUtils.isEmpty(userNamel) && !TextUtils.isEmpty(user.getUserName())) {
                            userNameLocal = user.getUserName();
                        } else {
                            userNameLocal = userNamel;
                        }
                        mUserNameTv.setText("用户名:" + userNameLocal);
                        AppImageDisplay.showImg("", user.getUserPhoto(), getActivity(), R.drawable.ic_default_header, mRoundedImageView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Signed out: hides the user area, shows the login button, and passes an empty image
            // URL with the default drawable for the avatar.
            mAlreadyLoginLly.setVisibility(View.GONE);
            mRegisterLoginBtn.setVisibility(View.VISIBLE);
            //默认头像
            AppImageDisplay.showImg("", "", getActivity(), R.drawable.ic_default_header, mRoundedImageView);
        }
    }

    /**
     * Builds the second grid with three columns from FirstHeaderMenuModel.getSecondModelList and
     * routes clicks by exact menu name; a name with no branch does nothing.
     */
    private void initSecondRc() {
        //初始化第二个Rc
        StaggeredGridLayoutManager firgerLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Vertical scrolling is turned off in the layout manager above and nested scrolling is
        // turned off at the end of this method, so the grid does not scroll on its own inside the
        // page.
        mSecondHeaderMenuRc.setLayoutManager(firgerLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerViewItemDecoration(3);
        mSecondHeaderMenuRc.addItemDecoration(itemDecoration);
        mSecondMenuListAdapter = new FirstMenuListAdapter(getActivity());
        FirstHeaderMenuModel firstHeaderMenuModel = new FirstHeaderMenuModel();
        mSecondMenuListAdapter.setData(firstHeaderMenuModel.getSecondModelList());
        mSecondHeaderMenuRc.setAdapter(mSecondMenuListAdapter);
        mSecondMenuListAdapter.setOnItemClickListener(item -> {
            if (!TextUtils.isEmpty(UserSP.getUserId())) {
                // The three record menus share one list screen and differ only by the title extra.
                if (item.getMenuName().equals("检测记录") || item.getMenuName().equals("维修记录") ||
                        item.getMenuName().equals("保养记录")) {
                    Intent intent = new Intent(getActivity(), CheckModifyListActivity.class);
                    intent.putExtra("title", item.getMenuName());
                    startActivity(intent);
                } else if (item.getMenuName().equals("我的车辆")) {
                    ARouter.getInstance().build("/main/MyCarListActivity").navigation();
                } else if (item.getMenuName().equals("我的提问")) {
                    startActivity(new Intent(getActivity(), QuestionListActivity.class));
                } else if (item.getMenuName().equals("客服解答")) {
                    startActivity(new Intent(getActivity(), ExpertAnswerListActivity.class));
                } else if (item.getMenuName().equals("意见反馈")) {
                    startActivity(new Intent(getActivity(), FeedbackListActivity.class));
                } else if (item.getMenuName().equals("售后支持")) {
                    Intent intent = new Intent(getActivity(), AfterSaleActivity.class);
                    // Falls back to the first number's current text when showServiceTel has not
                    // yet set serviceTelephone, for example while the request is pending or after
                    // it failed.
                    if (TextUtils.isEmpty(serviceTelephone)) {
                        serviceTelephone = mServerTelTv.getText().toString();
                    }
                    intent.putExtra("server_telephone", serviceTelephone);
                    startActivity(intent);
                } else if (item.getMenuName().equals("分享")) {
                    startActivity(new Intent(getActivity(), ShareQrCodeActivity.class));
                } else if (item.getMenuName().equals("绑定OBD")) {
                    startActivity(new Intent(getActivity(), BindOBDActivity.class));
                }
            }
        });
        mSecondHeaderMenuRc.setNestedScrollingEnabled(false);
    }

    /**
     * Five-column grid of order states. Each handled name opens the same order list, with the menu
     * name as title and a type code.
     */
    private void initFirstRc() {
        //初始化第一个Rc
        StaggeredGridLayoutManager firgerLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mFirstHeaderMenuRc.setLayoutManager(firgerLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerViewItemDecoration(3);
        mFirstHeaderMenuRc.addItemDecoration(itemDecoration);
        mFirstMenuListAdapter = new FirstMenuListAdapter(getActivity());
        FirstHeaderMenuModel firstHeaderMenuModel = new FirstHeaderMenuModel();
        mFirstMenuListAdapter.setData(firstHeaderMenuModel.getModelList());
        mFirstHeaderMenuRc.setAdapter(mFirstMenuListAdapter);
        mFirstMenuListAdapter.setOnItemClickListener(item -> {
            if (!TextUtils.isEmpty(UserSP.getUserId())) {
                Intent intent = new Intent(getActivity(), OrderListActivity.class);
                intent.putExtra("title", item.getMenuName());
                // Maps the three order menu names to type codes 0, 1 and 2. The intent is built on
                // every signed-in click but started only for these names.
                if (item.getMenuName().equals("已经预约")) {
                    intent.putExtra("type", "0");
                    startActivity(intent);
                } else if (item.getMenuName().equals("正在服务")) {
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else if (item.getMenuName().equals("已经完成")) {
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void showServiceTel(String tel) {
        // Only a "first/second" value is shown. Without "/", or for a null tel, nothing is updated
        // and both views keep their layout text. Empty parts are kept, so a value like "a/" shows
        // an empty second number.
        if (tel != null && tel.contains("/")) {
            // A limit of -1 keeps trailing empty parts, so index 1 always exists once tel contains
            // a slash. For "a/b/c" the views show a and b, and c is dropped.
            String[] telStringList = tel.split("/", -1);
            // Only the first part is kept for the after-sale screen.
            serviceTelephone = telStringList[0];
            mServerTelTv.setText(telStringList[0]);
            mServerTelTv2.setText(telStringList[1]);
        }
    }
}
