/*
 * Turns the position sets of a MaintenanceProject into item names and lists each one as a row with
 * a delete button and a cost field. On save it sums the costs and posts the names with the total.
 * The four sets index into the three fixed name lists here and into the project's own custom list,
 * and mList holds the names in the order their rows were added. Deleting a row updates the view,
 * mList and the project's sets together, so "add more" passes on only what remains.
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
import com.zensabex.station.main.model.MaintenanceProject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * The maintenance counterpart of RepairProjectSureActivity: the chosen items (extra
 * "select_project") by name, a cost for each, and the result posted as MainEvent "project_data"
 * ("names_cost") for MaintenanceActivity.
 */
public class MaintenanceProjectSureActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds one inflated row for each entry of mList, in the same order.
     */
    private LinearLayout llProject;
    /**
     * Null when the extra is missing; then no rows are built, so the delete handler that reads it
     * is never set up.
     */
    private MaintenanceProject project;

    /** The lists of MaintenanceProjectActivity, item for item: the sets hold positions in them. */
    private final List<String> mBase = Arrays.asList("发动机机油", "机油滤清器", "空气滤清器", "空调滤清器", "燃油滤清器", "火花塞", "雨刷", "空调制冷液", "更换防冻液",
            "Pm2.5滤芯", "玻璃水");
    private final List<String> mDeep = Arrays.asList("刹车油", "刹车片", "蓄电池", "轮胎", "刹车盘", "大灯", "雾灯");
    private final List<String> mClean = Arrays.asList("发动机清洗", "空调管路清洗", "燃油系统养护", "刹车系统养护", "冷却系统养护", "水箱清洗", "进气系统清洗", "三元催化清洗", "喷油嘴清洗", "底盘装甲", "润滑系统清洗", "节气门清洗");
    /**
     * The names shown: base items first, then deep, clean and custom, each set in its own
     * iteration order.
     */
    private final List<String> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_project_sure);
        project = (MaintenanceProject) getIntent().getSerializableExtra("select_project");
        ImageView backButton = findViewById(R.id.image_title_back);
        backButton.setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("保养项目列表");
        TextView tvRight = findViewById(R.id.tv_right_text);
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
        findViewById(R.id.ll_add_more_project).setOnClickListener(this);
        llProject = findViewById(R.id.ll_project);
        if (project != null) {
            addNames(project.getBaseSet(), mBase);
            addNames(project.getDeepSet(), mDeep);
            addNames(project.getCleanSet(), mClean);
            addNames(project.getCustomSet(), project.getCustomList());
        }
        for (String name : mList) {
            View row = LayoutInflater.from(this).inflate(R.layout.layout_add_project, llProject, false);
            ((TextView) row.findViewById(R.id.tv_project_name)).setText(name);
            // The row and the name are captured per iteration, so each delete button removes its
            // own row and the first equal name in mList.
            row.findViewById(R.id.iv_delete_project).setOnClickListener(v -> {
                llProject.removeView(row);
                mList.remove(name);
                removeFromProject(name);
            });
            llProject.addView(row);
        }
    }

    /**
     * Each position must be a valid index into names; a larger one throws
     * IndexOutOfBoundsException.
     */
    private void addNames(Set<Integer> positions, List<String> names) {
        if (positions != null) {
            for (Integer position : positions) {
                mList.add(names.get(position));
            }
        }
    }

    /** Takes a removed item out of the selection, so adding more starts from what is left. */
    private void removeFromProject(String name) {
        removePosition(project.getBaseSet(), mBase, name);
        removePosition(project.getDeepSet(), mDeep, name);
        removePosition(project.getCleanSet(), mClean, name);
        removePosition(project.getCustomSet(), project.getCustomList(), name);
    }

    private static void removePosition(Set<Integer> positions, List<String> names, String name) {
        if (positions != null && names != null && names.contains(name)) {
            // Takes out the name's first index in names, boxed so it matches a set element. If a
            // name appears in more than one list, each matching set loses it. Example: 刹车油 is
            // index 0 of mDeep, so 0 leaves the deep set.
            positions.remove(Integer.valueOf(names.indexOf(name)));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right_text) {
            float cost = 0;
            // Every row needs a cost; the first empty field stops the save with a toast, and
            // nothing is posted.
            for (int i = 0; i < llProject.getChildCount(); i++) {
                String strCost = ((EditText) llProject.getChildAt(i).findViewById(R.id.et_project_cost)).getText().toString();
                if (TextUtils.isEmpty(strCost)) {
                    ToastUtils.shortToast("请输入保养项目金额");
                    return;
                }
                // Text that does not parse as a number is treated like a blank field.
                try {
                    cost += Float.parseFloat(strCost);
                } catch (NumberFormatException e) {
                    ToastUtils.shortToast("请输入保养项目金额");
                    return;
                }
            }
            // The payload is the names joined by commas, then an underscore and the float total.
            // Names A and B with costs 12.5 and 30 give "A,B_42.5"; with no rows it is "_0.0".
            RxBus.get().post(new MainEvent("project_data", TextUtils.join(",", mList) + "_" + cost));
            finish();
        } else if (v.getId() == R.id.ll_add_more_project) {
            Intent intent = new Intent(this, MaintenanceProjectActivity.class);
            intent.putExtra("select_project", project);
            startActivity(intent);
            // This screen closes once the picker opens, and the picker receives the selection,
            // possibly reduced by deletes.
            finish();
        }
    }
}
