/*
 * Lists the device's installed apps in two swipeable tabs, user apps first and system apps second,
 * inside a drawer layout whose side panel holds feedback, update, service agreement, privacy and
 * exit entries. On create, a stored flag decides whether the start overlay is shown. Once that
 * flag is set, or after the start button sets it, searchAllApp loads both lists on a background
 * thread and hands them to setViewPager on the UI thread. setViewPager fills mFragments and
 * mTitleArray, which the adapter and tab layout then read by position, so both must be filled
 * before the adapter is attached. All button clicks route through one onClick switch.
 */
package com.telvalix.xzmappmanager.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.tablayout.YYTabLayout;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xzmappmanager.AD.ADSDK;
import com.telvalix.xzmappmanager.App.MyApp;
import com.telvalix.xzmappmanager.R;
import com.telvalix.xzmappmanager.ShareFile.FileShareSDK;
import com.telvalix.xzmappmanager.Util.DataUtil;
import com.telvalix.xzmappmanager.Util.DebugUtli;
import com.telvalix.xzmappmanager.Util.LayoutDialogUtil;
import com.telvalix.xzmappmanager.Util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    private RoundedImageView mIdLogo;
    private TextView mIdVersion;
    private DrawerLayout mIdDrawlayout;
    private TitleBarView mIdTitleBar;
    private YYTabLayout mIdTbLine;
    private ViewPager mIdViewPager;
    /**
     * 赞赏入口
     */
    private ImageView mIdZan;
    /**
     * 这里其实是空布局
     */
    private LinearLayout mIdEmpty;
    /**
     * 弹出界面剩余空间
     */
    private LinearLayout mIdRemain;
    /**
     * 反馈
     */
    private LinearLayout mIdBtQuetion;
    /**
     * 检查版本更新
     */
    private LinearLayout mIdBtUpdate;
    /**
     * 隐私政策
     */
    private LinearLayout mIdPrivate;
    /**
     * 退出
     */
    private TextView mIdBtExit;
    /**
     * 左侧抽屉按钮
     */
    private LinearLayout mIdLeft;

    /**
     * Tab titles, index-aligned with mFragments; it stays null until setViewPager runs.
     */
    private String[] mTitleArray;
    /**
     * Page fragments read by MyPagerAdapter; index 0 holds user apps and index 1 holds system
     * apps.
     */
    private List<AppFragment> mFragments;

    /**
     * 权限开始
     */
    private LinearLayout mIdPermissionLayout;
    private TextView mIdStart;

    private LinearLayout mIdServer;
    private View mIdServerLine;
    /**
     * Overwritten on every service or privacy click, so it only ever holds the most recent web
     * page launch.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        // Release builds whose signature does not match SignEnum.telvalix end the app here. Debug
        // builds skip this check.
        if (!DebugUtli.isDebugVersion(MyApp.getContext()) && !YYSDK.getInstance().isRightSign(SignEnum.telvalix)) {
            MyApp.getInstance().exit();
        }
        // The flag is persisted, so once the start button has been tapped, later launches skip the
        // overlay and load apps at once.
        if (DataUtil.getHasPer(MyApp.getContext())) {
            mIdPermissionLayout.setVisibility(View.GONE);
            searchAllApp();
        } else {
            mIdPermissionLayout.setVisibility(View.VISIBLE);
        }
    }

    private void searchAllApp() {
        // The empty layout stays visible as a placeholder while the scan runs, and setViewPager
        // hides it again.
        mIdEmpty.setVisibility(View.VISIBLE);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Both queries run off the main thread. The results are declared final so the
                // inner Runnable can capture them.
                final List<AppBean> appBeanList_User = YYSDK.getAllApp(MyApp.getContext(), YYSDK.APPType.USER);
                final List<AppBean> appBeanList_System = YYSDK.getAllApp(MyApp.getContext(), YYSDK.APPType.SYSTEM);
                // Views and fragments must be touched on the UI thread, so the lists are handed
                // back here before the pager is built.
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setViewPager(appBeanList_User, appBeanList_System);
                    }
                });
            }
        });
    }

    /**
     * Builds a fresh fragment list and adapter on each call. The order matters: mFragments and
     * mTitleArray must be filled before setAdapter, because the adapter reads both through
     * getCount, getItem and getPageTitle.
     */
    private void setViewPager(List<AppBean> appBeanList_User, List<AppBean> appBeanList_System) {
        mIdEmpty.setVisibility(View.GONE);
        mFragments = new ArrayList<>();
        mFragments.add(new AppFragment(MainActivity.this, appBeanList_User));
        mFragments.add(new AppFragment(MainActivity.this, appBeanList_System));
        List<String> titlelist = new ArrayList<>();
        titlelist.add("用户应用");
        titlelist.add("系统应用");
        // Example: the two titles become a two-element array, matching the two fragments at
        // indexes 0 and 1.
        mTitleArray = titlelist.toArray(new String[titlelist.size()]);
        mIdViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        bindTabLayout(mIdViewPager, mIdTbLine);
    }

    private void bindTabLayout(ViewPager viewPager, YYTabLayout tablayout) {
        // Hands the titles and pager to the tab layout. Both select callbacks are empty, so tab
        // taps do no extra work beyond what the tab layout itself does.
        tablayout.setData(mTitleArray, viewPager, new YYTabLayout.OnSelectListener() {
            @Override
            public void select(int position) {

            }

            @Override
            public void selectAgain(int position) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked every time the activity resumes rather than once in onCreate, so a change in
        // these values takes effect when the user returns to the screen.
        if (ADSDK.mIsGDT) {
            mIdZan.setVisibility(View.GONE);
        } else if (ADSDK.nowCheckVersion.startsWith("HW") || ADSDK.nowCheckVersion.startsWith("VV")) {
            mIdZan.setVisibility(View.GONE);
        } else {
            mIdZan.setVisibility(View.VISIBLE);
        }

        // getVersion returns an empty string on failure, so in that case the label shows the
        // prefix alone.
        mIdVersion.setText(getString(R.string.now_version) + getVersion());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /////////////////////////////////////////////////操作逻辑/////////////////////////////////////////////////
    private void sendMail() {
        // Any exception, including the one startActivity throws when no app handles mailto, is
        // caught and turned into a warning toast.
        try {
            Intent data = new Intent(Intent.ACTION_SENDTO);
            String brand = PhoneUtil.getBrand();
            String model = PhoneUtil.getModel();
            String systemVersion = PhoneUtil.getSystemVersion();
            String imei = PhoneUtil.getIMEI(MyApp.getContext());
            // The body lists the brand, the model, the Android version and the value from
            // PhoneUtil.getIMEI, one per line, followed by a closing thank-you string.
            String message = getString(R.string.phone_brand) + brand + "\n" +
                    getString(R.string.phone_model) + model + "\n" +
                    "【手机版本】: Android" + systemVersion + "\n" +
                    "【用户信息】:" + imei + "\n" + getString(R.string.feedback_thanks);
            data.setData(Uri.parse("mailto:" + "feedback@mail.example"));
            // The subject is the feedback subject string with the current version name appended.
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject) + getVersion());
            data.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(data);
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.no_mail_app));
            e.printStackTrace();
        }
    }


    /**
     * Reads versionName from this app's own package info, and returns an empty string if the
     * lookup throws.
     */
    private String getVersion() {
        String version = "";
        try {
            // ---get the package info---
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /////////////////////////////////////////////////监听逻辑/////////////////////////////////////////////////
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The flag is stored before the scan starts, so later launches skip the overlay even
            // if this scan does not finish.
            case R.id.id_start: {
                //开始使用
                DataUtil.setHasPer(MyApp.getContext(), true);
                mIdPermissionLayout.setVisibility(View.GONE);
                searchAllApp();
                break;
            }
            // The thank-you toast appears whatever isSuccess reports, because the result is not
            // checked.
            case R.id.id_zan: {
                //赞赏
                ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isSuccess) {
                        ToastUtil.success("感谢支持");
                    }
                });
                break;
            }
            case R.id.id_bt_quetion: {
                //反馈
                sendMail();
                break;
            }
            // No update lookup is made here; the same toast is shown on every tap.
            case R.id.id_bt_update: {
                //版本更新
                ToastUtil.info("已经是最新版！");
                break;
            }
            case R.id.id_server: {
                // WebViewActivity reads the title and url extras. Both the service and privacy
                // pages are fetched from paths under ADSDK.HOST.
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
            }
            case R.id.id_private: {
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            }
            case R.id.id_bt_exit: {
                // The left button is cancel and the right button is confirm, so only a
                // right-button result (isLeft false) exits the app.
                LayoutDialogUtil.showSureDialog(this,
                        "温馨提示",
                        "您是否要退出APP?",
                        true,
                        true,
                        "取消",
                        "确定",
                        new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isLeft) {
                                if (!isLeft) {
                                    MyApp.getInstance().exit();
                                }
                            }
                        });
                break;
            }
        }
    }

    /**
     * 初始化UI
     */
    private void initView() {
        // Must run first in onCreate, because the later steps there and every listener read these
        // references.
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdZan = findViewById(R.id.id_zan);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdRemain = findViewById(R.id.id_remain);
        mIdLogo = findViewById(R.id.id_logo);
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdVersion = findViewById(R.id.id_version);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        mIdStart = findViewById(R.id.id_start);
        mIdPermissionLayout = findViewById(R.id.id_permission_layout);
        mIdTbLine = findViewById(R.id.id_tb_line);
        mIdViewPager = findViewById(R.id.id_view_pager);

        mIdStart.setOnClickListener(this);
        mIdZan.setOnClickListener(this);
        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);
        // The back slot of the title bar opens the side drawer from the start edge. The menu slot
        // starts FileShareSDK's zxing flow, and title taps do nothing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                mIdDrawlayout.openDrawer(Gravity.START);
            }

            @Override
            public void onMenuClick(View view) {
                FileShareSDK.getInstance().zxing(MainActivity.this);
            }
        });
    }

    /**
     * Serves the prebuilt fragments by index. It holds no list of its own and reads the activity's
     * fields on each call, so it assumes setViewPager filled them before the adapter was attached.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position runs from 0 to getCount() - 1, which stays inside mTitleArray because both
            // collections hold two entries.
            return mTitleArray[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
