// Stand-in for the com.youyi SDK, which no registry serves.
package com.youyi.yyviewsdklibrary.Bean;

import android.graphics.drawable.Drawable;

public class AppBean {

    public Drawable appIcon;
    public String appName;
    public String packageName;

    public AppBean(Drawable appIcon, String appName, String packageName) {
        this.appIcon = appIcon;
        this.appName = appName;
        this.packageName = packageName;
    }
}
