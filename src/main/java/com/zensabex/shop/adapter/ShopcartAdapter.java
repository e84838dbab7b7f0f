/*
 * Feeds an expandable cart list. Groups come from a list of stations, and each group's goods are
 * looked up in a map by the station's id. Row views are reused through convertView, so every bind
 * resets the check state and replaces the click listeners. A check box click first writes the new
 * state into the bean and then tells the CheckInterface. The -/+ buttons only pass the row and its
 * count view to the ModifyCountInterface and leave the count itself unchanged. The check and count
 * listeners are called directly, so they must be set before any row can be clicked.
 */
package com.zensabex.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.shop.R;
import com.zensabex.shop.bean.GoodsInfo;
import com.zensabex.shop.bean.StoreInfo;

import java.util.List;
import java.util.Map;

/**
 * The cart: a group per station with its check box, and its goods with a check box, picture, name,
 * price and count; while the group is being edited a row shows -/+ to change the count. Check
 * boxes set the row's choosed flag and tell the CheckInterface; -/+ tell the ModifyCountInterface,
 * which changes the count once the server has.
 */
public class ShopcartAdapter extends BaseExpandableListAdapter {

    /**
     * Called after a check box click, once the bean's choosed flag already holds the new state.
     */
    public interface CheckInterface {
        void checkGroup(int groupPosition, boolean isChecked);

        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    /**
     * Handles count changes for a goods row. showCountView is the row's tv_number text view, so
     * the listener can write the new count into it. isChecked is the row's check state at the
     * moment of the click.
     */
    public interface ModifyCountInterface {
        void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void doUpdate(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void childDelete(int groupPosition, int childPosition);
    }

    public interface GroupEditorListener {
        void groupEditor(int groupPosition);
    }

    private final List<StoreInfo> groups;
    /**
     * Maps each station to its goods, keyed by StoreInfo.getId(). Every group's id needs an entry
     * here, or getChildrenCount and getChild cannot resolve its goods.
     */
    private final Map<String, List<GoodsInfo>> children;
    private final Context context;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private GroupEditorListener groupEditorListener;

    public ShopcartAdapter(List<StoreInfo> groups, Map<String, List<GoodsInfo>> children, Context context) {
        this.groups = groups;
        this.children = children;
        this.context = context;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public void setGroupEditorListener(GroupEditorListener groupEditorListener) {
        this.groupEditorListener = groupEditorListener;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Looks up the group's goods by station id. If a group's id has no list in the map, this
        // throws a NullPointerException.
        return children.get(groups.get(groupPosition).getId()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition).getId()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which shift when groups or goods are removed. For that reason
        // hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable as list items; the user acts through the check boxes and the -/+
        // buttons instead.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; a new one is inflated only when none is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_shopcart_group_item, parent, false);
        }
        final StoreInfo group = groups.get(groupPosition);
        final CheckBox checkBox = convertView.findViewById(R.id.cb_group);
        // This is set before the click listener is replaced. setChecked does not fire an
        // OnClickListener, so rebinding a recycled row sends no callback.
        checkBox.setChecked(group.isChoosed());
        // When an OnClickListener runs, the check box has already toggled, so isChecked() gives
        // the new state. Example: clicking an unchecked group sets choosed to true and calls
        // checkGroup(groupPosition, true).
        checkBox.setOnClickListener(v -> {
            group.setChoosed(checkBox.isChecked());
            checkInterface.checkGroup(groupPosition, checkBox.isChecked());
        });
        ((TextView) convertView.findViewById(R.id.tv_group_name)).setText(group.getName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_shopcart_child_item, parent, false);
        }
        // Resolves the goods through the station-id map, the same way getChildrenCount does.
        final GoodsInfo child = (GoodsInfo) getChild(groupPosition, childPosition);
        final CheckBox checkBox = convertView.findViewById(R.id.cb_child);
        checkBox.setChecked(child.isChoosed());
        checkBox.setOnClickListener(v -> {
            child.setChoosed(checkBox.isChecked());
            checkInterface.checkChild(groupPosition, childPosition, checkBox.isChecked());
        });
        // Loads the goods picture into the row and passes ic_default_goods as the default picture.
        AppImageDisplay.showImg("", child.getImage(), context, R.mipmap.ic_default_goods,
                (ImageView) convertView.findViewById(R.id.iv_goods_photo));
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(child.getName());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(String.format("￥%.2f", child.getPrice()) + "/" + child.getUnit());
        ((TextView) convertView.findViewById(R.id.tv_count)).setText("x" + child.getQuantity());
        // tv_number is the count inside the -/+ editor. This is the view handed to the count
        // listener, which writes any new count into it.
        final TextView countView = convertView.findViewById(R.id.tv_number);
        countView.setText(String.valueOf(child.getQuantity()));
        // The group's editor flag picks one of two count displays. When not editing, the read-only
        // count shows in tv_count; when editing, the -/+ editor shows. Example: quantity 3 with
        // editing false shows "x3" and hides ll_count_editor.
        boolean editing = groups.get(groupPosition).isActionBarEditor();
        convertView.findViewById(R.id.tv_count).setVisibility(editing ? View.GONE : View.VISIBLE);
        convertView.findViewById(R.id.ll_count_editor).setVisibility(editing ? View.VISIBLE : View.GONE);
        // Reads the check state when the button is clicked and passes it on with the row's
        // positions. The count is not changed here.
        convertView.findViewById(R.id.tv_reduce).setOnClickListener(v ->
                modifyCountInterface.doDecrease(groupPosition, childPosition, countView, checkBox.isChecked()));
        convertView.findViewById(R.id.tv_add).setOnClickListener(v ->
                modifyCountInterface.doIncrease(groupPosition, childPosition, countView, checkBox.isChecked()));
        return convertView;
    }
}
