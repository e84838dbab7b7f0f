/*
 * Shows the user's saved addresses and returns the tapped one to the caller. onCreate requests
 * page 1 of 20 through MallOrderAddressPresenter, whose response lands in showAddress and refills
 * the shared listAddress. Tapping a row returns that entry as a Serializable extra under result
 * code 2. The add button opens MallAddAddressActivity, and this screen listens on EventBus for
 * "add_address_success" to repeat the same request. The class never changes pageNumber or
 * pageSize, so every request asks for page 1 with 20 items.
 */
package com.zensabex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.base.BaseApplication;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.shop.R;
import com.zensabex.shop.adapter.MallOrderAddressAdapter;
import com.zensabex.shop.bean.EventMessage;
import com.zensabex.shop.bean.MallOrderAddressBean;
import com.zensabex.shop.contract.MallOrderAddressContract;
import com.zensabex.shop.presenter.MallOrderAddressPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MallChooseAddressActivity extends BaseActivity implements MallOrderAddressContract.View {

    private TextView tvBack;
    private ImageView ivAddAddress;
    private RecyclerView rvAddress;
    private MallOrderAddressPresenter presenter;
    private MallOrderAddressAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll;
     * replacing the reference would leave the adapter showing stale rows.
     */
    private List<MallOrderAddressBean.ListBean> listAddress;
    private LoadingDialog loadingDialog;
    private int pageNumber = 1;
    private int pageSize = 20;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_choose_address);
        // Registered before any request so an add made on the next screen triggers a reload;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivAddAddress = (ImageView) findViewById(R.id.iv_add_address);
        rvAddress = (RecyclerView) findViewById(R.id.rv_address);
        listAddress = new ArrayList<>();
        adapter = new MallOrderAddressAdapter(this, listAddress, R.layout.layout_order_address_item);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddress.setLayoutManager(manager);
        rvAddress.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                Intent intent = new Intent();
                // The position indexes listAddress directly because the adapter renders that same
                // list. The cast requires ListBean to be Serializable, otherwise it throws at
                // runtime.
                intent.putExtra("address", (Serializable)listAddress.get(position));
                // Uses result code 2, the same code MallChooseStationActivity returns.
                setResult(2, intent);
                finish();
            }
        });
        loadingDialog = new LoadingDialog(this, "加载中...", R.mipmap.ic_dialog_loading);
        presenter = new MallOrderAddressPresenter(this);
        // Paging values are sent as strings, here "1" and "20".
        presenter.getOrder(((BaseApplication)getApplication()).token, UserSP.getUserId(), pageNumber+"", pageSize+"");
        ivAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MallChooseAddressActivity.this, MallAddAddressActivity.class);
                // Opened without expecting a result; the refresh comes back through the EventBus
                // message instead.
                startActivity(intent);
            }
        });
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showLoading() {
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(this, "加载中...", R.mipmap.ic_dialog_loading);
        }else{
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
    public void showFail(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showAddress(MallOrderAddressBean address) {
        if (address != null){
            // Clearing before addAll makes a reload after an add replace the list rather than
            // append duplicates. A null response leaves the current list untouched.
            listAddress.clear();
            List<MallOrderAddressBean.ListBean> list = address.getList();
            if (list!=null && list.size()>0){
                listAddress.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void addressSuccess(EventMessage message){
        if (message.getMessage().equals("add_address_success")){
            // Repeats the onCreate request unchanged, so a new address appears only if it falls
            // within the first 20 returned.
            presenter.getOrder(((BaseApplication)getApplication()).token, UserSP.getUserId(), pageNumber+"", pageSize+"");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
