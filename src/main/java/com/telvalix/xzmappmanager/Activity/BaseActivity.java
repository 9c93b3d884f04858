/*
 * Adds every activity built on this class to MyApp's activity list on create and takes it out on
 * destroy, so MyApp.exit can finish all open ones.
 */
package com.telvalix.xzmappmanager.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telvalix.xzmappmanager.App.MyApp;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }
}
