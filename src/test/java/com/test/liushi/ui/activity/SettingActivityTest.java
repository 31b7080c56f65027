/*
 * Checks the settings screen for a signed-in driver seeded in start(): the cache size and version
 * labels, clearing the cache after a confirm, the version check against the Backend's version
 * record, logout with and without a network, and which account row shows for each balance type.
 * open builds a new activity into the shared field, which click and text then read. answerDialog
 * answers the newest dialog after checking its message, and toast reads the newest toast whether
 * its text sits in a custom view or not. Login state lives in SpHelper, so logout is checked by
 * reading it back empty.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;
import com.test.liushi.util.SpHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private Backend backend;
    private SettingActivity activity;

    @Before
    public void start() {
        backend = Backend.start();
        SpHelper.setDriverId("1001");
        // Token, driver id and user info together form the stored login that logout must clear.
        SpHelper.setToken("token-1001");
        SpHelper.saveUserInfo(1010, "张伟");
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Each call builds a new activity, so SpHelper values set beforehand are seen when it is
     * created, as rowsFollowTheBalanceType relies on.
     */
    private void open() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** ButterKnife's click guard stays shut until the main looper runs, so each click idles it. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The confirm or cancel button of the latest UniversalDialogUtil dialog, with its message checked. */
    private static void answerDialog(String detail, boolean confirm) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The cast and the detail and button ids mean the dialog must use the shared universal
        // dialog layout; after either button it must be closed.
        assertEquals(detail, ((TextView) dialog.findViewById(R.id.dialog_universal_detail)).getText().toString());
        dialog.findViewById(confirm ? R.id.dialog_universal_confirm : R.id.dialog_universal_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The text of the latest toast, a plain one or blankj's with its own view. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with its own view keeps its text in the android message child; a missing toast
        // or view falls back to Robolectric's recorded text.
        TextView view = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return view == null ? ShadowToast.getTextOfLatestToast() : view.getText().toString();
    }

    /** The cache's size and the version name show; clearing asks first, then empties the cache. */
    @Test
    public void cacheSizeVersionAndClearing() throws Exception {
        // A 3072-byte file in the cache's img folder makes the cache exactly 3 KB, since 3072 /
        // 1024 = 3, shown as "3KB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[3072]);
        open();
        assertEquals("3KB", text(R.id.setting_tv_clear));
        assertEquals("1.0", text(R.id.setting_tv_update));

        click(R.id.setting_lin_clear);
        // Cancel leaves the file in place; only the confirmed second attempt deletes it and resets
        // the label to "0B".
        answerDialog("您确定要清理缓存吗？", false);
        assertTrue(cached.exists());
        click(R.id.setting_lin_clear);
        answerDialog("您确定要清理缓存吗？", true);
        assertFalse(cached.exists());
        assertEquals("0B", text(R.id.setting_tv_clear));
        assertEquals("清理完成", toast());
    }

    /** The version row asks the stand-in: nothing newer gives 已是最新版本了~, a newer build the update prompt. */
    @Test
    public void versionCheck() {
        open();
        click(R.id.setting_lin_update);
        TestSupport.waitUntil(() -> "已是最新版本了~".equals(toast()));
        // With the backend's initial version the check only toasts and opens no AlertDialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Raising the backend's version number to 2 with name 1.1 makes it newer than the app, so
        // the second check shows the update prompt, whose title and message carry the new name.
        backend.state().getJSONObject("version").fluentPut("versionNum", 2).put("version", "1.1");
        click(R.id.setting_lin_update);
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog prompt = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("是否升级到1.1版本？", prompt.getTitle().toString());
        assertTrue(prompt.getMessage().toString().startsWith("最新版本：1.1"));
    }

    /** Logout asks, signs out at the stand-in, clears the stored login and leaves only LoginActivity. */
    @Test
    public void logout() {
        // A second activity is opened first so logout can be seen to finish it as well as the
        // settings screen.
        AccountSafetyActivity other = Robolectric.buildActivity(AccountSafetyActivity.class).setup().get();
        open();
        // without a network the login stays, with the reason shown
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored; setting it to null makes the
        // screen find no connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(R.id.setting_tv_quit);
        answerDialog("您确定要退出登录吗？", true);
        // Without a network the confirm only shows the no-network text, and the driver id stays.
        assertEquals(activity.getString(R.string.not_net), toast());
        assertEquals("1001", SpHelper.getDriverId());

        shadowOf(cm).setActiveNetworkInfo(network);
        click(R.id.setting_tv_quit);
        answerDialog("您确定要退出登录吗？", true);
        // Finishing marks the end of logout, after which the backend must have logged a DELETE to
        // /logout and dropped its session.
        TestSupport.waitUntil(activity::isFinishing);
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("DELETE /logout")));
        assertNull(backend.state().getString("session"));
        // Token, driver id and stored user info must each read back as empty, so their
        // concatenation is the empty string.
        assertEquals("", SpHelper.getToken() + SpHelper.getDriverId() + SpHelper.getString(SpHelper.USER_INFO));
        // The activity started is LoginActivity, and the other activity opened earlier is
        // finishing too.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    /** The account row shows for balance type 2 and opens account safety; otherwise the card row opens card info. */
    @Test
    public void rowsFollowTheBalanceType() {
        open();
        // Before any balance type is set, the safety row is gone and the card row opens
        // BankCardActivity.
        assertEquals(View.GONE, activity.findViewById(R.id.setting_tv_safety).getVisibility());
        click(R.id.setting_tv_money);
        assertEquals(BankCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Type 2 is stored before a fresh open, so the new screen is built with it and swaps the
        // rows.
        SpHelper.setBalanceType(2);
        open();
        assertEquals(View.GONE, activity.findViewById(R.id.setting_tv_money).getVisibility());
        click(R.id.setting_tv_safety);
        assertEquals(AccountSafetyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
