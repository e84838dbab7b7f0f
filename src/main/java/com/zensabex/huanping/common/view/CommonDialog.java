/*
 * A dialog built from the dialog_common layout whose setters return the dialog itself, so calls
 * can chain before show. Both buttons only report to the registered OnClickBottomListener, and
 * neither dismisses the dialog on its own, so the listener must call dismiss. Before doing so, it
 * can read the typed text through getInput.
 */
package com.zensabex.huanping.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zensabex.huanping.common.R;

/**
 * A dialog with a title, a message or a text field, and confirm / cancel buttons that call its
 * OnClickBottomListener (confirm leaves the dialog open).
 */
public class CommonDialog extends Dialog {
    private final TextView titleTv;
    private final TextView messageTv;
    private final EditText inputEt;
    /**
     * Null until set; clicks made before a listener is set are ignored.
     */
    private OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public CommonDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_common);
        titleTv = findViewById(R.id.common_dialog_title);
        messageTv = findViewById(R.id.common_dialog_message);
        inputEt = findViewById(R.id.common_dialog_input);
        // Each click reads the listener field at click time, so a listener set after construction
        // still receives clicks.
        findViewById(R.id.common_dialog_positive).setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        findViewById(R.id.common_dialog_negative).setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    public CommonDialog setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    public CommonDialog setMessage(String message) {
        messageTv.setText(message);
        // Shows the message view, whatever visibility the layout gave it.
        messageTv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE for the text field.
     */
    public CommonDialog setEditTextVisible(int visibility) {
        inputEt.setVisibility(visibility);
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.onClickBottomListener = listener;
        return this;
    }

    public String getInput() {
        return inputEt.getText().toString();
    }
}
