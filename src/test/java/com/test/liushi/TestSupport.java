package com.test.liushi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.test.liushi.backend.Backend;

import java.util.function.BooleanSupplier;

/** Waits for the app's network callbacks, which the OkGo stand-in posts to the main looper; shared seed changes. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void waitUntil(BooleanSupplier done) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Moves the trip onto a copy of the seed's line named "杭州市内", without a "-". */
    public static void lineWithoutDash(Backend backend, String tripId) {
        JSONObject line = (JSONObject) backend.state().getJSONArray("lines").getJSONObject(0).clone();
        line.put("id", "3002");
        line.put("lineName", "杭州市内");
        backend.state().getJSONArray("lines").add(line);
        for (Object trip : backend.state().getJSONArray("trips")) {
            if (tripId.equals(((JSONObject) trip).getString("id"))) {
                ((JSONObject) trip).put("lineId", "3002");
            }
        }
    }
}
