/*
 * Sends the push client's broadcast actions, with their payload in the cn.jpush.android.EXTRA
 * extra, to this app's own package and idles the main looper so the receiver declared in the
 * manifest runs. The Backend records each request it sees, which lets the first test count what
 * each message type reloads. Robolectric's queue of started activities lets the second test check
 * which screen an opened notification starts. Each test starts with driver 1001 stored and both
 * location permissions granted.
 */
package com.test.liushi.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;
import com.test.liushi.ui.activity.JourneyDetailActivity;
import com.test.liushi.ui.activity.MainActivity;
import com.test.liushi.util.SpHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push client's broadcasts, sent to the receiver the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class LocalJPushReceiverTest {
    private Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        backend = Backend.start();
        SpHelper.setDriverId("1001");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stop() {
        backend.stop();
    }

    private void push(String action, String extra) {
        // setPackage limits delivery to this app's receivers, and idling the main looper runs
        // onReceive plus anything it posts right away, but not delayed work.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long requests(String path) {
        // Counts each recorded request whose text contains the path anywhere, so a path must be
        // specific enough not to match other endpoints.
        return backend.requests().stream().filter(r -> r.contains(path)).count();
    }

    /** A custom message of newsType 2 with an order reloads Home a second later and Mine's unread count; another type does nothing. */
    @Test
    public void orderMessageReloadsHomeAndMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dot = main.findViewById(R.id.mine_iv_message_hint);
        ListView trips = main.findViewById(R.id.home_my_list_view);
        // Waiting for the first load to finish means the counts of 1 asserted below are that
        // load's own requests, so neither of the first two pushes adds one.
        TestSupport.waitUntil(() -> dot.getVisibility() == View.VISIBLE && trips.getCount() == 4);
        // The trip at index 2 (id 5003) is set to state 1 and every message is marked read, so a
        // reload visibly differs: the unread dot hides and that row's state text changes.
        JSONObject trip5003 = backend.state().getJSONArray("trips").getJSONObject(2);
        trip5003.put("currentState", 1);
        for (Object message : backend.state().getJSONArray("messages")) {
            ((JSONObject) message).put("readState", true);
        }

        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"newsType\":4,\"driverOrderId\":\"5003\"}");
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"newsType\":2}");
        // Two seconds of fake time cover the one-second delay, so a reload scheduled by either
        // push would have run before the counts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, requests("countUnreadNews"));
        assertEquals(1, requests("getHomePage"));

        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"newsType\":2,\"driverOrderId\":\"5003\"}");
        TestSupport.waitUntil(() -> dot.getVisibility() == View.GONE);
        // The Home reload runs a second after the push, so the clock is advanced 1000 ms before
        // waiting for the new row text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // getView with a null convertView builds row 2 afresh from the adapter's current data.
        TestSupport.waitUntil(() -> "进行中".equals(((TextView) trips.getAdapter().getView(2, null, trips)
                .findViewById(R.id.adapter_home_working_tv_state)).getText().toString()));
        assertEquals(2, requests("getHomePage"));
    }

    /** An opened notification opens the order's journey, unless that screen is already shown or there is no EXTRA. */
    @Test
    public void openedNotificationOpensJourney() {
        // An empty EXTRA starts nothing, so getNextStartedActivity stays null.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "");
        assertNull(shadowOf(app).getNextStartedActivity());
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"newsType\":2,\"driverOrderId\":\"5002\"}");
        Intent journey = shadowOf(app).getNextStartedActivity();
        assertEquals(JourneyDetailActivity.class.getName(), journey.getComponent().getClassName());
        assertEquals("5002", journey.getStringExtra("bookingDetailId"));

        // Building the journey screen makes it the one shown, so the next notification for another
        // order starts nothing.
        Robolectric.buildActivity(JourneyDetailActivity.class, journey).setup();
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"newsType\":2,\"driverOrderId\":\"5003\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
