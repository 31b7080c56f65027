/*
 * Drives the forgotten-password screen through Robolectric against a Backend that is started
 * before each test and stopped after it, so neither requests nor stored passwords carry over
 * between tests. The helpers type into the form, tap a view and then idle the main looper, and
 * read the latest toast. Both tests call sendCode first, and only then read the code with
 * backend.smsCode. One test follows a successful reset and checks the Backend's driver record and
 * SpHelper; the other checks each refusal the screen makes itself, then the one the Backend sends.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;
import com.test.liushi.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetInputPhoneActivityTest {
    private Backend backend;
    private ForgetInputPhoneActivity screen;

    @Before
    public void start() {
        backend = Backend.start();
        screen = Robolectric.buildActivity(ForgetInputPhoneActivity.class).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Idling runs the work the click posted to the main looper, so the toast or state it leads to
     * is in place before the caller asserts.
     */
    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the form and taps 下一步; returns the toast. */
    private String next(String code, String password, String again) {
        type(R.id.forget_input_phone_et_code, code);
        type(R.id.forget_input_phone_et_password, password);
        type(R.id.forget_input_phone_et_password_affirm, again);
        click(R.id.forget_input_phone_tv_next);
        // Returns the last toast shown by anything, so if a tap shows no toast, the caller sees
        // the previous text.
        return ShadowToast.getTextOfLatestToast();
    }

    private void sendCode(String phone) {
        type(R.id.forget_input_phone_et_phone, phone);
        click(R.id.forget_input_phone_tv_code);
        View label = screen.findViewById(R.id.forget_input_phone_tv_code);
        // The label is disabled once the countdown starts, so waiting for that lets the request
        // finish before the toast and the "60s" text are checked.
        TestSupport.waitUntil(() -> !label.isEnabled());
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("60s", ((TextView) label).getText().toString());
    }

    private JSONObject driver(String id) {
        // Looks up the driver with the given id in the Backend's JSON state; get() throws
        // NoSuchElementException when no driver has that id.
        return backend.state().getJSONArray("drivers").stream().map(d -> (JSONObject) d)
                .filter(d -> id.equals(d.getString("id"))).findFirst().get();
    }

    /** Code sent with the countdown, the new password twice: findPassWord changes it in the stand-in and the screen closes. */
    @Test
    public void resetChangesThePassword() {
        sendCode("13800000002");
        next(backend.smsCode("13800000002"), "654321", "654321");
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", driver("1002").getString("password"));
        // A successful reset also stores the phone and the new password in SpHelper, not only on
        // the Backend.
        assertEquals("13800000002", SpHelper.getPhone());
        assertEquals("654321", SpHelper.getPassword());
    }

    /** A bad phone, a missing or short code and mismatched passwords stop on the screen; a wrong code gets the stand-in's toast. */
    @Test
    public void wrongInputIsRefused() {
        // A ten-digit number is refused before a code can be requested.
        type(R.id.forget_input_phone_et_phone, "1380000000");
        click(R.id.forget_input_phone_tv_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // With the phone still invalid, 下一步 stops at the phone check, even though a four-digit
        // code was typed.
        assertEquals("请输入正确的手机号", next("1234", "654321", "654321"));

        sendCode("13800000002");
        String code = backend.smsCode("13800000002");
        assertEquals("请输入验证码", next("", "654321", "654321"));
        assertEquals("请输入完整的验证码", next("123", "654321", "654321"));
        assertEquals("两次密码输入不一致", next(code, "654321", "654320"));
        // None of the refusals above reached the Backend, because no reset request appears in its
        // log.
        assertFalse(backend.requests().stream().anyMatch(r -> r.contains("/password/reset")));

        // Picks a code that cannot match the one sent: "1111" when the real code is "0000", and
        // "0000" otherwise.
        next(code.equals("0000") ? "1111" : "0000", "654321", "654321");
        TestSupport.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The Backend refused the reset, so driver 1002 keeps its password "123456" and the screen
        // stays open, even though the request was sent.
        assertEquals("123456", driver("1002").getString("password"));
        assertFalse(screen.isFinishing());
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("/password/reset")));
    }
}
