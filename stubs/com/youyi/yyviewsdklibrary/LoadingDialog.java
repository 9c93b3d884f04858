// Stand-in for the com.youyi SDK, which no registry serves.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog {

    private static ProgressDialog mProgressDialog;

    public static void show(Activity activity, DialogType dialogType, boolean cancelable, String msg) {
        mProgressDialog = ProgressDialog.show(activity, null, msg, true, cancelable);
    }

    public static void hidden() {
        mProgressDialog.dismiss();
    }

    public enum DialogType {
        CENTER
    }
}
