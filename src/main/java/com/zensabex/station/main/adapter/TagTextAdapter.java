/*
 * Shows a list of strings as selectable tags in a FlowLayout. getView inflates one TextView per
 * string, and the selection callbacks restyle that same view. Selected tags get white text on the
 * round_corner_5_selected background, and unselected ones get color_696969 text on round_corner_5.
 */
package com.zensabex.station.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zensabex.station.main.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagTextAdapter extends TagAdapter<String> {
    private LayoutInflater mInflater;
    private Context mContext;

    public TagTextAdapter(Context context, List<String> data) {
        super(data);
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // attachToRoot is false so that the FlowLayout adds the view itself. The cast needs
        // tab_layout's root element to be a TextView, or it throws ClassCastException.
        TextView tv = (TextView) mInflater.inflate(R.layout.tab_layout,
                parent, false);
        tv.setText(s);
        return tv;
    }

    @Override
    public void onSelected(int position, View view) {
        TextView tv = (TextView) view;
        // mContext is kept only so that these colour lookups can resolve resources after
        // construction.
        tv.setTextColor(mContext.getResources().getColor(R.color.white));
        tv.setBackgroundResource(R.drawable.round_corner_5_selected);
    }

    @Override
    public void unSelected(int position, View view) {
        TextView tv = (TextView) view;
        tv.setTextColor(mContext.getResources().getColor(R.color.color_696969));
        tv.setBackgroundResource(R.drawable.round_corner_5);
    }
}
