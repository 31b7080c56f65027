package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.test.liushi.util.SpHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** Once the 2.5 s fade ends: LoginActivity with no stored driver, MainActivity with one. */
    @Test
    public void fadeEndsOnLoginOrMain() {
        assertEquals(LoginActivity.class.getName(), next());
        SpHelper.setDriverId("1001");
        assertEquals(MainActivity.class.getName(), next());
    }

    private static String next() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
    }
}
