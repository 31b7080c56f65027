/*
 * Checks the wallet screen for driver 1001 with balance type 2: once its totals load from the
 * Backend it shows 650.00 and 6 orders, and its two rows open the detail and the withdrawal
 * screens.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
public class WalletActivityTest {
    private Backend backend;

    @Before
    public void start() {
        backend = Backend.start();
        SpHelper.setDriverId("1001");
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends on the main looper
        backend.stop();
    }

    /** The totals of all bills; the two rows open the detail and the withdrawal home. */
    @Test
    public void totalsAndRows() {
        SpHelper.setBalanceType(2);
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView money = activity.findViewById(R.id.wallet_tv_money);
        // The money label starts at "0", so any other text means the totals arrived.
        TestSupport.waitUntil(() -> !"0".equals(money.getText().toString()));
        assertEquals("650.00", money.getText().toString());
        assertEquals("6", ((TextView) activity.findViewById(R.id.wallet_tv_order)).getText().toString());

        activity.findViewById(R.id.wallet_tv_money_detail).performClick();
        assertEquals(WalletDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Idling between the two taps lets the first tap's click debounce end so the second tap is
        // accepted.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.wallet_tv_money_record).performClick();
        assertEquals(WithdrawHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
