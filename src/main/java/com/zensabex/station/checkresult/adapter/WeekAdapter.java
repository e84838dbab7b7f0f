/*
 * Shows a horizontal strip of labels built from a list of strings and highlights one selected
 * position with white text on a drawable background. The selection lives in mClickPositon and only
 * changes through changePostion, which redraws all rows when the position differs. A tap on a row
 * does not change the highlight by itself; it only passes the row position to the
 * OnWeekClickListener, so the caller must call changePostion to move the selection.
 */
package com.zensabex.station.checkresult.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.station.checkresult.R;

import java.util.List;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.MyViewHolder> {

    private Context context;
    private List<String> weekList;
    /**
     * Starts at 0, so the first item is highlighted until changePostion is called.
     */
    public int mClickPositon;
    private OnWeekClickListener onWeekClickListener;

    public WeekAdapter(Context context, List<String> weekList) {
        this.context = context;
        this.weekList = weekList;
    }

    public void setOnWeekClickListener(OnWeekClickListener onWeekClickListener) {
        this.onWeekClickListener = onWeekClickListener;
    }

    /**
     * Calling with the current position does nothing, which avoids a needless full redraw.
     */
    public void changePostion(int position) {
        if(mClickPositon!=position){
            mClickPositon = position;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so layout parameters from the item layout's root are not
        // applied against the RecyclerView.
        View view = View.inflate(context, R.layout.item_week_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder viewHolder, final int position) {
        // Drops the first five characters of each entry; a string shorter than five characters
        // throws StringIndexOutOfBoundsException.
        final String s=weekList.get(position).substring(5);
        viewHolder.tvText.setText(s);
        viewHolder.itemView.setTag(position);
        if (mClickPositon == position) {
            viewHolder.tvText.setTextColor(ContextCompat.getColor(context,R.color.white));
            viewHolder.tvText.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_week_item));
        } else {
            viewHolder.tvText.setTextColor(ContextCompat.getColor(context,R.color.black));
            // The background is cleared for unselected rows so a recycled view does not keep the
            // highlight.
            viewHolder.tvText.setBackground(null);

        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWeekClickListener != null) {
                    onWeekClickListener.scrollMid(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return weekList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        FrameLayout flView;
        TextView tvText;

        MyViewHolder(View itemView) {
            super(itemView);
            flView = (FrameLayout) itemView.findViewById(R.id.fl_view);
            tvText = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }

    public interface OnWeekClickListener {
        void scrollMid(int pos);
    }
}
