/*
 * Robolectric tests that drive MainActivity through its launch, buttons, drawer and dialogs, and
 * through the web page activity it starts, checking what each shows or starts. start builds the
 * activity, optionally marking the app debuggable first. click performs a click and then runs
 * queued main-looper work so that posted dialogs and toasts exist before asserting. install adds
 * fake packages so the app lists hold known entries, and packagesOnPage waits for those lists to
 * load and then collects only the fake names.
 */
package com.telvalix.xzmappmanager.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.telephony.TelephonyManager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telvalix.xzmappmanager.AD.ADSDK;
import com.telvalix.xzmappmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity mActivity;

    // Only test code makes a debug build, which skips the signature check.
    private ActivityController<MainActivity> start(boolean debug) {
        if (debug) {
            // The flag goes on the shared application info before setup, so it is already set when
            // the activity is created.
            RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        }
        // setup runs the activity through create, start and resume and makes it visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = controller.get();
        return controller;
    }

    private <T extends View> T view(int id) {
        return mActivity.findViewById(id);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean exited() {
        // Both must hold: MyApp.exit finishes activities and then kills the process, which the
        // shadow only records instead of dying.
        return mActivity.isFinishing() && ShadowProcess.wasKilled(Process.myPid());
    }

    @Test
    public void releaseBuildStartsThenFailsSignatureCheckAndExits() {
        start(false);
        // The layout must exist, yet the app has exited, so the layout is set before the check
        // fails.
        assertTrue(view(R.id.id_drawlayout) != null && exited());
    }

    @Test
    public void firstLaunchShowsCoverThenListsUserAndSystemApps() throws Exception {
        install("com.example.user", 0);
        // With flags 0 and FLAG_SYSTEM, getAllApp sorts these into different lists, so each should
        // appear on exactly one page.
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        start(true);
        ViewPager pager = view(R.id.id_view_pager);
        // On first launch the cover shows and no adapter is set, so nothing loads before start is
        // pressed.
        assertTrue(view(R.id.id_permission_layout).isShown() && pager.getAdapter() == null);
        click(view(R.id.id_start));
        assertTrue(view(R.id.id_empty).isShown() && !view(R.id.id_permission_layout).isShown());
        // The trailing space comes from how packagesOnPage joins names.
        assertEquals("com.example.user ", packagesOnPage(pager, 0));
        assertEquals("com.example.system ", packagesOnPage(pager, 1));
        assertFalse(view(R.id.id_empty).isShown());

        // A second launch within the same test expects the choice made on the first launch to be
        // remembered, so no cover appears.
        start(true);
        assertFalse(view(R.id.id_permission_layout).isShown());
        assertEquals("com.example.user ", packagesOnPage(view(R.id.id_view_pager), 0));
    }

    @Test
    public void exitDialogExitsOnSureOnly() {
        start(true);
        click(view(R.id.id_bt_exit));
        // The negative button is the left one, which LayoutDialogUtil reports as isLeft true;
        // pressing it must not exit.
        Button cancel = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("取消", cancel.getText());
        click(cancel);
        assertFalse(exited());
        click(view(R.id.id_bt_exit));
        Button sure = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("确定", sure.getText());
        click(sure);
        assertTrue(exited());
    }

    @Test
    public void backOpensDrawerShowingVersion() {
        start(true);
        // Child 0 of the title bar is the back button, since TitleBarView adds back, title and
        // menu in that order.
        click(((ViewGroup) view(R.id.id_title_bar)).getChildAt(0));
        // One second of looper time lets the drawer's posted animation steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DrawerLayout drawerLayout = view(R.id.id_drawlayout);
        drawerLayout.computeScroll(); // the frame that Robolectric does not draw ends the slide
        assertTrue(drawerLayout.isDrawerVisible(Gravity.START));
        assertEquals("当前版本：1.0", ((TextView) view(R.id.id_version)).getText());
    }

    @Test
    public void feedbackSendsMailOrWarnsWithoutMailApp() {
        start(true);
        // Denying phone state makes getIMEI return an empty string, and the mail must still be
        // built.
        shadowOf(mActivity.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        click(view(R.id.id_bt_quetion));
        Intent mail = shadowOf(mActivity).getNextStartedActivity();
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("【意见反馈】V1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("】:\n" + mActivity.getString(R.string.feedback_thanks)));
        // From here, starting an activity that nothing resolves throws ActivityNotFoundException,
        // which drives the second click to the no-mail-app toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(view(R.id.id_bt_quetion));
        assertEquals(mActivity.getString(R.string.no_mail_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateSaysLatest() {
        start(true);
        click(view(R.id.id_bt_update));
        assertEquals("已经是最新版！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardButtonFollowsAdSettingsAndThanks() {
        ActivityController<MainActivity> controller = start(true);
        click(view(R.id.id_zan));
        assertEquals("感谢支持", ShadowToast.getTextOfLatestToast());
        // Three ad settings: two channel names with mIsGDT false, then an empty channel with
        // mIsGDT true; in every case the button must stay hidden.
        for (String channel : new String[]{"HW01", "VV01", ""}) {
            ADSDK.nowCheckVersion = channel;
            ADSDK.mIsGDT = channel.isEmpty();
            // Pausing and resuming lets any onResume logic see the new static values.
            controller.pause().resume();
            assertFalse(view(R.id.id_zan).isShown());
        }
        // The statics are reset so later tests do not see them; nowCheckVersion already ends as
        // "", its starting value.
        ADSDK.mIsGDT = false;
    }

    @Test
    public void menuShowsQrCodeOfStoreLink() throws Exception {
        start(true);
        // Child 2 of the title bar is the menu button.
        click(((ViewGroup) view(R.id.id_title_bar)).getChildAt(2));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) shadowOf(dialog).getView()).getDrawable()).getBitmap();
        int size = bitmap.getWidth();
        int[] pixels = new int[size * size];
        bitmap.getPixels(pixels, 0, size, 0, 0, size, size);
        // The bitmap is read back as ARGB ints and decoded with ZXing's reader to prove the code
        // is scannable.
        LuminanceSource source = new RGBLuminanceSource(size, size, pixels);
        assertTrue(dialog.isShowing());
        assertEquals("market://details?id=com.telvalix.xzmappmanager",
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    @Test
    public void agreementEntriesOpenPagesThatBackCloses() {
        start(true);
        click(view(R.id.id_private));
        assertEquals("《隐私政策》", shadowOf(mActivity).getNextStartedActivity().getStringExtra("title"));
        click(view(R.id.id_server));
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        // The web activity is built from the intent that was actually started, so it gets the same
        // extras.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ViewGroup titleBar = activity.findViewById(R.id.id_title_bar);
        assertEquals("《服务协议》", ((TextView) titleBar.getChildAt(1)).getText());
        assertEquals(ADSDK.HOST + "/server.html", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        click(titleBar.getChildAt(0));
        assertTrue(activity.isFinishing());
    }

    private static void install(String packageName, int flags) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.flags = flags;
        // The shadow package manager then returns this package from getInstalledPackages.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
    }

    // The apps load on a background thread.
    private static String packagesOnPage(ViewPager pager, int page) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the looper so a posted result can
        // set the adapter; if it is still null, the next line throws.
        for (int i = 0; i < 100 && pager.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Expects getItem to return the fragment whose view already exists, and that view to be
        // AppFragment's ListView.
        ListView listView = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        String packageNames = "";
        for (int i = 0; i < listView.getCount(); i++) {
            TextView row = listView.getAdapter().getView(i, null, listView).findViewById(android.R.id.text2);
            // Keeps only com.example names, since other packages such as the app itself are listed
            // too; the user page gives "com.example.user ".
            packageNames += row.getText().toString().startsWith("com.example") ? row.getText() + " " : "";
        }
        return packageNames;
    }
}
