/*
 * Moves typing on from one field to the next: a newline entered in the watched field is removed,
 * and focus passes to the other field with its cursor at the end.
 */
package com.zensabex.huanping.common.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Moves the focus on to the next field when Enter is typed in a field.
 */
public class JumpTextWatcher implements TextWatcher {
    private final EditText from;
    private final EditText to;

    public JumpTextWatcher(EditText from, EditText to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int enter = s.toString().indexOf('\n');
        if (enter >= 0) {
            // Removing the newline edits the text again and calls this watcher anew, which stops
            // once no newline is left.
            s.delete(enter, enter + 1);
            from.clearFocus();
            to.requestFocus();
            to.setSelection(to.getText().length());
        }
    }
}
