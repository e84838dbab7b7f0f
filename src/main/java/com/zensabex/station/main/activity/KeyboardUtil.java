/*
 * Builds a custom keyboard as a GridLayout laid over the activity's content, and it types into one
 * EditText. fillKeys picks the key set from the field's text. onKey edits the text at the cursor
 * and then calls fillKeys again, so the keys switch between provinces and letters as the field
 * empties or fills. The caller shows and hides the keyboard, and hideSoftInputMethod keeps the
 * system keyboard from appearing alongside it.
 */
package com.zensabex.station.main.activity;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import com.zensabex.station.main.R;

/**
 * The plate-number keyboard, shown at the bottom of the screen over the form: the provinces'
 * short names for the plate's first character, then letters and digits; a delete key and a done
 * key that hides it.
 */
class KeyboardUtil {
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String LETTERS = "1234567890QWERTYUPASDFGHJKLZXCVBNM";
    private static final String DELETE = "删除", DONE = "完成";
    /**
     * Ten columns per row: every single-character key takes one column, and the delete and done
     * keys take two each.
     */
    private static final int COLUMNS = 10;

    private final Activity mActivity;
    private final EditText mEditText;
    private final GridLayout mKeyboard;
    /**
     * Records which key set is laid out now, so fillKeys can skip a rebuild when the set would not
     * change.
     */
    private boolean mProvinces;

    KeyboardUtil(Activity activity, EditText editText) {
        mActivity = activity;
        mEditText = editText;
        mKeyboard = new GridLayout(activity);
        mKeyboard.setColumnCount(COLUMNS);
        mKeyboard.setBackgroundResource(R.color.home_keyboard_bg);
        // Starts hidden; showKeyboard fills the keys before making it visible.
        mKeyboard.setVisibility(View.GONE);
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Added as the last child of the content frame, so it draws over the layout, pinned to the
        // bottom and as tall as its rows.
        content.addView(mKeyboard, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    boolean isShow() {
        return mKeyboard.getVisibility() == View.VISIBLE;
    }

    void showKeyboard() {
        fillKeys();
        mKeyboard.setVisibility(View.VISIBLE);
    }

    void hideKeyboard() {
        mKeyboard.setVisibility(View.GONE);
    }

    /**
     * Keeps the system keyboard away from the plate field, which takes its input from this one.
     */
    void hideSoftInputMethod() {
        mEditText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /** The provinces while the plate is empty, then letters and digits. */
    private void fillKeys() {
        // Example: an empty field gives the province set; once one character is typed the length
        // is 1 and the letters replace them.
        boolean provinces = mEditText.getText().length() == 0;
        // The child count check makes the first call build keys even when the field is non-empty
        // and matches the initial false of mProvinces.
        if (mKeyboard.getChildCount() > 0 && provinces == mProvinces) {
            return;
        }
        mProvinces = provinces;
        mKeyboard.removeAllViews();
        String keys = provinces ? PROVINCES : LETTERS;
        // LETTERS has 34 characters: three full rows of ten and four keys on the fourth row, where
        // delete and done then take two columns each.
        for (int i = 0; i < keys.length(); i++) {
            addKey(String.valueOf(keys.charAt(i)), 1);
        }
        addKey(DELETE, 2);
        addKey(DONE, 2);
    }

    private void addKey(String text, int span) {
        Button key = new Button(mActivity);
        key.setText(text);
        // Zero minimum widths and zero padding let a button shrink to its share of the row, so the
        // button's default minimum width cannot widen its column.
        key.setMinWidth(0);
        key.setMinimumWidth(0);
        key.setPadding(0, 0, 0, 0);
        key.setOnClickListener(v -> onKey(text));
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, span, 1f));
        params.width = 0;
        mKeyboard.addView(key, params);
    }

    private void onKey(String text) {
        Editable editable = mEditText.getText();
        // A negative selection start means there is no cursor, so the edit goes at the end of the
        // text.
        int start = mEditText.getSelectionStart() < 0 ? editable.length() : mEditText.getSelectionStart();
        // Done is handled before any edit and skips fillKeys, so the key set stays as it was.
        if (DONE.equals(text)) {
            hideKeyboard();
            return;
        }
        if (DELETE.equals(text)) {
            // Removes the character before the cursor; at position 0 nothing happens.
            if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else {
            editable.insert(start, text);
        }
        // Rebuilds only if the text just became empty or non-empty; for example, deleting the last
        // character brings the provinces back.
        fillKeys();
    }
}
