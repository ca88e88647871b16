package com.velriro.lxq.manager.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Amounts on the home page and in the bills are shown through PriceUtils.formatPrice. */
public class PriceUtilsTest {

    @Test
    public void dropsTrailingZerosOfTheTwoDecimals() {
        assertEquals("12", PriceUtils.formatPrice(12.0));
        assertEquals("12.5", PriceUtils.formatPrice("12.50"));
        assertEquals("12.05", PriceUtils.formatPrice(12.049));
    }
}
