/*
 * Lists stations near the user's stored location and returns the picked one to the caller.
 * onCreate sends the location to MallChooseStationPresenter, and showStation appends the result to
 * the list the adapter renders. Tapping a row marks it chosen and returns its id as "mid" and its
 * name as "name" under result code 2. The default button returns empty strings under the same
 * code, and back closes without a result.
 */
package com.zensabex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.shop.R;
import com.zensabex.shop.adapter.MallChooseStationAdapter;
import com.zensabex.shop.bean.MallStationBean;
import com.zensabex.shop.contract.MallChooseStationContract;
import com.zensabex.shop.presenter.MallChooseStationPresenter;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class MallChooseStationActivity extends BaseActivity implements MallChooseStationContract.View {

    private TextView tvBack;
    private RecyclerView rvStationList;
    /**
     * Created at declaration and shared with the adapter, so showStation only needs to append and
     * notify.
     */
    private List<MallStationBean> listData= new ArrayList<>();
    private MallChooseStationAdapter adapter;
    private TextView tvDefault;
    private MallChooseStationPresenter presenter;
    private LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_choose_station);
        loadingDialog = new LoadingDialog(this, "加载中...", R.mipmap.ic_dialog_loading);
        presenter = new MallChooseStationPresenter(this);
        tvDefault = (TextView) findViewById(R.id.tv_default);
        tvBack = (TextView) findViewById(R.id.tv_back);
        rvStationList = (RecyclerView) findViewById(R.id.rv_station_list);
        // showStation calls the adapter, so this relies on the response arriving after the adapter
        // is set up a few lines below.
        presenter.chooseStation(UserSP.getLocationLat(), UserSP.getLocationLng());
        adapter = new MallChooseStationAdapter(this, listData, R.layout.layout_choose_station_item);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvStationList.setLayoutManager(manager);
        rvStationList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Leaves exactly one chosen flag set. For example, with three stations and
                // position 1 tapped, the flags become false, true, false.
                for (int i=0; i<listData.size(); i++){
                    if (i== position){
                        listData.get(i).setChoosed(true);
                    }else{
                        listData.get(i).setChoosed(false);
                    }
                }
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // The caller reads the station id from "mid" and its label from "name".
                intent.putExtra("mid", listData.get(position).getId());
                intent.putExtra("name", listData.get(position).getName());
                setResult(2, intent);
                finish();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without setResult gives the caller RESULT_CANCELED and no extras.
                finish();
            }
        });
        tvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Empty strings under the same result code let the caller tell the default choice
                // from a real station.
                intent.putExtra("mid","");
                intent.putExtra("name", "");
                setResult(2, intent);
                finish();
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
    public void showStation(List<MallStationBean> station) {
        // Appends without clearing; onCreate sends one request, so the list fills once per screen.
        listData.addAll(station);
        adapter.notifyDataSetChanged();
    }
}
