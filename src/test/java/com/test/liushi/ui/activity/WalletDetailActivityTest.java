/*
 * Checks the day-by-day wallet detail screen for driver 1001: it opens on today, the left and
 * right arrows step one day back and forward, and a tap on the date opens a date picker. Each day
 * shows its total, its order count and its rows, or an empty panel when it has none. Steps past
 * today, by arrow or by picker, are refused with a toast and the date stays. assertDay waits for
 * the day's order count before checking the rest, so it serves as both a wait and a check.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;
import com.test.liushi.util.SpHelper;
import com.test.liushi.util.TimeUtil;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletDetailActivityTest {
    private Backend backend;
    private WalletDetailActivity activity;

    @Before
    public void start() {
        backend = Backend.start();
        SpHelper.setDriverId("1001");
        activity = Robolectric.buildActivity(WalletDetailActivity.class).setup().get();
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends on the main looper
        backend.stop();
    }

    /** The arrows walk the days, each day's rows replacing the last day's, but never past today. */
    @Test
    public void arrowsWalkTheDaysUpToToday() {
        // The day label must use the same yyyy-MM-dd form as LocalDate.toString, which the
        // comparisons below rely on.
        String today = TimeUtil.getNewData();
        assertDay(today, "200.00元", "3单", "DD0006001");
        // One step back shows yesterday, with two orders worth 250.00.
        click(R.id.wallet_detail_iv_zuo);
        assertDay(LocalDate.now().minusDays(1).toString(), "250.00元", "2单", "DD0005006");
        click(R.id.wallet_detail_iv_you);
        assertDay(today, "200.00元", "3单", "DD0006001");
        // At today the right arrow only toasts, and the label stays on today.
        click(R.id.wallet_detail_iv_you);
        assertEquals("已经到今天了", ShadowToast.getTextOfLatestToast());
        assertEquals(today, text(R.id.wallet_detail_tv_time));
    }

    /** The picker refuses a day after today; a picked day without bills shows the empty panel. */
    @Test
    public void pickerRefusesTheFuture() {
        assertDay(TimeUtil.getNewData(), "200.00元", "3单", "DD0006001");
        // Tomorrow is refused and the label keeps today.
        pick(LocalDate.now().plusDays(1));
        assertEquals("今天之后的记录不可查", ShadowToast.getTextOfLatestToast());
        assertEquals(TimeUtil.getNewData(), text(R.id.wallet_detail_tv_time));
        pick(LocalDate.now().minusDays(3));
        // Three days back has no bills, so the totals read zero, the list is empty and a null
        // firstOrder skips the row check.
        assertDay(LocalDate.now().minusDays(3).toString(), "0.00元", "0单", null);
    }

    private void pick(LocalDate day) {
        click(R.id.wallet_detail_tv_time);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the confirm posted to the main looper before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the day's answer, then reads the totals, the rows (first row's order) and the empty panel. */
    private void assertDay(String day, String money, String count, String firstOrder) {
        // The count label is the signal that the day's answer arrived; the extra 50 ms lets the
        // list lay out so its first view holder exists.
        TestSupport.waitUntil(() -> count.equals(text(R.id.wallet_detail_tv_number)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(day, text(R.id.wallet_detail_tv_time));
        assertEquals(money, text(R.id.wallet_detail_tv_money));
        RecyclerView list = activity.findViewById(R.id.wallet_detail_recycler_view);
        // The row count comes from the count label, so "3单" gives 3, which must equal the adapter
        // size.
        int rows = Integer.parseInt(count.replace("单", ""));
        assertEquals(rows, list.getAdapter().getItemCount());
        // The empty panel shows only when the day has no rows.
        assertEquals(rows == 0 ? View.VISIBLE : View.GONE, activity.findViewById(R.id.wallet_detail_null).getVisibility());
        if (firstOrder != null) {
            TextView order = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_wallet_1_number);
            assertEquals(firstOrder, order.getText().toString());
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
