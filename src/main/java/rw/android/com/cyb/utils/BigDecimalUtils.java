/*
 * Multiplies decimals through BigDecimal, either as strings rounded to a fixed scale or as doubles
 * read through their decimal text.
 */
package rw.android.com.cyb.utils;

import java.math.BigDecimal;

/**
 * 精确的小数运算，避免 double 直接相乘的误差。
 */
public class BigDecimalUtils {

    private BigDecimalUtils() {
    }

    /**
     * 两个数字字符串相乘，结果四舍五入保留 scale 位小数，例如 mul("3", "1.5", 2) 为 "4.50"。
     * 不是数字的输入（例如只输入了 "."）按 0 计算，不抛异常。
     */
    public static String mul(String v1, String v2, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        BigDecimal result;
        try {
            // A null argument also lands in the catch, since trim() then throws
            // NullPointerException, which is a RuntimeException.
            result = new BigDecimal(v1.trim()).multiply(new BigDecimal(v2.trim()));
        } catch (RuntimeException e) {
            result = BigDecimal.ZERO;
        }
        return result.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 两个 double 相乘，按十进制精确计算，例如 mul(3, 0.1) 为 0.3。
     */
    public static double mul(double v1, double v2) {
        // Double.toString gives the short decimal text, so 0.1 is taken as exactly 0.1 rather than
        // as its binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
}
