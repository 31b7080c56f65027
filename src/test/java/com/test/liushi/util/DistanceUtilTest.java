/*
 * Checks how DistanceUtil.measureDistance formats its result: distances from about a kilometre
 * upward come as kilometre text with a 公里 suffix, and shorter ones as whole metres with 米.
 */
package com.test.liushi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A plain Application: these rules need no app start-up.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DistanceUtilTest {

    @Test
    public void beijingToShanghaiInKilometres() {
        String distance = DistanceUtil.measureDistance(new LatLng(39.9042, 116.4074), new LatLng(31.2304, 121.4737));
        assertTrue(distance, distance.endsWith("公里"));
        // A delta of 5 accepts anything from 1063 to 1073 km, which allows for rounding in the
        // distance model.
        assertEquals(1068, Double.parseDouble(distance.replace("公里", "")), 5);
    }

    @Test
    public void shortDistancesInMetresAndTheKilometreDecimal() {
        // 0.001 degree of latitude is about 111 m, 0.0095 degree about 1057 m.
        assertEquals("111米", DistanceUtil.measureDistance(new LatLng(30, 120), new LatLng(30.001, 120)));
        // About 1057 m is already given in kilometres, as 1.0 with one decimal, so the switch to
        // kilometres happens at or below that distance.
        assertEquals("1.0公里", DistanceUtil.measureDistance(new LatLng(30, 120), new LatLng(30.0095, 120)));
    }
}
