package com.android.control.tool;

import com.android.bean.Price;
import com.android.bean.Promotion;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Exact decimal arithmetic for money. Each double is taken by its decimal string (so 0.1 is 0.1,
 * not 0.1000000000000000055...), the operation is done with BigDecimal, and results are rounded
 * half up.
 */
public class ArithTool {

    /** Decimal places of money. */
    private static final int DEF_SCALE = 2;

    private static BigDecimal decimal(double v) {
        return new BigDecimal(Double.toString(v));
    }

    /**
     * v1 + v2, exact.
     */
    public static double add(double v1, double v2) {
        return decimal(v1).add(decimal(v2)).doubleValue();
    }

    /**
     * v1 - v2, exact: sub(0.3, 0.1) is 0.2, where 0.3 - 0.1 gives 0.19999999999999998.
     */
    public static double sub(double v1, double v2) {
        return decimal(v1).subtract(decimal(v2)).doubleValue();
    }

    /**
     * v1 * count, exact: mul(19.9, 3) is 59.7.
     */
    public static double mul(double v1, int count) {
        return decimal(v1).multiply(BigDecimal.valueOf(count)).doubleValue();
    }

    /**
     * v rounded half up to two decimals: 2.675 -> 2.68, 1.004 -> 1.0, -1.005 -> -1.01.
     */
    public static double round(double v) {
        return decimal(v).setScale(DEF_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * v rounded half up to scale decimals; null stays null. A negative scale is an error.
     */
    public static Double round(Double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        if (v == null) {
            return null;
        }
        return decimal(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The reduction tier that applies to the price item when bought in its minimum quantity
     * (price x minBuyNum, at least one unit); see Util.getReduceEntity.
     */
    public static Promotion.TotalReduceEntity getReduceEntity(Price price, List<Promotion.TotalReduceEntity> list) {
        int count = Math.max(1, price.getMinBuyNum());
        return Util.getReduceEntity(mul(price.getPrice(), count), list);
    }
}
