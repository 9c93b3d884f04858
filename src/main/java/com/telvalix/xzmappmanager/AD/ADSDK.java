// Stand-in for the ad service, which is not here: it shows no ad and reports at once.
package com.telvalix.xzmappmanager.AD;

import android.app.Activity;

public class ADSDK {

    public static boolean mIsGDT;
    public static String nowCheckVersion = "";
    // Site of server.html and private.html: a setting.
    public static String HOST = "http://localhost";

    private static final ADSDK mADSDK = new ADSDK();

    public static ADSDK getInstance() {
        return mADSDK;
    }

    public void showAD(Activity activity, boolean isFull, OnADFinishListener onADFinishListener) {
        onADFinishListener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean isSuccess);
    }
}
