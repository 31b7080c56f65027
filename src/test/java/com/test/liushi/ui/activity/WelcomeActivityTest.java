package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.test.liushi.R;
import com.test.liushi.util.SpHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** The launcher fades out over 2.5 s, then LoginActivity with no stored driver, MainActivity with one. */
    @Test
    public void fadeEndsOnLoginOrMain() {
        assertEquals(LoginActivity.class.getName(), next());
        SpHelper.setDriverId("1001");
        assertEquals(MainActivity.class.getName(), next());
    }

    private static String next() {
        // frames come only as the clock moves (one per step), so the fade can be seen half way
        ShadowChoreographer.setPaused(true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View launcher = welcome.findViewById(R.id.iv_welcome);
        play(1250);
        assertTrue(launcher.getAlpha() > 0f && launcher.getAlpha() < 1f);
        assertFalse(welcome.isFinishing());
        play(1350);
        assertEquals(0f, launcher.getAlpha(), 0f);
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
    }

    private static void play(int ms) {
        for (int t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
