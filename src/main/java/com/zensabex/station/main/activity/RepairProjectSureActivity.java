/*
 * Shows each chosen repair item as a row with a cost field, lets rows be deleted or the picker
 * reopened, and on save posts the joined names and total cost over RxBus. onCreate takes the
 * project from the "select_project" extra. initListString turns its position sets into names, and
 * initView inflates one row per name. mList and the children of llProject are kept in the same
 * order, so name i belongs to row i. A deletion therefore has to update both, along with the
 * project's sets.
 */
package com.zensabex.station.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.shop.bean.MainEvent;
import com.zensabex.station.main.R;
import com.zensabex.station.main.model.RepairProject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class RepairProjectSureActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llProject, llAddMoreProject;

    private RepairProject project;

    /**
     * Must match RepairProjectActivity's lists item for item, because the stored positions are
     * read against them.
     */
    private List<String> mCommon = Arrays.asList("补胎", "换胎", "轮胎拆装", "检查轮胎", "钣金喷锡", "换保险杠");
    private List<String> mOther = Arrays.asList("修门窗锁", "更换大灯", "更换刹车片", "更换刹车盘", "调整更换后视镜", "修换发动机", "更换电瓶");
    private List<String> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_project_sure);
        project = (RepairProject) getIntent().getSerializableExtra("select_project");
        RxBus.get().register(this);
        initTitle();
        initListString();
        initView();
    }

    private void initTitle() {
        ImageView iv_title_back = findViewById(R.id.image_title_back);
        iv_title_back.setOnClickListener((v) -> onBackPressed());

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("维修项目列表");

        TextView tv_right_text = findViewById(R.id.tv_right_text);
        tv_right_text.setText("保存");
        tv_right_text.setOnClickListener(this);
        tv_right_text.setVisibility(View.VISIBLE);
    }

    /**
     * Collects names in this order: common first, then other, then custom. Within each group the
     * order is the set's iteration order. A null project leaves mList empty, so no rows are shown.
     */
    private void initListString() {
        if (project != null) {
            Set<Integer> commonSet = project.getCommonSet();
            if (commonSet != null) {
                for (Integer index : commonSet) {
                    mList.add(mCommon.get(index));
                }
            }
            Set<Integer> otherSet = project.getOtherSet();
            if (otherSet != null) {
                for (Integer index : otherSet) {
                    mList.add(mOther.get(index));
                }
            }
            Set<Integer> customSet = project.getCustomSet();
            List<String> customList = project.getCustomList();
            if (customSet != null) {
                for (Integer index : customSet) {
                    // Relies on the custom list being present whenever a custom set is.
                    mList.add(customList.get(index));
                }
            }
        }
    }

    private void initView() {
        llProject = findViewById(R.id.ll_project);
        llAddMoreProject = findViewById(R.id.ll_add_more_project);
        llAddMoreProject.setOnClickListener(this);
        for (int i = 0; i < mList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_add_project, null);
            TextView tv_project_name = view.findViewById(R.id.tv_project_name);
            EditText et_project_cost = view.findViewById(R.id.et_project_cost);
            ImageView iv_delete_project = view.findViewById(R.id.iv_delete_project);

            String projectName = mList.get(i);
            // Finds the row by name at click time rather than keeping i, because earlier deletions
            // shift positions. For example, after row 0 is deleted, the row that was at 2 is now
            // at 1.
            iv_delete_project.setOnClickListener((v) -> {
                if (mList.contains(projectName)) {
                    // Runs before mList.remove so that indexOf still finds the name.
                    llProject.removeViewAt(mList.indexOf(projectName));
                    deleteProject(projectName);
                    mList.remove(projectName);
                }
            });
            tv_project_name.setText(projectName);
            llProject.addView(view);
        }
    }

    /**
     * Set by getProjectCost and read in onClick straight after that call.
     */
    private boolean isCostEmpty = false;

    /**
     * Drops the item's position from whichever selection set holds it, so the picker reopens
     * without it. The int index is autoboxed, so remove takes out that value, not an element at
     * that position.
     */
    private void deleteProject(String projectName) {
        if (mCommon.contains(projectName)) {
            int index = mCommon.indexOf(projectName);
            project.getCommonSet().remove(index);
        }
        if (mOther.contains(projectName)) {
            int index = mOther.indexOf(projectName);
            project.getOtherSet().remove(index);
        }
        Set<Integer> customSet = project.getCustomSet();
        List<String> customList = project.getCustomList();
        if (customList != null && customList.size() > 0) {
            if (customList.contains(projectName)) {
                customSet.remove(customList.indexOf(projectName));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_right_text) {
            String projects = getProjects();
            float cost = getProjectCost();
            if (isCostEmpty) {
                ToastUtils.shortToast("请输入保养项目金额");
            } else {
                // The payload is names and total joined by an underscore. For example, rows A at
                // 20 and B at 15.5 give "A,B_35.5".
                MainEvent event = new MainEvent("repair_project_data", projects + "_" + cost);
                RxBus.get().post(event);
                finish();
            }
        } else if (id == R.id.ll_add_more_project) {
            // Sends the project back with any deletions, so the picker reopens showing what
            // remains.
            Intent intent = new Intent(RepairProjectSureActivity.this, RepairProjectActivity.class);
            intent.putExtra("select_project", project);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Joins the names with commas and no trailing comma. An empty list gives "".
     */
    private String getProjects() {
        String projects = "";
        if (null != mList && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (i == (mList.size() - 1)) {
                    projects += mList.get(i);
                } else {
                    projects += mList.get(i) + ",";
                }
            }
        }
        return projects;
    }

    /**
     * Adds up the cost fields of every row. A blank or unparseable field sets isCostEmpty but does
     * not stop the loop. With no rows the result is 0 and the flag stays false.
     */
    private float getProjectCost() {
        int childCount = llProject.getChildCount();
        float cost = 0;
        // Reset on each call so that a failure from an earlier save attempt does not persist.
        isCostEmpty = false;
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = llProject.getChildAt(i);
                String strCost = ((EditText) view.findViewById(R.id.et_project_cost)).getText().toString();
                if (TextUtils.isEmpty(strCost)) {
                    isCostEmpty = true;
                } else {
                    // Text that does not parse as a number is treated like a blank field.
                    try {
                        cost += Float.parseFloat(strCost);
                    } catch (NumberFormatException e) {
                        isCostEmpty = true;
                    }
                }
            }
        }
        return cost;
    }
}
