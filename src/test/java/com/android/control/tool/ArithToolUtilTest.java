/*
 * Checks ArithTool and Util by feeding fixed inputs and asserting exact results, mostly with a
 * delta of 0 so that any binary rounding error fails the test. Each test method stands alone. The
 * only shared piece is the tier helper, which builds the promotion tiers that getReduceEntity
 * chooses from.
 */
package com.android.control.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.android.bean.Promotion;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The money rules every screen rests on: exact decimal arithmetic and half-up rounding in
 * ArithTool, and the price formats and reduction-tier choice in Util.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArithToolUtilTest {

    @Test
    public void arithmeticIsExactDecimal() {
        // In plain double arithmetic 0.3 - 0.1 is 0.19999999999999998 and 0.1 + 0.2 is
        // 0.30000000000000004, so these pass only if the operations work on decimal values.
        assertEquals(0.2, ArithTool.sub(0.3, 0.1), 0);
        assertEquals(0.3, ArithTool.add(0.1, 0.2), 0);
        assertEquals(59.7, ArithTool.mul(19.9, 3), 0);
    }

    @Test
    public void roundIsHalfUpToTwoDecimals() {
        // The double 2.675 is stored a little below 2.675, and -1.005 a little above -1.005, so
        // 2.68 and -1.01 are reached only by rounding the decimal value half-up, away from zero.
        assertEquals(2.68, ArithTool.round(2.675), 0);
        assertEquals(1.0, ArithTool.round(1.004), 0);
        assertEquals(-1.01, ArithTool.round(-1.005), 0);
        // The two-argument form returns a boxed Double that is compared as an object, and a null
        // value yields null instead of throwing.
        assertEquals(Double.valueOf(2.7), ArithTool.round(2.65, 1));
        assertNull(ArithTool.round(null, 2));
    }

    @Test
    public void priceFormats() {
        // getDecimalFormat00 always shows two decimals (12 becomes 12.00), while getDecimalFormat
        // drops trailing zeros, and 12.001 shows as 12.
        assertEquals("12.35", Util.getDecimalFormat00().format(12.345));
        assertEquals("12.00", Util.getDecimalFormat00().format(12));
        assertEquals("12.5", Util.getDecimalFormat().format(12.50));
        assertEquals("12", Util.getDecimalFormat().format(12.001));
        // The second argument picks the style: 2 pads to two decimals, and 0 trims trailing zeros
        // after half-up rounding (2.675 gives 2.68). The three-argument form appends its suffix,
        // and a null Double prints as 0.
        assertEquals("25.50", Util.priceFormat(25.5, 2));
        assertEquals("25.5", Util.priceFormat(25.5, 0));
        assertEquals("2.68", Util.priceFormat(2.675, 0));
        assertEquals("30元/次", Util.priceFormat(30, 0, "元/次"));
        assertEquals("100", Util.priceFormat(100.0));
        assertEquals("0", Util.priceFormat((Double) null));
    }

    @Test
    public void reduceEntityTakesBestReachedTierElseLowest() {
        // The tiers are listed out of order (100, 200, 50), so the choice cannot depend on list
        // position. An amount of 150 reaches 50 and 100 and gets 100; an amount of 200 equals the
        // top threshold, which counts as reached.
        Promotion.TotalReduceEntity t100 = tier(100, 10);
        Promotion.TotalReduceEntity t200 = tier(200, 30);
        Promotion.TotalReduceEntity t50 = tier(50, 5);
        List<Promotion.TotalReduceEntity> tiers = Arrays.asList(t100, t200, t50);
        assertSame(t100, Util.getReduceEntity(150, tiers));
        assertSame(t200, Util.getReduceEntity(200, tiers));
        // None reached: the lowest threshold, to show what is still needed.
        assertSame(t50, Util.getReduceEntity(20, tiers));
    }

    @Test
    public void textRules() {
        // An 11-digit number keeps its first three and last four digits. In length each Chinese
        // character counts as two, so 2 + 2×2 = 6. URL values are percent-decoded, so %20 becomes
        // a space.
        assertEquals("138****5678", Util.hidePhoneCenter4("13812345678"));
        assertEquals(6, Util.length("ab中文"));
        assertEquals("x y", Util.parserUrlParams("entrance/chat?sender=x%20y&type=1").get("sender"));
    }

    /**
     * Sets total as the threshold the order amount must reach and reduce as the amount taken off.
     */
    private static Promotion.TotalReduceEntity tier(double total, double reduce) {
        Promotion.TotalReduceEntity entity = new Promotion.TotalReduceEntity();
        entity.setTotal(total);
        entity.setReduce(reduce);
        return entity;
    }
}
