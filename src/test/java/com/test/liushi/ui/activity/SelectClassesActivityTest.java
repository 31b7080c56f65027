/*
 * Checks the class picker for driver 1001: opened with a line type in the "type" extra, it lists
 * classes as tags in a flow layout, refuses to confirm without a choice, and returns the chosen
 * class's time and ids with result 1020. Other cases show the empty panel for a driver without
 * classes and the load-failure panel while the Backend is stopped, which a tap on that panel
 * retries. open waits until one of the three panels is visible, so callers can assert right after
 * it returns.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

import java.time.LocalDate;

/** The class picker against the backend stand-in: driver 1001's classes from today on, by line type. */
@RunWith(RobolectricTestRunner.class)
public class SelectClassesActivityTest {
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
     * Each call builds a new activity, so one test can open several pickers in turn.
     */
    private SelectClassesActivity open(int lineType) {
        SelectClassesActivity picker = Robolectric.buildActivity(SelectClassesActivity.class,
                new Intent().putExtra("type", lineType)).setup().get();
        // The list, the empty panel and the load-failure panel are the three outcomes of the load;
        // any one of them being visible means the answer, or its failure, has been handled.
        TestSupport.waitUntil(() -> picker.findViewById(R.id.select_classes_lin).getVisibility() == View.VISIBLE
                || picker.findViewById(R.id.select_classes_tv_null).getVisibility() == View.VISIBLE
                || picker.findViewById(R.id.select_classes_tv_load).getVisibility() == View.VISIBLE);
        return picker;
    }

    /**
     * Reads the first child of each flow child and joins the texts with ';', so two tags give
     * "A;B;" with a trailing separator.
     */
    private static String tags(SelectClassesActivity picker) {
        ViewGroup flow = picker.findViewById(R.id.select_classes_flow);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < flow.getChildCount(); i++) {
            text.append(((TextView) ((ViewGroup) flow.getChildAt(i)).getChildAt(0)).getText()).append(';');
        }
        return text.toString();
    }

    @Test
    public void theChosenClassReturnsItsTimeAndIds() {
        String today = LocalDate.now().toString();
        // Line type 1 has one class, today at 15:00; type 0 has three across today and tomorrow,
        // listed in time order.
        assertEquals(today + " 15:00;", tags(open(1)));
        SelectClassesActivity picker = open(0);
        assertEquals(today + " 10:30;" + today + " 19:00;" + LocalDate.now().plusDays(1) + " 08:00;", tags(picker));

        // Confirming before any tag is chosen only shows a toast and keeps the picker open.
        click(picker, R.id.select_classes_tv_confirm);
        assertEquals("请选择上车位置", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        ((ViewGroup) picker.findViewById(R.id.select_classes_flow)).getChildAt(2).performClick();
        click(picker, R.id.select_classes_tv_confirm);
        assertTrue(picker.isFinishing());
        assertEquals(1020, shadowOf(picker).getResultCode());
        Intent data = shadowOf(picker).getResultIntent();
        // The result joins the time text with the booking id and the line id, expected to be 5005
        // and 3001 for that class.
        assertEquals(LocalDate.now().plusDays(1) + " 08:00 5005 3001", data.getStringExtra("data") + " "
                + data.getStringExtra("lineBookingId") + " " + data.getStringExtra("intercityLineId"));
    }

    @Test
    public void noClassesOrNoAnswerShowTheirPanels() {
        // Driver 1002 gets no classes, so the empty panel shows in place of the list.
        SpHelper.setDriverId("1002");
        SelectClassesActivity picker = open(0);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.select_classes_tv_null).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.select_classes_lin).getVisibility());

        SpHelper.setDriverId("1001");
        // With the backend stopped the request fails, leaving the load-failure panel as the
        // visible one.
        backend.stop();
        picker = open(0);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.select_classes_tv_load).getVisibility());
        backend = Backend.start();
        // picker is reassigned above, so the lambda needs this effectively final copy.
        SelectClassesActivity reloading = picker;
        // Restarting the backend and tapping the failure panel retries the load, after which the
        // list holds all three classes.
        click(picker, R.id.select_classes_tv_load);
        TestSupport.waitUntil(() -> reloading.findViewById(R.id.select_classes_lin).getVisibility() == View.VISIBLE);
        assertEquals(3, ((ViewGroup) picker.findViewById(R.id.select_classes_flow)).getChildCount());
        // isShown is false once the panel or any parent is hidden.
        assertFalse(picker.findViewById(R.id.select_classes_tv_load).isShown());
    }

    /** A tap on a ButterKnife-bound view; idling lets its debouncer take the next tap. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
