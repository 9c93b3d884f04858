// Stand-in for the com.youyi SDK, which no registry serves.
package com.youyi.yyviewsdklibrary;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.youyi.yyviewsdklibrary.Bean.AppBean;

import java.util.ArrayList;
import java.util.List;

public class YYSDK {

    private static final YYSDK mYYSDK = new YYSDK();

    public static YYSDK getInstance() {
        return mYYSDK;
    }

    // The maker's signature table is not here, so no signature passes.
    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    public static List<AppBean> getAllApp(Context context, APPType appType) {
        PackageManager packageManager = context.getPackageManager();
        List<AppBean> appBeanList = new ArrayList<>();
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            boolean isSystem = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (isSystem == (appType == APPType.SYSTEM)) {
                appBeanList.add(new AppBean(applicationInfo.loadIcon(packageManager),
                        applicationInfo.loadLabel(packageManager).toString(), packageInfo.packageName));
            }
        }
        return appBeanList;
    }

    public enum APPType {
        USER, SYSTEM
    }
}
