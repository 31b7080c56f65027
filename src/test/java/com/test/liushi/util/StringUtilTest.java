/*
 * Covers StringUtil's checks and conversions under plain JUnit. Phone numbers must be eleven
 * digits starting with 1. The getString overloads turn null, or the literal text null, into empty
 * text. The formatters mask the middle of phone and card numbers, and getInteger falls back to 0.
 */
package com.test.liushi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void isPhoneNoAcceptsOnlyElevenDigitsStartingWithOne() {
        assertTrue(StringUtil.isPhoneNo("13812345678"));
        assertFalse(StringUtil.isPhoneNo("23812345678"));
        assertFalse(StringUtil.isPhoneNo("1381234567"));
        assertFalse(StringUtil.isPhoneNo("138123456789"));
        assertFalse(StringUtil.isPhoneNo("1381234567a"));
        assertFalse(StringUtil.isPhoneNo(""));
        assertFalse(StringUtil.isPhoneNo(null));
    }

    @Test
    public void getStringNeverReturnsNull() {
        // Typed null locals choose the String, Double and Object overloads of getString, where a
        // bare null literal would be ambiguous.
        String nullText = null;
        Double nullMoney = null;
        Object nullObject = null;
        assertEquals("", StringUtil.getString(nullText));
        // The text null is treated the same as a null reference.
        assertEquals("", StringUtil.getString("null"));
        assertEquals("abc", StringUtil.getString("abc"));
        assertEquals("3", StringUtil.getString(3));
        assertEquals("116.397128", StringUtil.getString(116.397128));
        assertEquals("", StringUtil.getString(nullMoney));
        assertEquals("12.5", StringUtil.getString(Double.valueOf(12.5)));
        assertEquals("", StringUtil.getString(nullObject));
        assertTrue(StringUtil.isEmpty(nullText));
        // isEmpty counts a single space as content, so it does not trim.
        assertFalse(StringUtil.isEmpty(" "));
    }

    @Test
    public void formattingHelpers() {
        assertEquals("138****5678", StringUtil.formatPhoneNo("13812345678"));
        assertEquals("", StringUtil.formatPhoneNo(null));
        // Sixteen digits keep the first four and last four with eight stars between; six digits
        // keep only the last four after two stars, so the stars always fill the rest of the
        // length.
        assertEquals("6222********7890", StringUtil.formatIdCard("6222021234567890"));
        assertEquals("**5678", StringUtil.formatIdCard("345678"));
        assertEquals("", StringUtil.formatIdCard(null));
        assertEquals(-1, StringUtil.getInteger("-1"));
        // Text that is not a number and null both give 0, while -1 parses normally.
        assertEquals(0, StringUtil.getInteger("abc"));
        assertEquals(0, StringUtil.getInteger(null));
        assertEquals("msg", StringUtil.getStringHttp("msg"));
        // Null gives some non-empty text, whose wording this test does not pin down.
        assertFalse(StringUtil.getStringHttp(null).isEmpty());
        String random = StringUtil.genRandom(32);
        // The 32 characters may be digits or letters of either case.
        assertTrue(random, random.matches("[0-9a-zA-Z]{32}"));
    }
}
