/*
 * Stand-in for FlowLayout (com.zhy.view.flowlayout), which no registry serves.
 * Written from the app's callers: the tags of a TagFlowLayout over the caller's own list (kept,
 * not copied). The app's subclass makes each tag's view and styles it when it is selected or not.
 * setSelectedList gives the positions selected whenever the tags are (re)made; notifyDataChanged
 * remakes them from the list.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> checked = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    public void setSelectedList(Set<Integer> set) {
        checked.clear();
        if (set != null) {
            checked.addAll(set);
        }
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (layout != null) {
            layout.remakeTags();
        }
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    Set<Integer> getChecked() {
        return checked;
    }
}
