/*
 * Checks the boarding and alighting site picker. It is opened with both cities' names and codes
 * plus an optional place name chosen before for each end, lists each city's places as tags, and on
 * the quit view returns the chosen names, coordinates and ids with result 1010. Quitting without a
 * start or an end choice shows a prompt naming the one missing. open waits for the end city's flow
 * to fill, and result presses quit and reads the eight extras in a fixed order.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowToast;

/** The site picker against the backend stand-in: line 3001's places in 杭州市 (330100) and 宁波市 (330200). */
@RunWith(RobolectricTestRunner.class)
public class SelectSiteActivityTest {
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

    /**
     * getOn and getOff may be null for a first pick; a name passed here comes up already selected.
     */
    private static SelectSiteActivity open(String getOn, String getOff) {
        SelectSiteActivity picker = Robolectric.buildActivity(SelectSiteActivity.class, new Intent()
                .putExtra("start_city", "杭州市").putExtra("start_city_code", "330100").putExtra("start_city_pio", getOn)
                .putExtra("end_city", "宁波市").putExtra("end_city_code", "330200").putExtra("end_city_pio", getOff)).setup().get();
        // Only the end flow is waited on; the start flow is read straight after without a wait of
        // its own.
        TestSupport.waitUntil(() -> ((ViewGroup) picker.findViewById(R.id.select_site_end_flow)).getChildCount() > 0);
        return picker;
    }

    /**
     * Joins the first child's text of each tag in the given flow with ';', leaving a trailing
     * separator.
     */
    private static String tags(SelectSiteActivity picker, int flowId) {
        ViewGroup flow = picker.findViewById(flowId);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < flow.getChildCount(); i++) {
            text.append(((TextView) ((ViewGroup) flow.getChildAt(i)).getChildAt(0)).getText()).append(';');
        }
        return text.toString();
    }

    private static String result(SelectSiteActivity picker) {
        // Presses quit, checks the picker finished with 1010, then reads start name, lat, lng and
        // id followed by the same four for the end; a missing extra appends as "null".
        click(picker, R.id.select_site_tv_quit);
        assertTrue(picker.isFinishing());
        assertEquals(1010, shadowOf(picker).getResultCode());
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"start_city_pio", "start_city_pio_lat", "start_city_pio_lng", "start_city_pio_code",
                "end_city_pio", "end_city_pio_lat", "end_city_pio_lng", "end_city_pio_code"}) {
            text.append(shadowOf(picker).getResultIntent().getStringExtra(key)).append(' ');
        }
        // Trimming drops the space left after the last value.
        return text.toString().trim();
    }

    @Test
    public void theChosenPairReturnsItsNamesPositionsAndIds() {
        SelectSiteActivity picker = open(null, null);
        assertEquals("杭州市", ((TextView) picker.findViewById(R.id.select_site_tv_start_city)).getText().toString());
        assertEquals("宁波市", ((TextView) picker.findViewById(R.id.select_site_tv_end_city)).getText().toString());
        assertEquals("杭州东站;武林广场;", tags(picker, R.id.select_site_start_flow));
        assertEquals("宁波站;天一广场;", tags(picker, R.id.select_site_end_flow));

        // Quit with nothing chosen asks for the start place first; with only a start chosen it
        // then asks for the end.
        click(picker, R.id.select_site_tv_quit);
        assertEquals("请选择上车位置", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) picker.findViewById(R.id.select_site_start_flow)).getChildAt(0).performClick();
        click(picker, R.id.select_site_tv_quit);
        assertEquals("请选择下车位置", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) picker.findViewById(R.id.select_site_end_flow)).getChildAt(1).performClick();
        // Start tag 0 and end tag 1 give the first start place and the second end place, each with
        // its latitude, longitude and id.
        assertEquals("杭州东站 30.2906 120.2126 4001 天一广场 29.8711 121.5566 4005", result(picker));

        // opened again with the names chosen before, it comes up with them selected
        assertEquals("武林广场 30.2741 120.1636 4002 宁波站 29.8626 121.5498 4004", result(open("武林广场", "宁波站")));
    }

    /** A tap on a ButterKnife-bound view; idling lets its debouncer take the next tap. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
