/*
 * Lets the user pick repair items from two fixed tag groups and a custom group they can extend,
 * and records the picks in a RepairProject as sets of tag positions. onCreate reads the project
 * from the "select_project" extra. initView then builds the three adapters, and only after that
 * does initTabAdapter restore earlier picks into them. From then on, each group's select listener
 * writes its position set back into the project. The confirm button passes the project to
 * RepairProjectSureActivity and closes this screen.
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
import com.zensabex.station.main.model.RepairProject;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 创建维修项目
 **/
public class RepairProjectActivity extends BaseActivity implements View.OnClickListener {

    private TagFlowLayout tab_flow_common, tab_flow_other, tab_flow_custom;
    private TextView tv_custom;

    /**
     * Positions in this list are what the project stores. RepairProjectSureActivity turns them
     * back into names with its own copy of the list, so both lists must keep the same items in the
     * same order.
     */
    private List<String> mCommon = Arrays.asList("补胎", "换胎", "轮胎拆装", "检查轮胎", "钣金喷锡", "换保险杠");
    private List<String> mOther = Arrays.asList("修门窗锁", "更换大灯", "更换刹车片", "更换刹车盘", "调整更换后视镜", "修换发动机", "更换电瓶");
    /**
     * Backs customTagAdapter, so any change to it must be followed by notifyDataChanged for the
     * tags to redraw.
     */
    private List<String> mCustom = new ArrayList<>();

    private TagTextAdapter commonTagAdapter, otherTagAdapter, customTagAdapter;

    private RepairProject project;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_project);
        // Null when the screen opens without an earlier selection. An empty project is put in its
        // place so the listeners can always write into it.
        project = (RepairProject) getIntent().getSerializableExtra("select_project");
        if (project == null) {
            project = new RepairProject();
        }
        initTitle();
        initView();
        // Must run after initView, because it uses the adapters that initView creates.
        initTabAdapter();
    }

    /**
     * Restores a selection carried back from the confirm screen. Custom names go into mCustom
     * before customSet is applied, since that set holds positions in that list.
     */
    private void initTabAdapter() {
        if (project != null) {
            Set<Integer> commonSet = project.getCommonSet();
            if (commonSet != null) {
                commonTagAdapter.setSelectedList(commonSet);
            }
            Set<Integer> otherSet = project.getOtherSet();
            if (otherSet != null) {
                otherTagAdapter.setSelectedList(otherSet);
            }
            List<String> customList = project.getCustomList();
            if (customList != null && customList.size() > 0){
                mCustom.addAll(customList);
                customTagAdapter.notifyDataChanged();
            }
            Set<Integer> customSet = project.getCustomSet();
            if (customSet != null) {
                customTagAdapter.setSelectedList(customSet);
            }
        }
    }

    private void initTitle() {
        ImageView iv_title_back = findViewById(R.id.image_title_back);
        iv_title_back.setOnClickListener((v) -> onBackPressed());

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("维修项目");

        TextView tv_right_text = findViewById(R.id.tv_right_text);
        tv_right_text.setText("确定");
        tv_right_text.setOnClickListener(this);
        tv_right_text.setVisibility(View.VISIBLE);
    }

    private void initView() {
        tab_flow_common = findViewById(R.id.tab_flow_common);
        tab_flow_other = findViewById(R.id.tab_flow_other);
        tab_flow_custom = findViewById(R.id.tab_flow_custom);
        tv_custom = findViewById(R.id.tv_custom);

        commonRepair();
        otherRepair();
        customRepair();

        tv_custom.setOnClickListener(this);
    }

    private void customRepair() {
        customTagAdapter = new TagTextAdapter(RepairProjectActivity.this, mCustom);
        tab_flow_custom.setAdapter(customTagAdapter);
        // Stores the custom list with each selection so the confirm screen can turn the custom
        // positions back into names.
        tab_flow_custom.setOnSelectListener((selectPosSet) -> {
            project.setCustomList(mCustom);
            project.setCustomSet(selectPosSet);
        });
    }

    private void otherRepair() {
        otherTagAdapter = new TagTextAdapter(RepairProjectActivity.this, mOther);
        tab_flow_other.setAdapter(otherTagAdapter);
        tab_flow_other.setOnSelectListener((selectPosSet) -> {
            project.setOtherSet(selectPosSet);
        });
    }

    private void commonRepair() {
        commonTagAdapter = new TagTextAdapter(RepairProjectActivity.this, mCommon);
        tab_flow_common.setAdapter(commonTagAdapter);
        tab_flow_common.setOnSelectListener((selectPosSet) -> {
            project.setCommonSet(selectPosSet);
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_right_text) {
            Intent intent = new Intent(this, RepairProjectSureActivity.class);
            intent.putExtra("select_project", project);
            startActivity(intent);
            // Finishes so that Back from the confirm screen does not return to this picker.
            finish();
        } else if (id == R.id.tv_custom) {
            showConfirmDialog();
        }
    }

    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_confirm, null);
        EditText etAddProject = view.findViewById(R.id.et_add_project);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        tv_cancel.setOnClickListener((v) -> {
            alertDialog.dismiss();
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the project field, which is why the field is reached below
                // through RepairProjectActivity.this.
                String project = etAddProject.getText().toString();
                // Blank input adds nothing and only closes the dialog.
                if (!TextUtils.isEmpty(project)) {
                    mCustom.add(project);
                    customTagAdapter.notifyDataChanged();

                    // After an add, every custom tag is selected, earlier ones included. For
                    // example, with three custom tags the set becomes {0, 1, 2}, and this replaces
                    // any earlier custom selection.
                    Set<Integer> set = new HashSet<>();
                    for (int i = 0; i < mCustom.size(); i++) {
                        set.add(i);
                    }
                    customTagAdapter.setSelectedList(set);
                    RepairProjectActivity.this.project.setCustomSet(set);
                    RepairProjectActivity.this.project.setCustomList(mCustom);
                }
                alertDialog.dismiss();
            }
        });
    }
}
