/*
 * Builds AlertDialogs with a message and cancel/confirm buttons, but does not show them. Each
 * button hands its own Button view to the caller's View.OnClickListener, after which the dialog
 * closes on its own.
 */
package com.zensabex.huanping.common.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Confirmation dialogs, built for the caller to show; a button runs its listener and closes the
 * dialog.
 */
public class DialogManager {

    public static AlertDialog showConfirmDialog(Context context, String message, View.OnClickListener onCancel,
                                                View.OnClickListener onConfirm) {
        // The short form uses 取消 and 确定 as the button labels.
        return showConfirmDialog(context, message, onCancel, "取消", onConfirm, "确定");
    }

    public static AlertDialog showConfirmDialog(Context context, String message, View.OnClickListener onCancel,
                                                String cancelText, View.OnClickListener onConfirm, String confirmText) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(cancelText, (dialog, which) ->
                        onCancel.onClick(((AlertDialog) dialog).getButton(which)))
                .setPositiveButton(confirmText, (dialog, which) ->
                        onConfirm.onClick(((AlertDialog) dialog).getButton(which)))
                .create();
    }
}
