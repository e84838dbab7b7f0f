/*
 * Stand-in for FlowLayout (com.zhy.view.flowlayout), which no registry serves.
 * Written from the app's callers: a FlowLayout of the adapter's tags. Tapping a tag selects or
 * clears it (any number may be selected); the adapter styles it and the listener gets the
 * positions now selected.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private final Set<Integer> selected = new HashSet<>();
    private TagAdapter adapter;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        remakeTags();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    /** Makes a view for each tag, selected as the adapter's selected list says. */
    @SuppressWarnings("unchecked")
    void remakeTags() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
            tag.setOnClickListener(v -> toggle(position, v));
            if (adapter.getChecked().contains(i)) {
                selected.add(i);
                adapter.onSelected(i, tag);
            } else {
                adapter.unSelected(i, tag);
            }
        }
    }

    /**
     * Nothing limits the number selected here, unlike the library's TagFlowLayout, whose
     * max_select attribute caps it.
     */
    private void toggle(int position, View tag) {
        if (selected.remove(position)) {
            adapter.unSelected(position, tag);
        } else {
            selected.add(position);
            adapter.onSelected(position, tag);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }
}
