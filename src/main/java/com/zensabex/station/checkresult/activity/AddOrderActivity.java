/*
 * Shows an order form for a station passed in by intent extras, prefilled with the stored car,
 * engine, contact and phone. The user picks a service type from a spinner whose entries depend on
 * the stored location city. Tapping the add row validates contact and phone, then hands all values
 * to AddOrderPresenter. The View callbacks showFail and showAddSuccess report the outcome; on
 * success the screen opens the order list and closes itself.
 */
package com.zensabex.station.checkresult.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.checkresult.R;
import com.zensabex.station.checkresult.contract.AddOrderContract;
import com.zensabex.station.checkresult.presenter.AddOrderPresenter;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class AddOrderActivity extends BaseActivity implements AddOrderContract.View {
    private String mStationNameStr;
    private String mStationIdStr;
    /**
     * Holds the order time as received, possibly with a weekday label in parentheses; replaceWeek
     * strips that label only when the order is submitted.
     */
    private String mOrderTimeStr;
    private String mStationAddressStr;
    /**
     * Station longitude and latitude are used only to forward to the order list on success.
     */
    private String mStationLng;
    private String mStationLat;
    private TextView mStationName;
    private TextView mStationAddress;
    private TextView mStationTime;
    private TextView mCarNo;
    private TextView mEngineNo;
    /**
     * Service type from the "type" extra; when it is non-empty and equals a spinner entry, that
     * entry is preselected.
     */
    private String mTypeStr;
    private NiceSpinner mNiceSpinner;
    private EditText mContactEt;
    private EditText mTelNumberEt;
    private TextView mProjectSelect;
    private LinearLayout mAddLinearLayout;
    private AddOrderPresenter addOrderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first because addListener and initData use the view fields it fills;
        // initTitle must precede initData because it sets mTypeStr, which initData reads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order);
        initView();
        addListener();
        initTitle();
        initData();
    }

    private void initTitle() {
        ImageView mTitleBack = (ImageView) findViewById(R.id.image_title_back);
        mTitleBack.setOnClickListener(v -> onBackPressed());
        TextView mTitleText = (TextView) findViewById(R.id.tv_title);
        mTitleText.setText("订单填写");
        mTypeStr = getIntent().getStringExtra("type");


    }

    private void initData() {
        //获取站点信息
        mStationNameStr = getIntent().getStringExtra("name");
        mStationAddressStr = getIntent().getStringExtra("address");
        mOrderTimeStr = getIntent().getStringExtra("time");
        mStationIdStr = getIntent().getStringExtra("m_id");
        mStationLat = getIntent().getStringExtra("lat");
        mStationLng = getIntent().getStringExtra("lng");

        //显示站点信息
        mStationName.setText(mStationNameStr);
        mStationAddress.setText(mStationAddressStr);
        mStationTime.setText(mOrderTimeStr);

        List<String> displist;
        //根据定位城市初始化服务类型
        if (TextUtils.equals("济南市", UserSP.getLocationCity())) {
            displist = new LinkedList<>(Arrays.asList("尾气治理", "爱车保养"));
        } else if (TextUtils.equals("安阳市", UserSP.getLocationCity())) {
            displist = new LinkedList<>(Arrays.asList("车辆改装"));
        } else {
            displist = new LinkedList<>(Arrays.asList("尾气治理", "爱车保养"));
        }
        mNiceSpinner.attachDataSource(displist);
        addOrderPresenter = new AddOrderPresenter(this);

        //显示车辆信息
        mCarNo.setText(UserSP.getUserCar());
        mEngineNo.setText(UserSP.getUserCarEngineType());

        //如果传入了类型，则默认选中该类型
        if (!TextUtils.isEmpty(mTypeStr)){
            // Every match sets the index, so with duplicate entries the last match wins; with no
            // match the spinner keeps its default selection.
            for (int i=0;i<displist.size();i++){
                if (mTypeStr.equals(displist.get(i))){
                    mNiceSpinner.setSelectedIndex(i);
                }
            }
        }

    }

    private void initView() {
        mAddLinearLayout = (LinearLayout) findViewById(R.id.lly_add);
        //站点信息
        mStationName = (TextView) findViewById(R.id.tv_station_name);
        mStationAddress = (TextView) findViewById(R.id.tv_station_address);
        mStationTime = (TextView) findViewById(R.id.tv_order_time);
        mCarNo = (TextView) findViewById(R.id.tv_car_no);
        mEngineNo = (TextView) findViewById(R.id.tv_engine_no);
        //下拉列表选择
        mNiceSpinner = (NiceSpinner) findViewById(R.id.nice_spinner);
        //联系人和电话输入
        mContactEt = (EditText) findViewById(R.id.et_contract);
        mTelNumberEt = (EditText) findViewById(R.id.et_number);

        //初始化联系人和电话
        mContactEt.setText(TextUtils.isEmpty(UserSP.getUserName()) ? "" : UserSP.getUserName());
        mTelNumberEt.setText(!TextUtils.isEmpty(UserSP.getUserPhone()) ? UserSP.getUserPhone() : "");


    }

    private void addListener() {
        RxBus.get().register(this);
        mAddLinearLayout.setOnClickListener(v -> {
            // Checks run in order and stop at the first failure, so only one toast shows; both
            // fields are trimmed, so whitespace alone counts as empty.
            if (TextUtils.isEmpty(mContactEt.getText().toString().trim())) {
                ToastUtils.shortToast("联系人不能为空，请输入联系人！");
            } else if (TextUtils.isEmpty(mTelNumberEt.getText().toString().trim())) {
                ToastUtils.shortToast("手机号不能为空，请输入手机号！");
            } else {
                // The first argument is an empty string and the service type is the spinner's
                // displayed text. The order time goes through replaceWeek, so its weekday label is
                // dropped.
                addOrderPresenter.AddOrder("", mNiceSpinner.getText().toString(), mStationIdStr, mCarNo.getText().toString(), mEngineNo.getText().toString(), mContactEt.getText().toString().trim(), mTelNumberEt.getText().toString().trim(), replaceWeek(mOrderTimeStr), UserSP.getCodes());
            }
        });
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Each weekday label in parentheses becomes a single space, e.g. "A(星期三)B" becomes "A B"; a
     * string without such a label is returned unchanged.
     */
    private String replaceWeek(String s) {
        s = s.replace("(星期一)", " ");
        s = s.replace("(星期二)", " ");
        s = s.replace("(星期三)", " ");
        s = s.replace("(星期四)", " ");
        s = s.replace("(星期五)", " ");
        s = s.replace("(星期六)", " ");
        s = s.replace("(星期日)", " ");
        return s;
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showFail(String fail) {
        ToastUtils.shortToast(fail);
        // Hides the loader opened by showLoading after the failure message is shown.
        hideLoading();
    }

    @Override
    public void showAddSuccess() {
        ToastUtils.longToast("订单添加成功!");
        // The list opens with fixed title and type extras plus this station's location and
        // address; finish() then removes the form from the back stack.
        ARouter.getInstance().build("/my/OrderListActivity").withString("title", "已经预约").withString("type", "未完成").withString("lng", mStationLng).withString("lat", mStationLat).withString("address", mStationAddressStr).navigation();
        finish();
    }
}
