/*
 * Lists the geofences of the current car and lets the user add, open or delete them. onCreate
 * wires the views and the adapter to the shared fenceList, then asks OBDFencePresenter for the
 * fences of UserSP.getUserCar(). The presenter answers through the View callbacks, and
 * showFenceList refills fenceList in place. A delete runs from long-press to a confirmation
 * dialog, then to presenter.deleteFence and deleteSuccess, which reloads the list. A sticky
 * EventBus message "add_fence_success" also triggers a reload.
 */
package com.zensabex.station.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.CommonDialog;
import com.zensabex.huanping.component.extrat.assist.MmStationPermissionFragment;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.shop.bean.EventMessage;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.NewOBDFenceAdapter;
import com.zensabex.station.main.contract.OBDFenceContract;
import com.zensabex.station.main.model.NewOBDFenceModel;
import com.zensabex.station.main.presenter.OBDFencePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.OnItemLongClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewOBDFenceActivity extends BaseActivity implements OBDFenceContract.View {

    private ImageView ivBack, ivRight;
    private TextView tvTitle;
    private RecyclerView rvFenceList;
    /**
     * The adapter is built on this same instance, so the list is only cleared and refilled, never
     * replaced; otherwise the adapter would keep showing the old rows.
     */
    private List<NewOBDFenceModel> fenceList = new ArrayList<>();
    private NewOBDFenceAdapter adapter;
    /**
     * Kept in a field so deleteSuccess can close the confirmation that started the delete; each
     * long-press replaces it with a new dialog.
     */
    private CommonDialog dialog;
    private OBDFencePresenter presenter;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_obdfence);

        loadingDialog = new LoadingDialog(this, "加载中...", com.zensabex.shop.R.mipmap.ic_dialog_loading);
        initView();
        initContent();
        // The presenter is created after initView and initContent, so the adapter already exists
        // when showFenceList is called for this first request.
        presenter = new OBDFencePresenter(this);
        presenter.fenceList(UserSP.getUserCar());
        // The subscriber is sticky, so the most recent sticky EventMessage already posted is
        // delivered as soon as this runs, which can cause a second reload right after the first
        // request.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops addFenceEvent from calling the presenter once
        // the activity is going away.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        ivBack = findViewById(R.id.image_title_back);
        tvTitle = findViewById(R.id.tv_title);
        ivRight = findViewById(R.id.image_title_right);
        rvFenceList = findViewById(R.id.rv_fence_list);
        tvTitle.setText("围栏");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivRight.setBackgroundResource(R.mipmap.icon_obd_add);
        // Opens the add screen only when MmStationPermissionFragment.haveAll returns true,
        // otherwise a short toast is shown. No result is awaited here; the list is refreshed by
        // addFenceEvent instead.
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MmStationPermissionFragment.haveAll(NewOBDFenceActivity.this, getSupportFragmentManager())){
                    Intent intent = new Intent(NewOBDFenceActivity.this, OBDAddFenceActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtils.shortToast("请授予位置权限");
                }
            }
        });
    }

    private void initContent() {
        adapter = new NewOBDFenceAdapter(this, fenceList, R.layout.layout_obd_fence_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvFenceList.setLayoutManager(linearLayoutManager);
        rvFenceList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                if(MmStationPermissionFragment.haveAll(NewOBDFenceActivity.this, getSupportFragmentManager())){
                    Intent intent = new Intent(NewOBDFenceActivity.this, OBDFenceMapActivity.class);
                    // The cast needs NewOBDFenceModel to be Serializable, or it throws
                    // ClassCastException. position can index fenceList directly because the
                    // adapter shows this same list.
                    intent.putExtra("obd_fence", (Serializable) fenceList.get(position));
                    startActivity(intent);
                }else{
                    ToastUtils.shortToast("请授予位置权限");
                }
            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int viewType, int position) {
                NewOBDFenceModel fenceModel = fenceList.get(position);
                // Concatenating with "" turns the numeric area id into text, for example 42
                // becomes "42", as deleteFence takes strings.
                deleteFenceDialog(fenceModel.getName(), fenceModel.getType(), ""+fenceModel.getAreaId());
            }
        });
    }

    /**
     * The positive button only starts the delete and leaves the dialog open; it is closed in
     * deleteSuccess. The negative button just dismisses it.
     */
    private void deleteFenceDialog(String fenceName, String type, String areaId) {
        dialog = new CommonDialog(this);
        dialog.setTitle("温馨提示")
                .setEditTextVisible(View.GONE).setMessage("确定删除" + fenceName)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        presenter.deleteFence(UserSP.getUserCar(), type, areaId);
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showLoading() {
        // loadingDialog is set in onCreate, so the show branch is the usual path.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "加载中...", com.zensabex.shop.R.mipmap.ic_dialog_loading);
        } else {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Closes the loading dialog the same way hideLoading does before showing msg as a short toast.
     */
    @Override
    public void showFail(String msg) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFenceList(List<NewOBDFenceModel> fenceModelsList) {
        // Cleared before the null and size check, so a null or empty result empties the screen
        // instead of leaving old fences; the adapter is notified in every case.
        fenceList.clear();
        if (fenceModelsList != null && fenceModelsList.size() > 0) {
            fenceList.addAll(fenceModelsList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSuccess() {
        ToastUtils.shortToast("已删除");
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Reloads from the presenter so the list matches the data after the delete, rather than
        // removing the row locally.
        presenter.fenceList(UserSP.getUserCar());
    }

    /**
     * MAIN thread mode makes the reload start on the UI thread whatever thread posted the event.
     * TextUtils.equals also copes with a null message, which simply does nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void addFenceEvent(EventMessage message) {
        if (TextUtils.equals(message.message, "add_fence_success")) {
            presenter.fenceList(UserSP.getUserCar());
        }
    }
}
