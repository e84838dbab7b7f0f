package com.zensabex.huanping.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic.
 */
public class ArithUtils {
    private static final int DIV_SCALE = 10;

    /**
     * v1 / v2, rounded half up to ten decimal places.
     */
    public static double div(double v1, double v2) {
        // valueOf uses the double's shortest decimal text, so 0.1 stays 0.1. 1 / 3 gives
        // 0.3333333333, and v2 of 0 throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }
}
