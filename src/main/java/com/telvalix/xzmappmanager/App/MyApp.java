/*
 * Application object that stores itself in a static field when created, sets up the toast helper,
 * and keeps a list of open activities that exit finishes before killing its own process.
 */
package com.telvalix.xzmappmanager.App;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {

    private static MyApp mMyApp;
    private List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getContext and getInstance return null.
        mMyApp = this;
        ToastUtil.init(this);
    }

    public static Context getContext() {
        return mMyApp;
    }

    public static MyApp getInstance() {
        return mMyApp;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    public void exit() {
        // Walks a copy, so removeActivity reached from an activity's onDestroy cannot change the
        // list mid-loop.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
