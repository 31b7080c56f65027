package com.test.liushi.util;

import java.math.BigDecimal;

/**
 * 精确计算 with BigDecimal, so money keeps its exact decimal digits.
 */
public class ArithmeticUtils {

    /**
     * 乘法: the exact product of two decimal numbers given as text, e.g. "12.02" x "2" = "24.04".
     */
    public static String mul(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).toPlainString();
    }
}
