/*
 * Checks UniversalDialogUtil's builder and listener. build creates and shows an AlertDialog from
 * the builder's title, detail, button text and visibility settings. setOnTextViewClickListener
 * sends the confirm and cancel buttons to the listener along with that dialog, and a back-key
 * cancel to setOnCancelListener. Clicks records each callback in order and keeps the last dialog
 * it was given.
 */
package com.test.liushi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.test.liushi.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UniversalDialogUtilTest {

    /** Records each callback with the dialog it got. */
    private static class Clicks implements UniversalDialogUtil.onListener {
        final List<String> calls = new ArrayList<>();
        /**
         * Each button callback overwrites this, so after two clicks it holds the dialog from the
         * last one.
         */
        AlertDialog dialog;

        @Override
        public void setOnCancelListener() {
            calls.add("cancelled");
        }

        @Override
        public void setOnCancelClickListener(AlertDialog dialog) {
            calls.add("cancel");
            this.dialog = dialog;
        }

        @Override
        public void setOnConfirmClickListener(AlertDialog dialog) {
            calls.add("confirm");
            this.dialog = dialog;
        }
    }

    @Test
    public void buttonsReachTheListenerWithTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // build alone leaves the dialog showing; there is no show call before isShowing is
        // checked.
        UniversalDialogUtil util = new UniversalDialogUtil.Builder().setContext(activity)
                .setTitle("删除").setDetail("确定删除吗？").setTitleVisible(true).setConfirm("删除").build();
        Clicks clicks = new Clicks();
        // The listener is set after build, and the clicks below still reach it.
        util.setOnTextViewClickListener(clicks);
        AlertDialog dialog = util.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定删除吗？", ((TextView) dialog.findViewById(R.id.dialog_universal_detail)).getText().toString());
        assertEquals("删除", ((TextView) dialog.findViewById(R.id.dialog_universal_confirm)).getText().toString());

        dialog.findViewById(R.id.dialog_universal_confirm).performClick();
        dialog.findViewById(R.id.dialog_universal_cancel).performClick();
        assertEquals("[confirm, cancel]", clicks.calls.toString());
        // Both button callbacks receive the same dialog object that getDialog returns.
        assertSame(dialog, clicks.dialog);
        // the buttons leave closing to the listener
        assertTrue(dialog.isShowing());
    }

    @Test
    public void hiddenCancelAndBackKeyFollowTheBuilder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UniversalDialogUtil util = new UniversalDialogUtil.Builder().setContext(activity)
                .setDetail("只有确定").setCancelVisible(false).setCancelable(true).build();
        Clicks clicks = new Clicks();
        util.setOnTextViewClickListener(clicks);
        AlertDialog dialog = util.getDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_universal_cancel).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_universal_view).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_universal_title).getVisibility());

        dialog.onBackPressed();
        // Dialog cancel posts its callback to the main looper, so idling lets it reach the
        // listener before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancelled]", clicks.calls.toString());
    }
}
