package com.test.liushi.util;

import java.security.SecureRandom;
import java.util.regex.Pattern;

/**
 * 字符串工具. Every getString overload returns text, never null, so callers may chain
 * .length() or .isEmpty() on the result.
 */
public class StringUtil {

    private static final String RANDOM_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();
    // 中国大陆手机号: 11 位, 以 1 开头
    private static final Pattern PHONE = Pattern.compile("1[0-9]{10}");

    /**
     * null, "" and the text "null" (what org.json gives for a JSON null) count as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty() || "null".equals(str);
    }

    public static String getString(String str) {
        return isEmpty(str) ? "" : str;
    }

    public static String getString(int i) {
        return String.valueOf(i);
    }

    public static String getString(double d) {
        return String.valueOf(d);
    }

    public static String getString(Double d) {
        return d == null ? "" : String.valueOf(d);
    }

    public static String getString(Object o) {
        return o == null ? "" : getString(o.toString());
    }

    /**
     * 接口返回的提示信息, with a fallback when the server gave none.
     */
    public static String getStringHttp(String msg) {
        return isEmpty(msg) ? "The server is busy. Please try again later" : msg;
    }

    /**
     * 随机字符串 of the given length, made of digits and letters.
     */
    public static String genRandom(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 隐藏手机号中间四位: 13812345678 -> 138****5678. Text of 7 characters or fewer is shown as it is.
     */
    public static String formatPhoneNo(String phone) {
        String str = getString(phone);
        if (str.length() <= 7) {
            return str;
        }
        return str.substring(0, 3) + "****" + str.substring(str.length() - 4);
    }

    /**
     * 隐藏卡号/证件号中间部分, keeping the first and last four: 6222021234567890 -> 6222********7890.
     * Shorter numbers keep only the last four visible.
     */
    public static String formatIdCard(String card) {
        String str = getString(card);
        int len = str.length();
        if (len <= 4) {
            return str;
        }
        int head = len > 8 ? 4 : 0;
        StringBuilder sb = new StringBuilder(str.substring(0, head));
        for (int i = head; i < len - 4; i++) {
            sb.append('*');
        }
        return sb.append(str.substring(len - 4)).toString();
    }

    /**
     * 0 when the text is not a whole number.
     */
    public static int getInteger(String str) {
        try {
            return Integer.parseInt(getString(str).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isPhoneNo(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
