/*
 * Tests the home fragment inside a full MainActivity against a Backend started for each test. It
 * covers the header and trip list from the home page request, reloads on resume and on order
 * broadcasts, the online/offline toggle with its GPS uploads, the GPS-off dialog, and a driver who
 * may not go online. Location permissions and an enabled GPS provider are set before each test.
 * feed() pushes simulated fixes through Robolectric's location manager while idling every looper.
 * Reload counts come from the backend's request log, so each load of the home page is counted
 * once.
 */
package com.test.liushi.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;
import com.test.liushi.model.MyJPushBean;
import com.test.liushi.ui.activity.JourneyDetailActivity;
import com.test.liushi.ui.activity.MainActivity;
import com.test.liushi.util.SpHelper;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is a shadow of the app's LocationManager. Provider states and simulated fixes set on it
     * are what the fragment's location code sees.
     */
    private final ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    private ActivityController<MainActivity> controller;
    /**
     * This is the first fragment MainActivity adds. The tests read its views directly as fields.
     */
    private HomeFragment home;

    @Before
    public void start() {
        backend = Backend.start();
        SpHelper.setDriverId("1001");
        // Permissions and providers are set before any activity exists, so the fragment's start-up
        // checks see them. gpsOffAsksForGps turns GPS off again before calling main().
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void stop() {
        backend.stop();
    }

    private void main() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = (HomeFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        // main() returns only after exactly one home page request and a filled user name, so each
        // test begins from a loaded screen with a load count of 1.
        TestSupport.waitUntil(() -> homeLoads() == 1 && home.homeTvUserName.length() > 0);
    }

    private long homeLoads() {
        // Counts the log lines that contain the home page path, so each reload raises the count by
        // one whatever its body.
        return backend.requests().stream().filter(r -> r.contains("/driver/homePage/getHomePage")).count();
    }

    private View row(int i) {
        // Builds a fresh row view straight from the ListView's adapter, so rows can be read
        // without being laid out on screen.
        return home.homeMyListView.getAdapter().getView(i, null, home.homeMyListView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The header and today's trips from homeUnderwayOrder; a row opens its trip; reloads on resume and after an order broadcast. */
    @Test
    public void headerAndTodaysTrips() throws InterruptedException {
        main();
        assertEquals("张伟", home.homeTvUserName.getText().toString());
        assertEquals("杭州城际出行有限公司", home.homeTvCompany.getText().toString());
        assertEquals("订单数:6", home.homeTvOrderNumber.getText().toString());
        assertEquals("今日订单:3", home.homeTodayOrderNumber.getText().toString());
        assertEquals("今日流水:200.00", home.homeTodayCurrent.getText().toString());
        // The range 0 to 20 covers all 11 characters of "今日流水:200.00". Two size spans are
        // expected, in order dp_14 and then dp_20.
        AbsoluteSizeSpan[] sizes = ((Spanned) home.homeTodayCurrent.getText()).getSpans(0, 20, AbsoluteSizeSpan.class);
        assertEquals((int) app.getResources().getDimension(R.dimen.dp_14), sizes[0].getSize());
        assertEquals((int) app.getResources().getDimension(R.dimen.dp_20), sizes[1].getSize());
        // The head photo loads asynchronously and counts as loaded once the drawable is a
        // BitmapDrawable.
        TestSupport.waitUntil(() -> home.homeIvHeadPhoto.getDrawable() instanceof BitmapDrawable);

        assertEquals(View.VISIBLE, home.homeLinDayTitle.getVisibility());
        assertEquals(4, home.homeMyListView.getAdapter().getCount());
        View row = row(1);
        assertEquals("进行中", text(row, R.id.adapter_home_working_tv_state));
        assertEquals("杭州", text(row, R.id.adapter_home_working_tv_site_origin));
        assertEquals("宁波", text(row, R.id.adapter_home_working_tv_site_terminus));
        // The expected date is built with LocalDate.now(), so the assertion holds on whatever day
        // the test runs; only 10:30 is fixed.
        assertEquals("发车时间  " + LocalDate.now() + " 10:30", text(row, R.id.adapter_home_working_tv_start_time));
        assertEquals("待发车", text(row(3), R.id.adapter_home_working_tv_state));
        row.findViewById(R.id.adapter_home_working_lin_base).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(JourneyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row carries 5002 as bookingDetailId, the same id the order broadcast names below.
        assertEquals("5002", detail.getStringExtra("bookingDetailId"));

        // Resume alone brings the second home page load.
        controller.pause().resume();
        TestSupport.waitUntil(() -> homeLoads() == 2);
        // A broadcast without "data" is sent first; the final count shows it adds no load.
        app.sendBroadcast(new Intent(MainActivity.action));
        MyJPushBean order = new MyJPushBean();
        order.setNewsType(2);
        order.setDriverOrderId("5002");
        app.sendBroadcast(new Intent(MainActivity.action).putExtra("data", order));
        shadowOf(Looper.getMainLooper()).idle();
        // The typed broadcast reloads after a delay. At 900 ms the count is still 2, and the extra
        // 100 ms lets the third load happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(2, homeLoads());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.waitUntil(() -> homeLoads() == 3);
        // the broadcast without "data" brought no reload
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A real sleep gives any request already sent from background threads time to reach the
        // backend's log before the final count.
        Thread.sleep(300);
        assertEquals(3, homeLoads());
    }

    /** The server's side shows: online there reads 在线; a line named without "-" is the origin whole; no trips left empty the list. */
    @Test
    public void followsTheServersStateAndTrips() {
        // onlineState 1 is set on the server before the screen loads, so the 在线 label must come
        // from the server's state.
        backend.state().getJSONArray("drivers").getJSONObject(0).put("onlineState", 1);
        // After this, trip 5002's row shows 杭州市内 as its origin and an empty terminus, where the
        // default data gave 杭州 and 宁波.
        TestSupport.lineWithoutDash(backend, "5002");
        main();
        assertEquals("在线", home.homeTvState.getText().toString());
        View row = row(1);
        assertEquals("杭州市内", text(row, R.id.adapter_home_working_tv_site_origin));
        assertEquals("", text(row, R.id.adapter_home_working_tv_site_terminus));
        assertEquals("发车时间  " + LocalDate.now() + " 10:30", text(row, R.id.adapter_home_working_tv_start_time));

        // Clearing every trip and then resuming checks that a reload empties the list and hides
        // the day title.
        backend.state().getJSONArray("trips").clear();
        controller.pause().resume();
        TestSupport.waitUntil(() -> home.homeLinDayTitle.getVisibility() == View.GONE);
        assertEquals(0, home.homeMyListView.getAdapter().getCount());
    }

    /** Feeds one GPS fix a second for up to 40 fake seconds (past the client's 30 s interval), until a location is stored. */
    private int feed() throws InterruptedException {
        // The loop checks this array's size on every pass, so it stops at the first stored
        // location after at most 40 fixes.
        JSONArray stored = backend.state().getJSONArray("locations");
        int before = stored.size();
        for (int i = 0; i < 40 && stored.size() == before; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(30.2741);
            fix.setLongitude(120.1551);
            fix.setAccuracy(5f);
            // a fix without satellites, height, bearing or speed counts as mocked, which the client refuses
            fix.setAltitude(10);
            fix.setExtras(new Bundle());
            fix.getExtras().putInt("satellites", 8);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            gps.simulateLocation(fix);
            // Each fix is followed by one second of main-looper time, so 40 passes move the fake
            // clock 40 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Background loopers are idled as well, so any work queued on them runs before the
            // next fix is sent.
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                    try {
                        shadowOf(looper).idle();
                    } catch (IllegalStateException e) {
                        // a looper whose loop has just ended refuses control while its thread winds down; pass over it then
                        looper.getThread().join(1000);
                        if (looper.getThread().isAlive()) {
                            throw e;
                        }
                    }
                }
            }
            // A short real sleep gives threads without a looper, such as network calls, time to
            // finish.
            Thread.sleep(30);
        }
        // Returns how many locations were added. Online the loop stops after the first, giving 1;
        // offline it runs all 40 passes and gives 0.
        return stored.size() - before;
    }

    /** The state label goes online (1) and offline (0); online, each GPS fix is uploaded; offline, none. */
    @Test
    public void onlineUploadsFixesOfflineStops() throws Exception {
        main();
        home.homeTvState.performClick();
        TestSupport.waitUntil(() -> home.homeTvState.getText().toString().equals("在线"));
        // A log line records the method, the path and the JSON body. onlineState is sent as the
        // string "1".
        assertTrue(backend.requests().contains("POST /driver/homePage/updateDriverOnlineStateById {\"id\":\"1001\",\"onlineState\":\"1\"}"));
        // The local flag and the server's driver record both change, so client and server agree on
        // the online state.
        assertEquals(1, SpHelper.getCarOutStatus());
        assertEquals(1, backend.state().getJSONArray("drivers").getJSONObject(0).getIntValue("onlineState"));
        // Fixes are fed only once mLocationClient has started, or the first ones could be missed.
        TestSupport.waitUntil(home.mLocationClient::isStarted);

        assertEquals(1, feed());
        JSONObject fix = backend.state().getJSONArray("locations").getJSONObject(0);
        assertEquals("1001", fix.getString("driverId"));
        // a fix in China comes back in GCJ-02, a few hundred metres off
        assertEquals(30.2741, fix.getDoubleValue("latitude"), 0.01);
        assertEquals(120.1551, fix.getDoubleValue("longitude"), 0.01);

        home.homeTvState.performClick();
        TestSupport.waitUntil(() -> home.homeTvState.getText().toString().equals("离线"));
        assertEquals(0, SpHelper.getCarOutStatus());
        assertEquals(0, backend.state().getJSONArray("drivers").getJSONObject(0).getIntValue("onlineState"));
        // 40 s of fixes, none uploaded
        assertEquals(0, feed());
    }

    /** GPS off: the GPS dialog opens the location settings, and the answer through GPS_REQUEST_CODE starts the location. */
    @Test
    public void gpsOffAsksForGps() {
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        main();
        // With GPS off at start-up the location client is never created.
        assertEquals(null, home.mLocationClient);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GPS未开启", ((TextView) dialog.findViewById(R.id.dialog_universal_title)).getText().toString());
        dialog.findViewById(R.id.dialog_universal_confirm).performClick();
        ShadowActivity main = shadowOf(controller.get());
        // peek leaves the request in place and gives the intent needed to answer it below.
        Intent settings = main.peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Code 0 is delivered after GPS is turned back on, and the wait shows the location client
        // then starts.
        main.receiveResult(settings, 0, null);
        TestSupport.waitUntil(() -> home.mLocationClient != null && home.mLocationClient.isStarted());
    }

    /** A driver not yet approved: no trips (day title hidden), and going online is refused with the message. */
    @Test
    public void refusedStaysOffline() {
        // 1002 is the second entry of the drivers array, which is why index 1 is checked at the
        // end.
        SpHelper.setDriverId("1002");
        // Starting offline locally gives the refused click a state to keep, checked as 0
        // afterwards.
        SpHelper.setCarOutStatus(0);
        main();
        assertEquals(View.GONE, home.homeLinDayTitle.getVisibility());
        assertEquals(0, home.homeMyListView.getAdapter().getCount());
        home.homeTvState.performClick();
        // The refusal arrives as a toast after the request, so the test waits for it instead of
        // asserting at once.
        TestSupport.waitUntil(() -> "司机未通过审核，不能出车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("离线", home.homeTvState.getText().toString());
        assertEquals(0, SpHelper.getCarOutStatus());
        assertEquals(0, backend.state().getJSONArray("drivers").getJSONObject(1).getIntValue("onlineState"));
    }
}
