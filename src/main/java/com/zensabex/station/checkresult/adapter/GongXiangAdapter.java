/*
 * Feeds an expandable list in which each group row shows a title and each child row shows an
 * item's picture, title, source, quantity and price. The group count comes from childList, but the
 * titles come from parentList, so the two lists must line up index by index and parentList must be
 * at least as long. Row views are recycled through holder objects stored as the view tag.
 */
package com.zensabex.station.checkresult.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensabex.huanping.component.media.AppImageDisplay;
import com.zensabex.station.checkresult.R;
import com.zensabex.station.checkresult.data.entity.ChildBean;
import com.zensabex.station.checkresult.data.entity.ParentBean;

import java.util.List;

public class GongXiangAdapter extends BaseExpandableListAdapter{
    private Context context;
    private List<ParentBean> parentList;
    private List<List<ChildBean>> childList;

    public GongXiangAdapter(Context context,List<ParentBean> parentList,List<List<ChildBean>> childList) {
        this.context = context;
        this.parentList=parentList;
        this.childList=childList;
    }

    @Override
    public int getGroupCount() {
        // getGroup and getGroupView index parentList with the positions counted here.
        return childList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    @Override
    public ParentBean getGroup(int groupPosition) {
        return parentList.get(groupPosition);
    }

    @Override
    public ChildBean getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is derived from position only: group 2 gives 2 * 998 = 1996.
        return groupPosition * 998;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Mixes group and child position: group 2, child 3 gives 2 * 456 + 3 = 915.
        return groupPosition * 456 + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Reports the position-based ids above as stable, so the list may use them to match rows
        // across data change notifications.
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ParentView holder;
        final ParentBean parent_text = (ParentBean)      getGroup(groupPosition);
        // A row is inflated only when no recycled view is offered. Otherwise the holder saved in
        // the tag supplies the text view with no new lookup.
        if (convertView == null) {
            holder = new ParentView();
            convertView= View.inflate(context, R.layout.item_expandable_group_list,null);
            holder.shop_name = (TextView) convertView.findViewById(R.id.cart_expand_1_shopname);//商店名
            convertView.setTag(holder);
        }else{
            holder = (ParentView) convertView.getTag();
        }
        holder.shop_name.setText(parent_text.title);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,   View convertView, ViewGroup parent) {
        final ChildView holder;
        final ChildBean children_text = (ChildBean)  getChild(groupPosition, childPosition);
        if (convertView == null) {
            holder = new ChildView();
            convertView= View.inflate(context, R.layout.item_expandable_child_list,null);
            holder.title = (TextView) convertView.findViewById(R.id.cart_expand_2_title);  //显示标题
            holder.source=convertView.findViewById(R.id.tv_source); //来源

            holder.image=(ImageView) convertView.findViewById(R.id.cart_expand_2_image);  // 显示图片

            holder.salenum=(TextView)convertView.findViewById(R.id.tv_num);//显示数量

            holder.salePrice = (TextView) convertView.findViewById(R.id.tv_price);   //   显示价格
            convertView.setTag(holder);

        }else{
            holder = (ChildView) convertView.getTag();
        }
        // Quantity shows with an x prefix; for example, saleNum 3 displays as x3.
        holder.salenum.setText("x"+children_text.saleNum+"");
        holder.title.setText(children_text.content);
        try {
            // The price must be an integer string; zero or negative shows as blank, and on a parse
            // failure the price is also shown as blank.
            int price = Integer.parseInt(children_text.price);
            if (price>0){
                holder.salePrice.setText(""+price);
            }else{
                holder.salePrice.setText("");
            }
        } catch (NumberFormatException e) {
            holder.salePrice.setText("");
            e.printStackTrace();
        }
        holder.source.setText(children_text.source);
        // Loads the child's picture into the row's image view, with the station placeholder image
        // as the fallback.
        AppImageDisplay.showImg("", children_text.pic, context, R.mipmap.default_m_station, holder.image);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable so the list can deliver child clicks.
        return true;
    }
    class ParentView {
        TextView shop_name;
    }

    class ChildView {
        ImageView image;
        TextView title;
        TextView salePrice;
        TextView salenum;
        TextView source;
    }
}
