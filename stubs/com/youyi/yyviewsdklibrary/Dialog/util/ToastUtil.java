// Stand-in for the com.youyi SDK, which no registry serves.
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static void success(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void info(String msg) {
        success(msg);
    }

    public static void warning(String msg) {
        success(msg);
    }
}
