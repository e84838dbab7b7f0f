/*
 * setImagesData builds one CustomImageView per Image, at most nine, and the grid lays them out as
 * square cells. columns() picks 1, 2 or 3 columns from the child count, and onMeasure sizes every
 * cell and the total height. onLayout then places the children row by row, using the measured cell
 * size and a 4 dp gap. A tap passes the tapped view and the whole images list to the listener,
 * which may be set before or after the data.
 */
package com.zensabex.station.main.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows up to nine pictures in a grid: one picture alone, two or four in two columns, the others
 * in three. A tap on a picture reports it with the whole list.
 */
public class NineGridlayout extends ViewGroup {
    private static final int MAX = 9;
    private final int gap;
    private List<Image> images;
    private OnItemClickListener mOnItemClickListener;

    public NineGridlayout(Context context) {
        this(context, null);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp gap in pixels, e.g. 12 px at density 3.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setImagesData(List<Image> list) {
        images = list;
        // Old views are removed even for null data, which leaves an empty grid of height 0.
        removeAllViews();
        if (list == null) {
            return;
        }
        // Children beyond MAX are not built, but images still holds the full list, and that full
        // list is what the listener gets.
        for (int i = 0; i < list.size() && i < MAX; i++) {
            final CustomImageView view = new CustomImageView(getContext());
            view.setUrl(list.get(i).getUrl());
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, images);
                }
            });
            addView(view);
        }
    }

    private int columns() {
        int count = getChildCount();
        // For example, 1 child gives 1 column, 4 children give 2 columns, and 5 children give 3
        // columns.
        return count == 1 ? 1 : (count == 2 || count == 4) ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int columns = columns();
        // The cell is one third of the width less two gaps, even with 1 or 2 columns, so those
        // grids don't fill the width. For example, width 1080 and gap 12 give (1080 - 24) / 3 =
        // 352.
        int cell = (width - gap * 2) / 3;
        // A lone picture with a positive width is drawn at twice the cell size, capped at the full
        // width: 704 in the example above.
        if (count == 1 && images != null && images.get(0).getWidth() > 0) {
            cell = Math.min(width, cell * 2);
        }
        // Ceiling division: 5 children in 3 columns give (5 + 2) / 3 = 2 rows.
        int rows = (count + columns - 1) / columns;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Two rows of 352 give 2 * 352 + 12 = 716. With no children there are 0 rows and a height
        // of 0.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Uses each child's measured width, so an enlarged lone picture still sits at (0, 0)
            // with its doubled size.
            int cell = child.getMeasuredWidth();
            int left = (i % columns) * (cell + gap);
            int top = (i / columns) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CustomImageView view, List<Image> images);
    }
}
