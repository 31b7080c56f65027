package com.test.liushi.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 加密工具: DES for the values kept in SharedPreferences, MD5 for the request sign.
 */
public class EncryptUtil {

    private static final String DES = "DES/ECB/PKCS5Padding";

    /**
     * MD5 of the UTF-8 bytes (16 bytes). DES uses the first 8 of them as its key.
     */
    public static byte[] md5Digest(String src) {
        try {
            return MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * MD5 as 32 lowercase hex characters.
     */
    public static String getMD5String(String src) {
        StringBuilder sb = new StringBuilder();
        for (byte b : md5Digest(src)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * DES 加密, the cipher text as Base64 without line breaks. "" when it fails.
     */
    public static String desEncoder(String data, byte[] key) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * DES 解密 of desEncoder's output. "" when the text is not such a cipher text.
     */
    public static String desDecoder(String data, byte[] key) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(DES);
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
        return cipher;
    }
}
