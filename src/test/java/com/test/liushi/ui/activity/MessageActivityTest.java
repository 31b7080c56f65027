/*
 * Tests the message list against a local Backend holding messages for driver 1001. It covers
 * paging with pull-to-refresh and load-more, marking messages read, deletion, and the empty panel.
 * open() builds the screen and waits until rows or the empty panel appear. until() moves the main
 * looper clock 50 ms on each poll so refresh animations complete. Checks read backend.state() and
 * backend.requests() to confirm that each screen action also changed the server side.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;
import com.test.liushi.util.SpHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private Backend backend;
    private MessageActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        backend = Backend.start();
        SpHelper.setDriverId("1001");
    }

    @After
    public void stop() {
        backend.stop();
    }

    private void open() {
        activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        list = activity.findViewById(R.id.message_recycler_view);
        // Either outcome ends the wait, so the same helper serves the filled list and the empty
        // case.
        until(() -> list.getAdapter().getItemCount() > 0 || activity.findViewById(R.id.message_null).isShown());
    }

    /** Waits with the clock moving, so the refresh animations run too. */
    private static void until(BooleanSupplier done) {
        TestSupport.waitUntil(() -> {
            // Advancing the clock, not just idling, lets timed animations finish; plain idle could
            // leave the layout mid-refresh.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    /** Pull to refresh, or up to load more, once the layout is at rest. */
    private void pull(boolean refresh) {
        SmartRefreshLayout smart = activity.findViewById(R.id.message_smart);
        // Waiting for RefreshState.None makes each pull start only after the previous one has
        // settled.
        until(() -> smart.getState() == RefreshState.None);
        if (refresh) {
            smart.autoRefresh();
        } else {
            smart.autoLoadMore();
        }
    }

    private long requests(String path) {
        return backend.requests().stream().filter(r -> r.contains(path)).count();
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so only on-screen
        // positions are passed here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.adapter_message_tv_title)).getText().toString();
    }

    /**
     * Finds a message in the backend state by id; null means it is no longer there.
     */
    private JSONObject message(String id) {
        for (Object o : backend.state().getJSONArray("messages")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Ten a page: load more adds the last two, then 暂无更多消息; refresh starts again at page 1. */
    @Test
    public void pagesThroughTheMessages() {
        open();
        // Pages hold 10 rows. With 12 messages, the first load-more adds 2, and the next gets the
        // no-more toast with the count unchanged.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("新的行程", title(0));
        pull(false);
        until(() -> list.getAdapter().getItemCount() == 12);
        pull(false);
        until(() -> "暂无更多消息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getAdapter().getItemCount());
        pull(true);
        until(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("新的行程", title(0));
        // The last logged request is the refresh, and its body carries pageNum as the string "1",
        // so paging restarted.
        assertTrue(backend.requests().get(backend.requests().size() - 1).contains("\"pageNum\":\"1\""));
    }

    /** A tap on an unread message marks it read on screen and in the stand-in; a read one sends nothing; Mine's dot follows. */
    @Test
    public void readingTheUnreadOnesClearsTheMineDot() {
        // The main screen is built first to see Mine's unread dot appear, then paused and stopped
        // while the message screen is used.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View dot = main.get().findViewById(R.id.mine_iv_message_hint);
        TestSupport.waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        main.pause().stop();

        open();
        // Each tap on the first three rows sends one read update, and the wait ends when that
        // row's unread marker hides.
        for (int i = 0; i < 3; i++) {
            View read = row(i).findViewById(R.id.adapter_message_iv_read);
            row(i).performClick();
            until(() -> read.getVisibility() == View.GONE);
        }
        assertTrue(message("9012").getBooleanValue("readState") && message("9010").getBooleanValue("readState"));
        // Row 0 is already read, so this tap must add no request; the count below stays at 3.
        row(0).performClick();

        main.start().resume();
        // Bringing the main screen back to the foreground clears the dot once no unread message
        // remains.
        TestSupport.waitUntil(() -> dot.getVisibility() == View.GONE);
        assertEquals(3, requests("updateNewsReadState"));
    }

    /** Long press asks; cancel keeps the message, confirm removes it from the list and the stand-in; the last one gone shows the empty panel. */
    @Test
    public void deleteAsksThenRemovesFromBoth() {
        open();
        row(0).performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除这条消息吗？", ((TextView) ask.findViewById(R.id.dialog_universal_detail)).getText().toString());
        ask.findViewById(R.id.dialog_universal_cancel).performClick();
        // Cancel sends no delete request.
        assertEquals(0, requests("deleteById"));

        row(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_universal_confirm).performClick();
        until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Message 9012 was row 0. Once deleted, it is gone from the backend, and the list drops
        // from 10 to 9 with 订单收入 on top, without a reload.
        assertNull(message("9012"));
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("订单收入", title(0));

        // Every message except 9011 is removed directly in the backend state, so the refresh
        // brings back a single row.
        backend.state().getJSONArray("messages").removeIf(o -> !"9011".equals(((JSONObject) o).getString("id")));
        pull(true);
        until(() -> list.getAdapter().getItemCount() == 1);
        row(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_universal_confirm).performClick();
        // Deleting the last row hides the list and shows the empty panel, and the backend's array
        // ends empty.
        until(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.message_null).getVisibility());
        assertTrue(backend.state().getJSONArray("messages").isEmpty());
    }

    /** With no messages at all the first page is empty and the empty panel shows. */
    @Test
    public void noMessagesShowTheEmptyPanel() {
        // Clearing the backend's messages makes the first page come back empty.
        backend.state().getJSONArray("messages").clear();
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.message_null).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}

