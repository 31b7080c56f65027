/*
 * Tests the driver's order list against a local Backend: paging 10 at a time, the row text,
 * opening a trip's detail, and the empty panel for a driver with no orders. open() stores the
 * driver id, builds the screen, and waits until rows or the empty panel appear. until() advances
 * the clock 50 ms per poll so refresh and layout finish. Expected dates are computed from
 * LocalDate.now(), so the backend's order dates must be set relative to the day the test runs.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;
import com.test.liushi.util.SpHelper;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A tall screen, so that a whole page of orders is laid out at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class OrderListActivityTest {
    private Backend backend;
    private OrderListActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        backend = Backend.start();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private void open(String driverId) {
        SpHelper.setDriverId(driverId);
        activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        list = activity.findViewById(R.id.order_list_recycler_view);
        // Either outcome ends the wait, so the same helper serves a driver with orders and one
        // without.
        until(() -> list.getAdapter().getItemCount() > 0 || activity.findViewById(R.id.order_list_null).isShown());
    }

    /** Waits with the clock moving, so the refresh animations and layout run too. */
    private static void until(BooleanSupplier done) {
        TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    private void loadMore() {
        SmartRefreshLayout smart = activity.findViewById(R.id.order_list_smart);
        // Load-more starts only once the layout has settled back to RefreshState.None.
        until(() -> smart.getState() == RefreshState.None);
        smart.autoLoadMore();
    }

    /** Origin, terminus, state and date-time of the row, as shown. */
    private String row(int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        int[] ids = {R.id.adapter_order_list_tv_site_origin, R.id.adapter_order_list_tv_site_terminus,
                R.id.adapter_order_list_tv_status, R.id.adapter_order_list_tv_time};
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            // Fields are joined with "|" and no leading separator; an empty field gives two bars
            // in a row, as in "杭州市内||进行中".
            text.append(text.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
        }
        return text.toString();
    }

    /** 13 orders: a page of 10, newest first, then 3 more, then 暂无更多订单. */
    @Test
    public void pagesThroughTheDriversOrders() {
        LocalDate today = LocalDate.now();
        open("1001");
        assertEquals(10, list.getAdapter().getItemCount());
        // Newest first: row 0 departs tomorrow at 08:00, ahead of today's rows 2 to 4.
        assertEquals("杭州|宁波|待发车|" + today.plusDays(1) + " 08:00", row(0));
        assertEquals("宁波|杭州|待发车|" + today + " 15:00", row(2));
        assertEquals("杭州|宁波|进行中|" + today + " 10:30", row(3));
        assertEquals("杭州|宁波|已完成|" + today + " 06:30", row(4));

        loadMore();
        // 13 orders in all: the first page of 10 plus 3 from the second.
        until(() -> list.getAdapter().getItemCount() == 13);
        // Row 12 is beyond the laid-out rows, so the list scrolls there and waits for its holder
        // before reading it.
        list.scrollToPosition(12);
        until(() -> list.findViewHolderForAdapterPosition(12) != null);
        assertEquals("杭州|宁波|已完成|" + today.minusDays(4) + " 08:00", row(12));

        loadMore();
        until(() -> "暂无更多订单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, list.getAdapter().getItemCount());
    }

    /** A tapped order opens its journey detail, which loads that trip's passengers; a line named without "-" shows whole. */
    @Test
    public void tappingAnOrderOpensItsJourney() {
        // Gives order 5002 a line name with no dash, so row 3 shows the whole name as origin and
        // an empty terminus.
        TestSupport.lineWithoutDash(backend, "5002");
        open("1001");
        assertEquals("杭州市内||进行中|" + LocalDate.now() + " 10:30", row(3));
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(JourneyDetailActivity.class.getName(), started.getComponent().getClassName());
        // The detail intent carries the order id under "bookingDetailId".
        assertEquals("5002", started.getStringExtra("bookingDetailId"));
        JourneyDetailActivity detail = Robolectric.buildActivity(JourneyDetailActivity.class, started).setup().get();
        // The detail screen loads the trip's passengers itself: the count reads 5 assigned and 2
        // boarded, and the list holds one entry.
        until(() -> "分配5人，已上车2人".equals(detail.journeyTvPassengerNumber.getText().toString()));
        assertEquals(1, detail.journeyMyListView.getAdapter().getCount());
        assertEquals("杭州市内", ((TextView) detail.findViewById(R.id.journey_tv_site_origin)).getText().toString());
    }

    /** A driver with no orders gets an empty first page: the empty panel shows. */
    @Test
    public void noOrdersShowTheEmptyPanel() {
        // Driver 1003 has no orders, so the first page is empty.
        open("1003");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_list_null).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
