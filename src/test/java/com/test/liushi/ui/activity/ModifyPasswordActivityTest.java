/*
 * Checks the change-password screen against a local Backend as driver 1001. A valid change updates
 * the stored password and closes the screen. Empty or mismatched input is refused on screen, and a
 * wrong old password is refused by the server. The activity is built in start(), so every test
 * types into one fresh screen.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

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
public class ModifyPasswordActivityTest {
    private Backend backend;
    private ModifyPasswordActivity activity;

    @Before
    public void start() {
        backend = Backend.start();
        SpHelper.setDriverId("1001");
        activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Types the three fields and confirms; ButterKnife's click guard reopens once the main looper runs. */
    private void confirm(String old, String password, String again) {
        ((EditText) activity.findViewById(R.id.modify_password_et_old)).setText(old);
        ((EditText) activity.findViewById(R.id.modify_password_et_new)).setText(password);
        ((EditText) activity.findViewById(R.id.modify_password_et_again)).setText(again);
        activity.findViewById(R.id.modify_password_tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String password() {
        // Reads the first driver entry in the backend state, the record the success test shows the
        // change reaching.
        return backend.state().getJSONArray("drivers").getJSONObject(0).getString("password");
    }

    /** The new password reaches the stand-in, 修改成功 shows and the screen closes. */
    @Test
    public void newPasswordReachesTheStandIn() {
        // 123456 is the current password, as the final check in the refusal test confirms.
        confirm("123456", "abc789", "abc789");
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc789", password());
    }

    /** Empty fields and a mismatch are refused on screen; a wrong old password gets the stand-in's message. */
    @Test
    public void refusals() {
        confirm("", "abc789", "abc789");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        // An empty confirmation field gets the new-password toast, even with the new field filled.
        confirm("123456", "abc789", "");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        confirm("123456", "abc789", "abc780");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // None of the three refusals above reaches the server: the request log is still empty.
        assertEquals(0, backend.requests().size());

        // A wrong old password gets the server's message, leaves the screen open and keeps 123456,
        // and the first logged request is the edit POST.
        confirm("654321", "abc789", "abc789");
        TestSupport.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("123456", password());
        assertTrue(backend.requests().get(0).startsWith("POST /password/edit"));
    }
}
