/*
 * Checks the wallet home screen against a Backend started for each test. It covers the three
 * amount labels, the withdrawal record list with load-more and pull-to-refresh, opening a record's
 * result screen, and the empty state when nothing can be withdrawn. The tests edit the backend's
 * JSON state before or during a run to steer what the screen loads. The main looper is idled by
 * hand so that layout and animations complete.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;
import com.test.liushi.model.WalletWithdrawBean;
import com.test.liushi.util.SpHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // room for every record's row
public class WithdrawHomeActivityTest {
    private Backend backend;
    /**
     * This is set inside each test and read by text(), so text() works only after the activity is
     * built.
     */
    private WithdrawHomeActivity activity;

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

    /** Amounts; records with paging and refresh; a record opens its result screen (the button: WithdrawActivityTest). */
    @Test
    public void amountsRecordsAndResult() {
        activity = Robolectric.buildActivity(WithdrawHomeActivity.class).setup().get();
        TestSupport.waitUntil(() -> text(R.id.wallet_tv_await).startsWith("1000.0"));
        // Each label holds its figure and a caption on two lines. The nothingToWithdraw test shows
        // that "余额" follows the driver's balance, where 5 is shown as 5.0.
        assertEquals("500.0\n已提现", text(R.id.wallet_tv_already));
        assertEquals("1280.5\n余额", text(R.id.wallet_tv_may));
        assertEquals("1000.0\n可提现", text(R.id.wallet_tv_await));
        RecyclerView list = activity.findViewById(R.id.wallet_recycler_view);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // One 50 ms frame lets the rows lay out so their view holders exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The rows follow the backend's withdrawals array: the 50.00 record that is applying, the
        // 100.00 that failed, and the 500.00 that was paid.
        assertEquals("-50.00元 提现中", row(list, 0));
        assertEquals("-100.00元 未通过", row(list, 1));
        assertEquals("-500.00元 已提现", row(list, 2));

        SmartRefreshLayout smart = activity.findViewById(R.id.wallet_smart);
        // All three records arrived on the first page, so loading more finds nothing and a toast
        // says so.
        smart.autoLoadMore();
        TestSupport.waitUntil(() -> "暂无更多提现记录".equals(ShadowToast.getTextOfLatestToast()));
        // Removing the first record makes the refresh visibly replace the list, with 3 rows
        // becoming 2.
        backend.state().getJSONArray("withdrawals").remove(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the footer's closing animation
        smart.autoRefresh();
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        // After the refresh, row 0 is the former second record, the failed 100.00 one. That is why
        // its bean carries the reason 银行卡信息有误.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("银行卡信息有误", ((WalletWithdrawBean) result.getSerializableExtra("data")).getReason());
    }

    /** Nothing to withdraw and no records: the empty panel, and the button refuses. */
    @Test
    public void nothingToWithdraw() {
        // Driver 1001's figures are changed before the screen is built, so its first load already
        // sees them.
        JSONObject driver = backend.state().getJSONArray("drivers").getJSONObject(0);
        // The refusal rests on availableBalance being 0. Balance 5 gives a distinct value, 5.0, to
        // wait for.
        driver.put("availableBalance", 0);
        driver.put("balance", 5);
        backend.state().getJSONArray("withdrawals").clear();
        activity = Robolectric.buildActivity(WithdrawHomeActivity.class).setup().get();
        // The wait covers both loads. With no records, the list is hidden and the wallet_null
        // panel is shown instead.
        TestSupport.waitUntil(() -> text(R.id.wallet_tv_may).startsWith("5.0")
                && activity.findViewById(R.id.wallet_recycler_view).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wallet_null).getVisibility());
        activity.findViewById(R.id.wallet_tv_button).performClick();
        assertEquals("暂无可以提现金额", ShadowToast.getTextOfLatestToast());
        // No intent was started, so the refusal stops navigation and does not only warn.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * This reads a row that has already been laid out; if the list has not had a frame, the view
     * holder is null.
     */
    private static String row(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.adapter_wallet_2_money)).getText() + " "
                + ((TextView) row.findViewById(R.id.adapter_wallet_2_status)).getText();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
