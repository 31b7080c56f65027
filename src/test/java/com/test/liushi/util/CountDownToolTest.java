/*
 * Checks CountDownTool against a plain TextView. send binds the label; start(n) shows n seconds
 * and locks the label, and each second idled on the main looper lowers the number. The original
 * text and clickability come back when the count ends or finish is called. Time moves only through
 * idleFor, so the test controls every tick.
 */
package com.test.liushi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountDownToolTest {

    private static void idleSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static TextView label() {
        // The label starts with its own text and is clickable, so the test can see both restored
        // after the lock.
        TextView label = new TextView(RuntimeEnvironment.getApplication());
        label.setText("重新发送");
        label.setClickable(true);
        return label;
    }

    @Test
    public void labelCountsDownLockedThenComesBack() {
        TextView label = label();
        CountDownTool tool = new CountDownTool();
        tool.send(label);
        tool.start(3);

        // The text changes on start itself, before any tick.
        assertEquals("3s", label.getText().toString());
        assertFalse(label.isClickable());
        assertFalse(label.isEnabled());
        idleSeconds(1);
        assertEquals("2s", label.getText().toString());
        idleSeconds(1);
        assertEquals("1s", label.getText().toString());
        assertFalse(label.isClickable());

        // The tick after 1s restores the label instead of showing 0s.
        idleSeconds(1);
        assertEquals("重新发送", label.getText().toString());
        assertTrue(label.isClickable());
        assertTrue(label.isEnabled());
    }

    @Test
    public void finishStopsTheCountAndRestoresTheLabel() {
        TextView label = label();
        CountDownTool tool = new CountDownTool();
        tool.send(label);
        tool.start(60);
        idleSeconds(5);
        assertEquals("55s", label.getText().toString());

        // finish restores the label at once, and ten more idled seconds show that no pending tick
        // rewrites it.
        tool.finish();
        assertEquals("重新发送", label.getText().toString());
        assertTrue(label.isClickable());
        idleSeconds(10);
        assertEquals("重新发送", label.getText().toString());

        // a new start counts from the given seconds again
        tool.start(60);
        assertEquals("60s", label.getText().toString());
    }
}
