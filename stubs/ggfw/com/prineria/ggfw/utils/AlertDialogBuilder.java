// Stand-in for the maker's helper library com.prineria.ggfw, which cannot be had: a dialog with
// one message and one button, shown at once.
package com.prineria.ggfw.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogBuilder {

    public interface OnAlertDialog {
        void onPositiveButton(DialogInterface dialog);
        void onNegativeButton(DialogInterface dialog);
    }

    public AlertDialogBuilder(Context context, String message, String positive, OnAlertDialog listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> listener.onPositiveButton(dialog))
                .show();
    }
}
