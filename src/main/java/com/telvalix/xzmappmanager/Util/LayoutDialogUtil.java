/*
 * Shows a dialog with a title, a message and one or two buttons, and tells the caller through a
 * callback whether the left button was pressed.
 */
package com.telvalix.xzmappmanager.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class LayoutDialogUtil {

    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean showLeft,
                                      String leftText, String rightText, final OnResultClickListener onResultClickListener) {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the negative (left) button gives true; rightText sits on the positive
                // button, which gives false.
                onResultClickListener.result(which == DialogInterface.BUTTON_NEGATIVE);
            }
        };
        // Dismissing a cancelable dialog with back or an outside touch calls no callback at all.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(rightText, onClickListener);
        if (showLeft) {
            // Without showLeft, leftText is ignored and only the right button appears.
            builder.setNegativeButton(leftText, onClickListener);
        }
        builder.show();
    }

    public interface OnResultClickListener {
        void result(boolean isLeft);
    }
}
