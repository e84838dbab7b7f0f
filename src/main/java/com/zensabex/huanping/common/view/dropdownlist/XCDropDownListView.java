/*
 * A horizontal row built in code: an EditText that takes the spare width, then an arrow label.
 * Tapping the arrow opens a modal ListPopupWindow anchored to the row. The popup lists the items
 * from a list that its adapter reads directly, and picking one writes that item into the field and
 * closes the popup.
 */
package com.zensabex.huanping.common.view.dropdownlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A text field with a ▼ button that drops down a list of items; the chosen item becomes the
 * text, which can also be typed.
 */
public class XCDropDownListView extends LinearLayout {
    private final EditText editText;
    private final ListPopupWindow popup;
    /**
     * Backs the adapter, so it is changed only in place and each change is followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<String> items = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    public XCDropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        // A width of 0 with weight 1 lets the field take all the width the arrow leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView arrow = new TextView(context);
        arrow.setText("▼");
        // Padding values are in pixels.
        arrow.setPadding(20, 10, 20, 10);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        popup = new ListPopupWindow(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        popup.setAdapter(adapter);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            editText.setText(items.get(position));
            popup.dismiss();
        });
        arrow.setOnClickListener(v -> {
            // With no items the popup is not opened, so an empty list never shows.
            if (!items.isEmpty()) {
                popup.show();
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public void setItemsData(ArrayList<String> data) {
        // Copies the data, so later changes to the caller's list do not reach the popup; a null
        // list throws.
        items.clear();
        items.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
