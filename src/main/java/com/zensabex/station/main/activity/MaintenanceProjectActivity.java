/*
 * Lets the user pick maintenance items from three fixed tag groups plus a custom group they add
 * to, keeping the picks in a MaintenanceProject. onCreate takes a MaintenanceProject passed as the
 * "select_project" extra, or a new one, builds the four TagFlowLayout adapters in initView, then
 * restores saved selections in initTabAdapter; that order matters because the adapters are created
 * in initView. Each group's select listener writes its position set straight into project. Confirm
 * passes project on to MaintenanceProjectSureActivity and finishes this screen.
 */
package com.zensabex.station.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.TagTextAdapter;
import com.zensabex.station.main.model.MaintenanceProject;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 保养项目选择
 */


public class MaintenanceProjectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Selections are stored as index sets into these fixed lists, so reordering or inserting items
     * changes what a saved index refers to.
     */
    private List<String> mBase = Arrays.asList("发动机机油", "机油滤清器", "空气滤清器", "空调滤清器", "燃油滤清器", "火花塞", "雨刷", "空调制冷液", "更换防冻液",
            "Pm2.5滤芯", "玻璃水");
    private List<String> mDeep = Arrays.asList("刹车油", "刹车片", "蓄电池", "轮胎", "刹车盘", "大灯", "雾灯");
    private List<String> mClean = Arrays.asList("发动机清洗", "空调管路清洗", "燃油系统养护", "刹车系统养护", "冷却系统养护", "水箱清洗", "进气系统清洗", "三元催化清洗", "喷油嘴清洗", "底盘装甲", "润滑系统清洗", "节气门清洗");

    private TagTextAdapter baseTagAdapter;
    private TagTextAdapter deepTagAdapter;
    private TagTextAdapter cleanTagAdapter;
    private TagTextAdapter customTagAdapter;
    /**
     * Backs the custom tag adapter; it grows from the restored custom list and from dialog
     * entries, and the adapter is notified after each addition.
     */
    private List<String> mCustom = new ArrayList<>();
    private MaintenanceProject project;


    private TagFlowLayout tab_flow_base;
    private TagFlowLayout tab_flow_deep;
    private TagFlowLayout tab_flow_clean;
    private TagFlowLayout tab_flow_custom;
    private TextView tv_custom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_project);
        project = (MaintenanceProject) getIntent().getSerializableExtra("select_project");
        if (project == null) {
            project = new MaintenanceProject();
        }
        initTitle();
        initView();
        initTabAdapter();
    }

    private void initTabAdapter() {
        if (project != null) {
            Set<Integer> selectedList = project.getBaseSet();
            if (selectedList != null) {
                baseTagAdapter.setSelectedList(selectedList);
            }
            Set<Integer> selectedList1 = project.getDeepSet();
            if (selectedList1 != null) {
                deepTagAdapter.setSelectedList(selectedList1);
            }
            Set<Integer> selectedList2 = project.getCleanSet();
            if (selectedList2 != null) {
                cleanTagAdapter.setSelectedList(selectedList2);
            }
            // The custom items are restored before the custom selection, so the selected indexes
            // point at items that already exist.
            List<String> customList = project.getCustomList();
            if (customList != null && customList.size() > 0) {
                mCustom.addAll(customList);
                customTagAdapter.notifyDataChanged();
            }
            Set<Integer> customSet = project.getCustomSet();
            if (customSet != null) {
                customTagAdapter.setSelectedList(customSet);
            }
        }

    }

    private void initView() {
        tab_flow_base = findViewById(R.id.tab_flow_base);
        tab_flow_deep = findViewById(R.id.tab_flow_deep);
        tab_flow_clean = findViewById(R.id.tab_flow_clean);
        tab_flow_custom = findViewById(R.id.tab_flow_custom);
        tv_custom = findViewById(R.id.tv_custom);
        baseMaintenance();
        deepMaintenance();
        cleanMaintenance();
        customMaintenance();
        tv_custom.setOnClickListener(this);
    }

    //处理自定义项目的流式布局和点击增加选项
    private void customMaintenance() {
        customTagAdapter = new TagTextAdapter(this, mCustom);
        tab_flow_custom.setAdapter(customTagAdapter);
        tab_flow_custom.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Stores the mCustom list object itself alongside the selected positions.
                project.setCustomList(mCustom);
                project.setCustomSet(selectPosSet);
            }
        });
    }

    //清洗养护流式布局项目处理
    private void cleanMaintenance() {
        cleanTagAdapter = new TagTextAdapter(this, mClean);
        tab_flow_clean.setAdapter(cleanTagAdapter);
        tab_flow_clean.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                project.setCleanSet(selectPosSet);
            }
        });
    }

    //深度保养流式布局项目处理
    private void deepMaintenance() {
        deepTagAdapter = new TagTextAdapter(this, mDeep);
        tab_flow_deep.setAdapter(deepTagAdapter);
        tab_flow_deep.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                project.setDeepSet(selectPosSet);
            }
        });
    }

    //基本保养流式布局项目处理
    private void baseMaintenance() {
        baseTagAdapter = new TagTextAdapter(this, mBase);
        tab_flow_base.setAdapter(baseTagAdapter);
        tab_flow_base.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                project.setBaseSet(selectPosSet);
            }
        });

    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        findViewById(R.id.image_title_back).setOnClickListener(v -> onBackPressed());
        TextView mTitle = findViewById(R.id.tv_title);
        mTitle.setText("保养项目");
        TextView rightText = findViewById(R.id.tv_right_text);
        rightText.setText("确定");
        rightText.setOnClickListener(this);
        rightText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_right_text) {
            // project travels as a Serializable extra under the same "select_project" key this
            // screen reads, and finish removes this screen from the back stack.
            Intent intent = new Intent(this, MaintenanceProjectSureActivity.class);
            intent.putExtra("select_project", project);
            startActivity(intent);
            finish();
        } else if (id == R.id.tv_custom) {
            showConfirmDialog();
        }
    }

    //自定义项目dialog
    private void showConfirmDialog() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        final View view = View.inflate(this, R.layout.dialog_confirm, null);
        EditText et_add_project = (EditText) view.findViewById(R.id.et_add_project);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        dialog.setView(view);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        tv_cancel.setOnClickListener(v -> alertDialog.dismiss());
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String customProject = et_add_project.getText().toString();
                // Empty input adds nothing and just closes the dialog.
                if (!TextUtils.isEmpty(customProject)) {
                    mCustom.add(customProject);
                    customTagAdapter.notifyDataChanged();
                    // After an addition every custom item becomes selected, e.g. two existing
                    // items plus a new one give {0, 1, 2}, replacing any earlier deselection.
                    Set<Integer> customList = new HashSet<>();
                    for (int i = 0; i < mCustom.size(); i++) {
                        customList.add(i);
                    }
                    customTagAdapter.setSelectedList(customList);
                    project.setCustomSet(customList);
                    project.setCustomList(mCustom);

                }
                alertDialog.dismiss();
            }
        });


    }
}
