/*
 * Checks that SpHelper writes values to its shared preferences file in a form other than the plain
 * text and reads them back decoded, and that a phone never set reads as empty text.
 */
package com.test.liushi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpHelperTest {

    @Test
    public void storesEncryptedAndReadsBack() {
        SpHelper.setDriverId("1001");
        SpHelper.setCarOutStatus(1);
        String raw = RuntimeEnvironment.getApplication()
                .getSharedPreferences(SpHelper.PREFS_NAME, Context.MODE_PRIVATE).getString(SpHelper.DRIVER_ID, null);
        // The raw string stored under DRIVER_ID must differ from the value, which shows it is
        // encoded before storage.
        assertNotEquals("1001", raw);
        assertEquals("1001", SpHelper.getDriverId());
        assertEquals(1, SpHelper.getCarOutStatus());
        // Phone was never set in this test, so this checks the getter's fallback for a missing
        // key: empty text.
        assertEquals("", SpHelper.getPhone());
    }
}
