/*
 * Checks EncryptUtil's DES encoder and decoder, using a key made by md5Digest, and the MD5 hex
 * helper. A round trip must return the plain text, including for empty input, and decoding garbage
 * or decoding with another key must not return it.
 */
package com.test.liushi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A plain Application: these rules need no app start-up.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptUtilTest {

    /**
     * md5Digest gives a 16-byte array, as the last test asserts, and that array is the DES key for
     * every call here.
     */
    private static final byte[] KEY = EncryptUtil.md5Digest("BEN");

    @Test
    public void desRoundTripWithTheStorageKey() {
        String plain = "{\"name\":\"张三\",\"phone\":\"13812345678\"}";
        String cipher = EncryptUtil.desEncoder(plain, KEY);
        assertNotEquals(plain, cipher);
        assertEquals(plain, EncryptUtil.desDecoder(cipher, KEY));
        assertEquals("", EncryptUtil.desDecoder(EncryptUtil.desEncoder("", KEY), KEY));
    }

    @Test
    public void desDecoderGivesEmptyTextForWrongInput() {
        // Input that is not cipher text decodes to empty text instead of throwing.
        assertEquals("", EncryptUtil.desDecoder("not a cipher text", KEY));
        // A key made from another string must not recover the secret; the result only has to
        // differ from it, not be empty.
        assertNotEquals("secret", EncryptUtil.desDecoder(EncryptUtil.desEncoder("secret", KEY), EncryptUtil.md5Digest("other")));
    }

    @Test
    public void md5HexIsLowercase32Chars() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptUtil.getMD5String("abc"));
        assertEquals(16, KEY.length);
    }
}
