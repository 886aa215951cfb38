/*
 * Checks NumberFormatter's currency strings under the default locale and under explicit locales,
 * its percent-change labels, and its abbreviated numbers and amounts, which floor to two decimals
 * with a k, m or b suffix. The first test changes the default locale, and restoreLocale puts it
 * back after each test.
 */
package com.shopify.mobile.lib.util;

import com.shopify.mobile.lib.util.unchecked.CurrencyCode;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NumberFormatterTest {

    /**
     * Read when the test instance is built, before any test changes the default.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void currencySymbolsFollowLocaleAndCode() {
        Locale.setDefault(Locale.US);
        assertEquals("$1,234.50", NumberFormatter.formatCurrency("1234.5", CurrencyCode.USD));
        // The five other dollars always show a plain "$".
        assertEquals("$12.00", NumberFormatter.formatCurrency(new BigDecimal(12), CurrencyCode.CAD));
        // Yen has no decimal places, so 1234.6 rounds to 1,235.
        assertEquals("¥1,235", NumberFormatter.formatCurrency("1234.6", CurrencyCode.JPY));
        assertEquals(0, NumberFormatter.getCurrencyDecimalPoints(CurrencyCode.JPY));
        // Dropping the cents once leaves them on the shared USD formatter.
        assertEquals("$1,235", NumberFormatter.formatCurrencyNoCents(new BigDecimal("1234.6")));
        assertEquals("$12.00", NumberFormatter.formatCurrency("12", CurrencyCode.USD));

        // USD seen from another country reads US$; a currency from another country takes its US symbol.
        assertEquals("US$12.00", NumberFormatter.formatCurrency(new BigDecimal(12), "USD", "GB", Locale.UK));
        assertEquals("€12.00", NumberFormatter.formatCurrency(new BigDecimal(12), "EUR", "FR", Locale.UK));
        assertEquals("-$3.00", NumberFormatter.formatCurrency(new BigDecimal(-3), "USD", "US", Locale.US));
    }

    @Test
    public void percentChangeHasThresholds() {
        // A change of 5 over 100 keeps one decimal and shows as 5.0%, while the larger changes
        // below show whole percents.
        assertEquals("+5.0%", NumberFormatter.formatPercentChange(RuntimeEnvironment.getApplication(), 105, 100));
        // The change is divided by the size of the previous value. A current value of -50 against
        // a previous value of -100 is a rise of 50 over 100, so the label is +50%.
        assertEquals("+50%", NumberFormatter.formatPercentChange(RuntimeEnvironment.getApplication(), -50, -100));
        assertEquals("-20%", NumberFormatter.formatPercentChange(RuntimeEnvironment.getApplication(), 80, 100));
        // A change of 0.01 over 100 is 0.01%, which shows as 0% with no sign.
        assertEquals("0%", NumberFormatter.formatPercentChange(RuntimeEnvironment.getApplication(), 100.01, 100));
        // A previous value of zero gives a dash instead of a division by zero.
        assertEquals("—", NumberFormatter.formatPercentChange(RuntimeEnvironment.getApplication(), 5, 0));
    }

    @Test
    public void abbreviationsScaleAndFloor() {
        // Below ten thousand, the number is written in full with grouping.
        assertEquals("9,999", NumberFormatter.formatAbbreviatedNumber(new BigDecimal(9999), Locale.US));
        assertEquals("10k", NumberFormatter.formatAbbreviatedNumber(new BigDecimal(10000), Locale.US));
        // Values floor toward negative infinity: 1.234567m shows as 1.23m, but its negative shows
        // as -1.24m.
        assertEquals("1.23m", NumberFormatter.formatAbbreviatedNumber(new BigDecimal(1234567), Locale.US));
        assertEquals("-1.24m", NumberFormatter.formatAbbreviatedNumber(new BigDecimal(-1234567), Locale.US));
        // Trailing zeros are dropped, so two billion shows as 2b.
        assertEquals("2b", NumberFormatter.formatAbbreviatedNumber(new BigDecimal(2000000000L), Locale.US));

        assertEquals("$12.34k", NumberFormatter.formatAbbreviatedCurrency(new BigDecimal(12345), "USD", "US", Locale.US));
        assertEquals("-$12.35k", NumberFormatter.formatAbbreviatedCurrency(new BigDecimal(-12345), "USD", "US", Locale.US));
        // 999.5 is below the abbreviation point, so it keeps its cents.
        assertEquals("$999.50", NumberFormatter.formatAbbreviatedCurrency(new BigDecimal("999.5"), "USD", "US", Locale.US));
        // The French locale uses a decimal comma and puts the symbol after the number.
        assertEquals("12,34k €", NumberFormatter.formatAbbreviatedCurrency(new BigDecimal(12345), "EUR", "FR", Locale.FRANCE));
    }
}
