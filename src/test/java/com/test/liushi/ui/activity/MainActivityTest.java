/*
 * Exercises the main screen with a local Backend and driver 1001 stored, covering its two tabs,
 * the back-button rules, the notification-settings prompt and the app version check. main() builds
 * the activity and waits until the backend has logged one more version request. It then spins the
 * main looper so the reply's UI work runs before any assertion. Fine location is granted in
 * start(), so every test runs with that permission already held.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;
import com.test.liushi.ui.fragment.HomeFragment;
import com.test.liushi.ui.fragment.MineFragment;
import com.test.liushi.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Backend backend;
    /**
     * The Robolectric application, used to grant permissions and to reach the notification
     * service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        backend = Backend.start();
        SpHelper.setDriverId("1001");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stop() {
        backend.stop();
    }

    private MainActivity main() throws InterruptedException {
        // Counting before the build makes the wait end only on this launch's request, which
        // matters when versionCheck calls main() twice.
        long checks = versionChecks();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // a moment for the version check's answer
        TestSupport.waitUntil(() -> versionChecks() > checks);
        // Twenty rounds of idle with 10 ms sleeps, about 200 ms, give the reply's callback time to
        // reach the main looper and run; a single idle could come before it arrives.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return main;
    }

    private long versionChecks() {
        // Counts every logged request whose text contains the version path, across all launches in
        // the test.
        return backend.requests().stream().filter(r -> r.contains("/common/app/version/get")).count();
    }

    private static ViewGroup tab(MainActivity main, int i) {
        // Child 1 of the navigation bar holds the tab items; in each item, child 0 is the icon and
        // child 1 the label.
        return (ViewGroup) ((ViewGroup) main.navigationBar.getChildAt(1)).getChildAt(i);
    }

    /** Home first, Mine on its tab, back on Mine returns Home, then two backs leave. */
    @Test
    public void tabsAndBack() throws InterruptedException {
        MainActivity main = main();
        // Fragment 0 is home and fragment 1 is mine, in the same order as the tabs.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().get(1);
        assertEquals("工作台", ((TextView) tab(main, 0).getChildAt(1)).getText().toString());
        assertEquals("我的", ((TextView) tab(main, 1).getChildAt(1)).getText().toString());
        assertTrue(home.isVisible());
        assertFalse(mine.isVisible());
        // The selected tab's label uses colorAccent and the other black; the Mine icon is wode_1
        // while unselected and becomes wode once its tab is chosen.
        assertEquals(main.getColor(R.color.colorAccent), ((TextView) tab(main, 0).getChildAt(1)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) tab(main, 1).getChildAt(1)).getCurrentTextColor());
        assertEquals(R.mipmap.gongzu, shadowOf(((ImageView) tab(main, 0).getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.wode_1, shadowOf(((ImageView) tab(main, 1).getChildAt(0)).getDrawable()).getCreatedFromResId());

        tab(main, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mine.isVisible());
        assertFalse(home.isVisible());
        assertEquals(R.mipmap.wode, shadowOf(((ImageView) tab(main, 1).getChildAt(0)).getDrawable()).getCreatedFromResId());

        // Back while Mine is shown returns to Home, with no toast and no finish.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isVisible());
        assertFalse(main.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        main.onBackPressed();
        // The first back on Home only warns with a toast.
        assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
        // the second back counts only within 2 s
        Thread.sleep(2200);
        // After 2.2 s the earlier press has expired, so this one counts as a first press again: a
        // second toast, and no finish.
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // Pressed at once after the previous one, inside the window, it finishes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** With notifications off the 通知权限 dialog shows; its confirm opens the app's notification settings. */
    @Test
    public void notificationsOffAsksToTurnThemOn() throws InterruptedException {
        // Notifications are turned off before launch, so the dialog appears during setup.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = main();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("通知权限", ((TextView) dialog.findViewById(R.id.dialog_universal_title)).getText().toString());
        dialog.findViewById(R.id.dialog_universal_confirm).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The settings intent names this app's package, so the page opened is the app's own
        // notification page.
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    /** The version check: the same version brings no prompt, a newer one the update prompt. */
    @Test
    public void versionCheck() throws InterruptedException {
        main();
        // Raising versionNum to 2 makes the next check report a newer release with version name
        // 1.1.
        backend.state().getJSONObject("version").put("versionNum", 2);
        backend.state().getJSONObject("version").put("version", "1.1");
        main();
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // A count of exactly one dialog shows that the first launch, with the unchanged version,
        // prompted nothing.
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
        assertTrue(shadowOf(prompt).getMessage().toString().startsWith("最新版本：1.1"));
        assertEquals("立即更新", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
