/*
 * Tests the SMS-code screen against a local Backend that is started before and stopped after each
 * test. Each test opens the screen with a phone extra and waits until the resend label disables.
 * It then reads the issued code from backend.smsCode and types it into the code view. What follows
 * depends on the phone: 13800000001 reaches the main screen with its session stored, while
 * 13800000002 to 13800000004 stay on the screen under differing dialogs. The "first" flag is
 * stored as false, so the login screen built in one test opens without its privacy dialog.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;
import com.test.liushi.util.SpHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginPhoneCodeActivityTest {
    private Backend backend;

    @Before
    public void start() {
        // A fresh backend per test keeps issued codes, tokens and the request log from carrying
        // over between tests.
        backend = Backend.start();
        SpHelper.setBoolean("first", false);
    }

    @After
    public void stop() {
        backend.stop();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen for the phone and waits until the code is sent (the resend label counts down). */
    private LoginPhoneCodeActivity open(Intent intent) {
        LoginPhoneCodeActivity screen = Robolectric.buildActivity(LoginPhoneCodeActivity.class, intent).setup().get();
        View down = screen.findViewById(R.id.login_phone_code_tv_down);
        // The send reply arrives asynchronously, so the wait polls until the label disables; only
        // then is the success toast certain to have been shown.
        TestSupport.waitUntil(() -> !down.isEnabled());
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        return screen;
    }

    private LoginPhoneCodeActivity open(String phone) {
        return open(new Intent().putExtra("phone", phone));
    }

    private static void confirm(LoginPhoneCodeActivity screen, String code) {
        // The code is typed into child 1 of the code group alone; the tests rely on that single
        // field carrying the whole code to the affirm handler.
        ViewGroup boxes = screen.findViewById(R.id.login_phone_code_ver_code);
        ((EditText) boxes.getChildAt(1)).setText(code);
        click(screen.findViewById(R.id.login_phone_code_tv_affirm));
    }

    /** Logs the phone in with the issued code; the screen stays, under the dialog with this title. */
    private LoginPhoneCodeActivity loginToDialog(String phone, String title) {
        LoginPhoneCodeActivity screen = open(phone);
        confirm(screen, backend.smsCode(phone));
        // The dialog appears only after the login reply, so the wait needs both a showing latest
        // dialog and a matching title; a dialog left from an earlier login with another title does
        // not satisfy it.
        TestSupport.waitUntil(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing()
                    && title.equals(((TextView) dialog.findViewById(R.id.dialog_universal_title)).getText().toString());
        });
        // For these accounts the code screen stays open behind the dialog.
        assertFalse(screen.isFinishing());
        return screen;
    }

    /** Phone step to code step to the main screen: the approved driver's token, state, id and push alias are stored. */
    @Test
    public void approvedDriverLogsIn() {
        // Starting from the login screen makes the intent handed to open() the one the phone step
        // really built.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_et_phone)).setText("13800000001");
        click(login.findViewById(R.id.login_round_check_box));
        click(login.findViewById(R.id.login_phone_tv_next));
        LoginPhoneCodeActivity screen = open(shadowOf(login).getNextStartedActivity());
        assertEquals("验证码已发送您的手机 13800000001",
                ((TextView) screen.findViewById(R.id.login_phone_code_tv_phone)).getText().toString());

        confirm(screen, backend.smsCode("13800000001"));
        // Finishing the code screen marks the end of the login flow; the login screen behind it is
        // expected to be finishing too.
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // The token is taken from driver 1001's record in the backend state, so the check compares
        // the issued token with the stored one rather than with a fixed value.
        String token = backend.state().getJSONArray("drivers").stream().map(d -> (JSONObject) d)
                .filter(d -> "1001".equals(d.getString("id"))).findFirst().get().getString("token");
        assertEquals(32, token.length());
        assertEquals(token, SpHelper.getToken());
        assertEquals(1, SpHelper.getCarOutStatus());
        assertEquals("1001", SpHelper.getDriverId());
        assertEquals("13800000001", SpHelper.getPhone());
        // The push alias is the driver id, kept in the "jpush" preferences file.
        assertEquals("1001", screen.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
    }

    /** The resend label counts down 60 s and comes back; a short code is refused before the server, a wrong one by it. */
    @Test
    public void countdownShortCodeAndWrongCode() {
        LoginPhoneCodeActivity screen = open("13800000001");
        TextView down = screen.findViewById(R.id.login_phone_code_tv_down);
        assertEquals("60s", down.getText().toString());
        // After 57 of the 60 seconds, about 3 remain; the range 1 to 4 allows for time already
        // spent before the idling began.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(57));
        assertTrue(down.getText().toString().matches("[1-4]s"));
        assertFalse(down.isEnabled() || down.isClickable());
        // Five more seconds, 62 in all, carries past the end of the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("重新发送", down.getText().toString());
        assertTrue(down.isEnabled() && down.isClickable());
        click(down);
        TestSupport.waitUntil(() -> !down.isEnabled());
        // The tap on the re-enabled label is the second send, so exactly two sendMsg GETs are
        // logged.
        assertEquals(2, backend.requests().stream().filter(r -> r.startsWith("GET /driver/sendMsg")).count());

        // A two-character code is refused on screen, and no login POST is made.
        confirm(screen, "12");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests().stream().anyMatch(r -> r.startsWith("POST /driver/login")));

        String code = backend.smsCode("13800000001");
        // The code chosen always differs from the issued one: 1111 when the issued code is 0000,
        // otherwise 0000.
        confirm(screen, code.equals("0000") ? "1111" : "0000");
        TestSupport.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // A failed login leaves the token as the empty string.
        assertEquals("", SpHelper.getToken());
    }

    /** Under review: the 审核中 dialog; not certified and rejected: their dialogs ask for CALL_PHONE, then call on a grant only. */
    @Test
    public void otherDriversGetTheirDialogs() {
        loginToDialog("13800000002", "审核中");
        AlertDialog review = ShadowAlertDialog.getLatestAlertDialog();
        // For the driver under review, confirm only closes the dialog.
        click(review.findViewById(R.id.dialog_universal_confirm));
        assertFalse(review.isShowing());

        LoginPhoneCodeActivity screen = loginToDialog("13800000003", "认证信息");
        AlertDialog uncertified = ShadowAlertDialog.getLatestAlertDialog();
        click(uncertified.findViewById(R.id.dialog_universal_confirm));
        // For the uncertified driver, confirm asks for a permission under request code 1030
        // instead of calling.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(1030, asked.requestCode);
        // The permission result is delivered by hand; a denial shows the manual-permission toast
        // and leaves the dialog showing.
        screen.onRequestPermissionsResult(1030, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请手动开启相关权限", ShadowToast.getTextOfLatestToast());
        assertTrue(uncertified.isShowing());

        screen = loginToDialog("13800000004", "审核结果");
        AlertDialog rejected = ShadowAlertDialog.getLatestAlertDialog();
        click(rejected.findViewById(R.id.dialog_universal_confirm));
        asked = shadowOf(screen).getLastRequestedPermission();
        // The grant is also recorded on the application, so a permission check made while placing
        // the call passes, not just the result array.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.onRequestPermissionsResult(1030, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(rejected.isShowing());
        Intent call = shadowOf(screen).getNextStartedActivity();
        // A granted permission places a direct ACTION_CALL to the fixed number and closes the
        // dialog.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        // None of these three logins stores a driver id.
        assertEquals("", SpHelper.getDriverId());
    }
}
