/*
 * Drives the login screen through Robolectric. It covers the first-launch privacy dialog with its
 * two protocol links, consent and refusal, and then the phone-number step that hands off to the
 * code screen. Each test builds the activity with setup(), then reads the shown dialog through
 * ShadowAlertDialog and started intents through shadowOf(login). The stored "first" flag in
 * SpHelper decides whether the dialog appears. The first two tests launch with the flag unset, so
 * the read default of true applies; the third stores false before launching.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.test.liushi.R;
import com.test.liushi.util.SpHelper;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Every click in these tests goes through this helper rather than a bare performClick, because
     * the phone test clicks the same next view several times in a row.
     */
    private static void click(View view) {
        view.performClick();
        // lets ButterKnife's debouncing take the next click
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** First launch: the dialog's two protocol names open their pages; agreeing is stored and the dialog is not shown again. */
    @Test
    public void privacyDialogLinksAndConsent() throws Exception {
        // setup() runs the activity through create, start and resume, so the privacy dialog is
        // already up when the test looks for it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        TextView message = dialog.findViewById(R.id.dialog_privacy_tv_message);
        Spanned text = (Spanned) message.getText();
        // Each pair is the bracketed name as it appears in the dialog message, and the asset file
        // its page must load; the name is also expected as the page title.
        String[][] links = {{"《示例司机服务协议》", "protocol_service.html"}, {"《个人信息保护及隐私政策》", "protocol_privacy.html"}};
        for (String[] link : links) {
            // The span is looked up at the first character of the name; if the name were absent,
            // indexOf gives -1, getSpans finds nothing and the [0] index throws.
            int at = text.toString().indexOf(link[0]);
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(message);
            // getNextStartedActivity consumes the intent it returns, so on the second pass only
            // the second link's start is seen.
            Intent page = shadowOf(login).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(link[0], page.getStringExtra("title"));
            assertEquals("file:///android_asset/" + link[1], page.getStringExtra("url"));
            // Opening and closing the asset proves the file named in the URL is really packaged; a
            // missing asset makes open throw and fails the test.
            login.getAssets().open(link[1]).close();
        }

        click(dialog.findViewById(R.id.dialog_privacy_tv_consent));
        assertFalse(dialog.isShowing());
        assertFalse(login.isFinishing());
        // Reading with default true means a false result can only come from a stored value, so
        // consent must have written the flag.
        assertFalse(SpHelper.getBoolean("first", true));

        Robolectric.buildActivity(LoginActivity.class).setup();
        // A second launch must not show a new dialog: the latest dialog is still the very object
        // from the first launch.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Declining finishes the screen and asks the JVM to exit (caught by a SecurityManager so the test lives on). */
    @Test
    public void decliningEndsTheApp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View out = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_privacy_tv_out);
        // The current manager is kept so the finally block can restore it; leaving the throwing
        // one installed would break later tests in the same JVM.
        SecurityManager before = System.getSecurityManager();
        // checkPermission is overridden to allow everything, so only the exit is blocked and
        // ordinary calls made during the click still pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Turning System.exit into an exception keeps the JVM alive and carries the status
                // out in the message for the assertion below.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            out.performClick();
            fail("the app did not exit");
        } catch (SecurityException e) {
            // The exit status must be 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // finish() ran before the exit call: the exit threw and stopped the handler, yet the
        // activity is finishing.
        assertTrue(login.isFinishing());
        // Refusal stores nothing, so the flag still reads as its default of true.
        assertTrue(SpHelper.getBoolean("first", true));
    }

    /** Step 1: format check before the agreement box; valid and ticked passes the phone on; the last phone is filled in. */
    @Test
    public void phoneStepChecksThenPassesThePhoneOn() {
        // Marking the first launch done skips the dialog, and the stored phone is expected to be
        // filled in.
        SpHelper.setBoolean("first", false);
        SpHelper.setPhone("13800000001");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        EditText phone = login.findViewById(R.id.login_phone_et_phone);
        View next = login.findViewById(R.id.login_phone_tv_next);
        assertEquals("13800000001", phone.getText().toString());
        // The cursor sits at 11, the length of the stored number, so typing continues after it.
        assertEquals(11, phone.getSelectionStart());

        // An empty field, ten digits, and eleven digits not starting with 1 all get the same
        // format toast, and this check comes before the agreement box, which is still unticked.
        for (String wrong : new String[]{"", "1380000000", "23800000001"}) {
            phone.setText(wrong);
            click(next);
            assertEquals("手机号为空或格式错误，请重新输入", ShadowToast.getTextOfLatestToast());
        }
        phone.setText("13800000002");
        click(next);
        // With a valid number but the box unticked, the agreement toast shows and no screen
        // starts.
        assertEquals("请阅读并同意《示例司机服务协议》", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        click(login.findViewById(R.id.login_round_check_box));
        click(next);
        Intent code = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginPhoneCodeActivity.class.getName(), code.getComponent().getClassName());
        // The phone passed on is the one typed, 13800000002, not the stored 13800000001.
        assertEquals("13800000002", code.getStringExtra("phone"));
    }
}
