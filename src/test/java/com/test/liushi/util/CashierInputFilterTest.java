package com.test.liushi.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A plain Application: these rules need no app start-up.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierInputFilterTest {

    private final CashierInputFilter filter = new CashierInputFilter();

    // Types source at position `at` of dest; the result is what the field takes ("" refuses).
    private String type(String dest, String source, int at) {
        return String.valueOf(filter.filter(source, 0, source.length(), new SpannedString(dest), at, at));
    }

    private String append(String dest, String source) {
        return type(dest, source, dest.length());
    }

    @Test
    public void acceptsAmounts() {
        assertEquals("5", append("", "5"));
        assertEquals("3", append("12", "3"));
        assertEquals(".", append("12", "."));
        assertEquals(".", append("0", "."));
        assertEquals("5", append("1.2", "5"));
        // The two-decimal limit counts from the cursor, so digits before the point still go in.
        assertEquals("9", type("1.25", "9", 0));
        // a selection ("12" of "12.5") is replaced by what is typed
        assertEquals("7", String.valueOf(filter.filter("7", 0, 1, new SpannedString("12.5"), 0, 2)));
    }

    @Test
    public void refusesWhatIsNotAnAmount() {
        assertEquals("", append("", "a"));
        assertEquals("", append("", "."));
        assertEquals("", append("0", "5"));
        assertEquals("", append("1.5", "."));
        assertEquals("", append("1.25", "3"));
        assertEquals("", append("2147483647", "0"));
        // pasted text that makes no number
        assertEquals("", append("", "1.2.3"));
        assertEquals("", append("3.4", "1.5"));
    }
}
