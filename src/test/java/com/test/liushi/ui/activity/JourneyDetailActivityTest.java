/*
 * Checks JourneyDetailActivity against the Backend's trips: 5002 is in progress, 5001 is finished
 * and 5999 does not exist. Before each test, driver 1001 is stored, location permissions are
 * granted and the GPS provider is enabled, all before any activity is built. open() builds the
 * screen for a bookingDetailId and keeps it in detail, so each call replaces the screen the
 * helpers read. The screen loads its data asynchronously, so tests wait on the private marker
 * lists, read by reflection, or on loads(). loads() counts the list requests in the Backend's log,
 * which lets a test wait for the reload that follows a state change.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;
import com.test.liushi.util.SpHelper;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JourneyDetailActivityTest {
    private Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();
    private JourneyDetailActivity detail;

    @Before
    public void start() {
        backend = Backend.start();
        SpHelper.setDriverId("1001");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void stop() {
        backend.stop();
    }

    private void open(String id) {
        detail = Robolectric.buildActivity(JourneyDetailActivity.class,
                new Intent(app, JourneyDetailActivity.class).putExtra("bookingDetailId", id)).setup().get();
    }

    /**
     * Counts every listOrderByBookingDetailId request logged so far; each reload adds one.
     */
    private long loads() {
        return backend.requests().stream().filter(r -> r.contains("listOrderByBookingDetailId")).count();
    }

    @SuppressWarnings("unchecked")
    private List<Marker> markers(String name) {
        try {
            Field field = JourneyDetailActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            return (List<Marker>) field.get(detail);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The start-time label's click; ButterKnife re-enables clicks through the main looper, which must run before the test ends. */
    private void openAll() {
        detail.journeyStartTime.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int i) {
        // A new row view is built each time (convertView is null), so it always shows the
        // adapter's current data.
        return detail.journeyMyListView.getAdapter().getView(i, null, detail.journeyMyListView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Trip 5002: line, time, counts, passengers (one row until the start-time label opens all), a marker per place and passenger. */
    @Test
    public void tripPassengersAndMarkers() {
        open("5002");
        // Trip 5002 has five places on its line and four passengers, and each gets one marker.
        TestSupport.waitUntil(() -> markers("markerLines").size() == 5 && markers("markers").size() == 4);
        assertEquals("杭州", detail.journeyTvSiteOrigin.getText().toString());
        assertEquals("宁波", detail.journeyTvSiteTerminus.getText().toString());
        // The trip's date is today, so the expected text is built from LocalDate.now().
        assertEquals(LocalDate.now() + " 10:30", detail.journeyStartTime.getText().toString());
        assertEquals("分配5人，已上车2人", detail.journeyTvPassengerNumber.getText().toString());
        assertEquals(View.VISIBLE, detail.journeyLinPassenger.getVisibility());
        assertEquals("杭州东站", markers("markerLines").get(0).getTitle());
        assertEquals("天一广场", markers("markerLines").get(4).getTitle());
        // The third passenger's marker carries its order id, 6005, as the snippet.
        Marker passenger = markers("markers").get(2);
        assertEquals("6005", passenger.getSnippet());
        // state 4 (on board): the drop-off point
        assertEquals("天一广场", passenger.getTitle());
        assertEquals(29.8711, passenger.getPosition().latitude, 1e-6);

        // Only one passenger row shows until openAll taps the start-time label; after that, all
        // four show.
        assertEquals(1, detail.journeyMyListView.getAdapter().getCount());
        openAll();
        assertEquals(4, detail.journeyMyListView.getAdapter().getCount());
        View row = row(0);
        assertEquals("尾号：0003(x1)", text(row, R.id.adapter_journey_detail_tv_phone_name));
        assertEquals("待上车", text(row, R.id.adapter_journey_detail_tv_state));
        assertEquals("杭州东站", text(row, R.id.adapter_journey_detail_tv_site));
        assertEquals("去接乘客", text(row, R.id.adapter_journey_detail_tv_shuttle));
        assertEquals("已上车", text(row(2), R.id.adapter_journey_detail_tv_state));
        assertEquals("天一广场", text(row(2), R.id.adapter_journey_detail_tv_site));
        assertEquals("确认送达", text(row(2), R.id.adapter_journey_detail_tv_shuttle));
        assertEquals("已送达", text(row(3), R.id.adapter_journey_detail_tv_state));
        // A delivered passenger has no action button.
        assertEquals(View.GONE, row(3).findViewById(R.id.adapter_journey_detail_tv_shuttle).getVisibility());

        // back closes the full list first, then the screen
        detail.onBackPressed();
        assertEquals(1, detail.journeyMyListView.getAdapter().getCount());
        assertFalse(detail.isFinishing());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    /** Confirming a passenger's action sends the next state (2→3→4→5) and the list reloads with it. */
    @Test
    public void confirmingSendsNextState() {
        open("5002");
        TestSupport.waitUntil(() -> markers("markers").size() == 4);
        // Entry step of prompts is the dialog text for the step, and entry step of after is the
        // label shown once the reload has finished. At step 2 the state label is checked, because
        // the action button is hidden after delivery.
        String[] prompts = {"去接乘客0003", "乘客0003已上车", "乘客0003已送达"};
        String[] after = {"确认上车", "确认送达", "已送达"};
        for (int step = 0; step < 3; step++) {
            // The count is taken before the tap, so the wait below can tell this step's reload
            // apart from earlier ones.
            final long before = loads();
            row(0).findViewById(R.id.adapter_journey_detail_tv_shuttle).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(prompts[step], ((TextView) dialog.findViewById(R.id.dialog_universal_detail)).getText().toString());
            dialog.findViewById(R.id.dialog_universal_confirm).performClick();
            // the loading dialog stays up until the reload has answered
            TestSupport.waitUntil(() -> loads() == before + 1 && !ShadowDialog.getLatestDialog().isShowing());
            // orderState is step + 3: step 0 sends 3, step 1 sends 4, and step 2 sends 5, all for
            // passenger order 6003.
            assertTrue(backend.requests().contains("POST /driver/line/booking/detail/order/updateOrderStateById "
                    + "{\"bookingDetailId\":\"5002\",\"driverId\":\"1001\",\"orderState\":\"" + (step + 3) + "\",\"userOrderId\":\"6003\"}"));
            View row = row(0);
            assertEquals(after[step], text(row, step < 2 ? R.id.adapter_journey_detail_tv_shuttle : R.id.adapter_journey_detail_tv_state));
        }
        // Index 1 of the Backend's trips array is trip 5002, and its first passenger now holds
        // state 5.
        assertEquals(5, backend.state().getJSONArray("trips").getJSONObject(1).getJSONArray("passengers").getJSONObject(0).getIntValue("orderState"));
        // delivered: the passenger's marker moved to the drop-off point
        assertEquals("宁波站", markers("markers").get(0).getTitle());
    }

    /** Calling asks for CALL_PHONE, then dials; navigation hands the pick-up (before boarding) or drop-off point on. */
    @Test
    public void callAndNavigate() {
        open("5002");
        TestSupport.waitUntil(() -> markers("markers").size() == 4);
        row(0).findViewById(R.id.adapter_journey_detail_tv_call).performClick();
        // Tapping call requests CALL_PHONE instead of dialling at once.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not answer the permission request, so the grant is passed back by hand
        // with the request code the screen used.
        detail.onRequestPermissionsResult(shadowOf(detail).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The ACTION_CALL intent is read from the application's shadow, not from the activity's.
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000003", call.getDataString());

        row(0).findViewById(R.id.adapter_journey_detail_tv_navigation).performClick();
        // AmapNaviPage is a singleton, so it still holds the parameters of the last navigation
        // that was opened. For row 0 (waiting to board), the end point is the pick-up station.
        Poi end = AmapNaviPage.getInstance().getNaviParams().getEnd();
        assertEquals("杭州东站", end.getName());
        assertEquals(30.2906, end.getCoordinate().latitude, 1e-6);
        // The screen registers itself as the navigation info callback.
        assertEquals(detail, AmapNaviPage.getInstance().getNaviInfoCallback());
        openAll();
        // Row 2 is already on board, so its navigation goes to the drop-off point instead.
        row(2).findViewById(R.id.adapter_journey_detail_tv_navigation).performClick();
        assertEquals("天一广场", AmapNaviPage.getInstance().getNaviParams().getEnd().getName());
    }

    /** A finished trip shows its takings and no passengers; an unknown trip shows the refusal. */
    @Test
    public void finishedTripAndUnknownTrip() {
        open("5001");
        TestSupport.waitUntil(() -> markers("markerLines").size() == 5);
        // A finished trip shows its income instead of passenger counts, and places no passenger
        // markers.
        assertEquals("订单收入  ¥ 150.00", detail.journeyTvPassengerNumber.getText().toString());
        assertEquals(View.GONE, detail.journeyLinPassenger.getVisibility());
        assertEquals(0, markers("markers").size());

        // Opening 5999 replaces detail. The Backend refuses the unknown trip with a toast, and the
        // start time stays empty.
        open("5999");
        TestSupport.waitUntil(() -> "行程不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", detail.journeyStartTime.getText().toString());
    }
}
