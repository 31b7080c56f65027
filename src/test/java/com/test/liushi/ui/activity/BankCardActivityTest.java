/*
 * Builds BankCardActivity for driver 1001 and, once the card panel turns visible after the Backend
 * answers, checks that the empty panel is hidden and that bank, holder and masked number each sit
 * in their own view.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {
    private Backend backend;

    @Before
    public void start() {
        backend = Backend.start();
        SpHelper.setDriverId("1001");
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The driver's card: bank, holder and masked number, each in its own view. */
    @Test
    public void showsTheCard() {
        BankCardActivity activity = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        // The card panel turns visible only when the asynchronous answer is applied, so the
        // assertions come after this wait.
        TestSupport.waitUntil(() -> activity.findViewById(R.id.bank_card_shadow).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.bank_card_null).getVisibility());
        assertEquals("中国工商银行", text(activity, R.id.bank_card_tv_bank_type));
        assertEquals("张伟", text(activity, R.id.bank_card_tv_user_name));
        // The expected text keeps only the first and last four digits, with eight asterisks
        // between them.
        assertEquals("6222********7890", text(activity, R.id.bank_card_tv_card_id));
    }

    private static String text(BankCardActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
