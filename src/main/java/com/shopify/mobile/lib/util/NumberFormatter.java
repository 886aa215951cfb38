/*
 * Formats money, percentage changes and abbreviated counts for display. Currency output comes from
 * DecimalFormat instances that are built once per currency code, country and locale and then kept
 * in a static cache. Every caller with the same key therefore shares one mutable formatter, which
 * is why formatCurrencyNoCents restores what it changes. Abbreviated values pick a power of ten
 * and a k, m or b suffix in getScaleAndUnit and format the scaled number.
 * formatAbbreviatedCurrency then places the cached formatter's currency symbol where the locale's
 * pattern puts it.
 */
package com.shopify.mobile.lib.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.velrevo.designcard.cardvisit.R;
import com.shopify.mobile.lib.util.unchecked.CurrencyCode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

public class NumberFormatter {
    private static final String TAG = "NumberFormatter";
    private static final String FALLBACK_CURRENCY_CODE = "USD";
    private static final char CURRENCY_SIGN = '¤';
    /**
     * Codes in this set always get a plain $ symbol, ahead of every other symbol rule.
     */
    private static final Set<String> DOLLAR_CURRENCIES = new HashSet<>(Arrays.asList("CAD", "AUD", "HKD", "NZD", "SGD"));

    /**
     * Formatted decimal format cache.
     */
    private static final Map<FormatterAttributes, DecimalFormat> formatterCache = new HashMap<>();
    /**
     * Thresholds for getScaleAndUnit; thousands start at ten thousand, so 9,999 stays
     * unabbreviated.
     */
    private static final BigDecimal BIG_DECIMAL_TEN_THOUSAND = new BigDecimal(10000);
    private static final BigDecimal BIG_DECIMAL_MILLION = new BigDecimal(1000000);
    private static final BigDecimal BIG_DECIMAL_BILLION = new BigDecimal(1000000000);

    private NumberFormatter() {
    }

    public static String formatCurrency(BigDecimal bigDecimal, CurrencyCode baseCurrency) {
        // The country passed is the default locale's own country, so from here the symbol choice
        // in currencyFormatter always falls into the dollar rule or the local-country rule.
        return formatCurrency(bigDecimal, baseCurrency.name(), Locale.getDefault().getCountry(), Locale.getDefault());
    }

    public static String formatCurrency(String amount, CurrencyCode baseCurrency) {
        // The amount must parse as a BigDecimal, e.g. "1234.5"; otherwise new BigDecimal throws
        // NumberFormatException.
        return formatCurrency(new BigDecimal(amount), baseCurrency);
    }

    protected static String formatCurrency(BigDecimal bigDecimal, String currencyCode, String country, Locale currentLocale) {
        return currencyFormatter(currencyCode, country, currentLocale).format(bigDecimal);
    }

    public static DecimalFormat currencyFormatter() {
        return currencyFormatter(CurrencyCode.USD);
    }

    public static DecimalFormat currencyFormatter(CurrencyCode currencyCode) {
        return currencyFormatter(currencyCode.name(), Locale.getDefault().getCountry(), Locale.getDefault());
    }

    public static int getCurrencyDecimalPoints() {
        // Reads the USD formatter for the default locale, so this gives USD's default fraction
        // digits, 2.
        return currencyFormatter().getMaximumFractionDigits();
    }

    public static int getCurrencyDecimalPoints(CurrencyCode currencyCode) {
        return currencyFormatter(currencyCode).getMaximumFractionDigits();
    }

    protected static DecimalFormat currencyFormatter(String currencyCode, String country, Locale currentLocale) {
        DecimalFormat currencyFormat;

        /**
         * formatterCache requires equals and hashCode implementations in FormatterAttributes because
         * 'new FormatterAttributes' will not match previous calls without them.
         */
        FormatterAttributes key = new FormatterAttributes(currencyCode, country, currentLocale.toString());

        // A cache hit returns the very instance stored earlier, including any change a caller has
        // made to it.
        if (formatterCache.containsKey(key)) {
            currencyFormat = formatterCache.get(key);
        } else {
            currencyFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(currentLocale);
            Currency shopCurrency;
            try {
                // An unknown code falls back to USD for the fraction digits and symbol lookup, but
                // the cache key and the dollar and USD checks still use the code as given.
                shopCurrency = Currency.getInstance(currencyCode);
            } catch (IllegalArgumentException exception) {
                Log.e(TAG, "Unable to get currency from currency code, using fallback." + exception.toString());
                shopCurrency = Currency.getInstance(FALLBACK_CURRENCY_CODE);
            }

            String currencySymbol;
            // Symbol rules, first match wins. Example: EUR with country FR in locale fr_FR takes
            // the local-country rule; USD with country US in locale en_CA gets US$; JPY with
            // country JP in locale en_US gets the symbol as written in the US locale.
            if (DOLLAR_CURRENCIES.contains(currencyCode.toUpperCase(Locale.US))) {
                currencySymbol = "$";
            } else if (currentLocale.getCountry().equalsIgnoreCase(country)) {
                // Local country, no additional info needed...
                currencySymbol = shopCurrency.getSymbol(currentLocale);
            } else if (currencyCode.equalsIgnoreCase("USD") && !currentLocale.equals(Locale.US)) {
                currencySymbol = "US$";
            } else {
                currencySymbol = shopCurrency.getSymbol(Locale.US);
            }

            DecimalFormatSymbols symbols = currencyFormat.getDecimalFormatSymbols();
            symbols.setCurrencySymbol(currencySymbol);
            currencyFormat.setDecimalFormatSymbols(symbols);
            // Fraction digits follow the currency, not the locale: USD shows 2 and JPY 0, and
            // setting the minimum equal to the maximum keeps trailing zeros, so 5 in USD prints as
            // 5.00.
            currencyFormat.setMaximumFractionDigits(shopCurrency.getDefaultFractionDigits());
            currencyFormat.setMinimumFractionDigits(shopCurrency.getDefaultFractionDigits());
            currencyFormat.setMinimumIntegerDigits(1);
            currencyFormat.setGroupingUsed(true);

            // Keep only the part of the pattern before the first semicolon, if there is one.
            String pattern = currencyFormat.toPattern();
            // With no negative subpattern, DecimalFormat derives negatives by putting the minus
            // sign in front of the positive pattern, so every negative amount gets a leading
            // minus.
            int semicolonPos = pattern.indexOf(';');
            if (semicolonPos != -1) {
                currencyFormat.applyPattern(pattern.substring(0, semicolonPos));
            }

            formatterCache.put(key, currencyFormat);
        }

        return currencyFormat;
    }

    public static String formatPercentChange(final Context appContext, double newValue, double oldValue) {
        String result;

        // The change is measured against the size of the old value, so the sign follows the
        // direction of change: old -100 to new -50 gives 50 / 100, i.e. +50%.
        if (oldValue != 0) {
            final double difference = newValue - oldValue;
            final double absRatio = difference / Math.abs(oldValue);
            final DecimalFormat percentageFormat;

            // Below 0.05% the result is a plain 0%; below 10% it shows one decimal and an explicit
            // sign, e.g. 0.034 gives +3.4%; larger changes show whole percent, e.g. 150 to 200
            // gives 50 / 150 = 0.333, i.e. +33%.
            if (Math.abs(absRatio) < 0.0005) {
                percentageFormat = new DecimalFormat("0%");
            } else if (Math.abs(absRatio) < 0.1) {
                percentageFormat = new DecimalFormat("+#,##0.0%;-#,##0.0%");
            } else {
                percentageFormat = new DecimalFormat("+#,##0%;-#,##0%");
            }

            result = percentageFormat.format(absRatio);
        } else {
            // No ratio exists when the old value is 0, so a fixed resource string is shown
            // instead.
            result = appContext.getResources().getString(R.string.empty_percentage_change);
        }

        return result;
    }

    /**
     * Returns the power of ten to shift by and its suffix, chosen from the absolute value so
     * negatives scale the same way.
     */
    private static Pair<Integer, String> getScaleAndUnit(BigDecimal number) {
        BigDecimal absNumber = number.abs();
        if (absNumber.compareTo(BIG_DECIMAL_BILLION) >= 0) {
            return new ImmutablePair<>(9, "b");
        } else if (absNumber.compareTo(BIG_DECIMAL_MILLION) >= 0) {
            return new ImmutablePair<>(6, "m");
        } else if (absNumber.compareTo(BIG_DECIMAL_TEN_THOUSAND) >= 0) {
            return new ImmutablePair<>(3, "k");
        } else {
            return new ImmutablePair<>(0, "");
        }
    }

    public static String formatAbbreviatedNumber(final int number) {
        return formatAbbreviatedNumber(new BigDecimal(number));
    }

    public static String formatAbbreviatedNumber(final BigDecimal number) {
        return formatAbbreviatedNumber(number, Locale.getDefault());
    }

    public static String formatAbbreviatedNumber(final BigDecimal number, Locale locale) {
        Pair<Integer, String> scaleAndUnit = NumberFormatter.getScaleAndUnit(number);

        // Example: 1,234,567 has scale 6, so 1.234567 is formatted; FLOOR with two decimals gives
        // 1.23, and the suffix makes 1.23m. FLOOR rounds toward negative infinity, so -15,678
        // becomes -15.68k.
        BigDecimal scaledNumber = number.movePointLeft(scaleAndUnit.getLeft());

        final DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(0);
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        decimalFormat.setPositiveSuffix(scaleAndUnit.getRight());
        // Both suffixes are set so that negative values carry the unit too.
        decimalFormat.setNegativeSuffix(scaleAndUnit.getRight());
        return decimalFormat.format(scaledNumber);
    }


    public static String formatCurrencyNoCents(final BigDecimal number) {
        // This is the shared cached USD formatter, so the minimum and maximum fraction digits are
        // restored after formatting (lowering the maximum lowers the minimum too).
        DecimalFormat df = NumberFormatter.currencyFormatter();
        final int originalMaximumFractionDigits = df.getMaximumFractionDigits();
        final int originalMinimumFractionDigits = df.getMinimumFractionDigits();
        // Example: 1234.56 becomes $1,235 with an en_US default locale, rounded by the formatter's
        // default half-even mode.
        df.setMaximumFractionDigits(0);
        String result = df.format(number);
        df.setMaximumFractionDigits(originalMaximumFractionDigits);
        df.setMinimumFractionDigits(originalMinimumFractionDigits);
        return result;
    }

    public static String formatAbbreviatedCurrency(final BigDecimal number, String currencyCode, String country, Locale locale) {
        Pair<Integer, String> scaleAndUnit = NumberFormatter.getScaleAndUnit(number);

        // Amounts under ten thousand get the full currency format, e.g. 9,999 in USD with en_US
        // stays $9,999.00.
        if (scaleAndUnit.getLeft() == 0) {
            return NumberFormatter.formatCurrency(number, currencyCode, country, locale);
        }

        DecimalFormat formatter = NumberFormatter.currencyFormatter(currencyCode, country, locale);

        // The localized pattern shows where this locale puts the currency sign. The number itself
        // comes from formatAbbreviatedNumber, so the currency's fraction digits do not apply to
        // it.
        String localizedPattern = formatter.toLocalizedPattern();
        String value = formatAbbreviatedNumber(number, locale);

        int currencySignPos = localizedPattern.indexOf(CURRENCY_SIGN);
        String currencySymbol = formatter.getDecimalFormatSymbols().getCurrencySymbol();
        if (currencySignPos == 0) { // Currency symbol is before the number. Keep it before the value.
            if (number.compareTo(BigDecimal.ZERO) >= 0) {
                return currencySymbol + value;
            }

            // Deal with negative numbers.
            char negative = value.charAt(0);
            // Here value starts with the minus sign, which is moved ahead of the symbol: -15,678
            // USD in en_US gives -15.68k and then -$15.68k.
            value = value.substring(1);
            return negative + currencySymbol + value;

        } else {
            // Currency symbol is not at the start. Put it after the value.
            return value + " " + currencySymbol;
        }
    }

    /**
     * Uses USD in the default locale, and the country passed is that locale's own, as in
     * formatCurrency.
     */
    public static String formatAbbreviatedCurrency(BigDecimal amount) {
        Locale currentLocale = Locale.getDefault();
        String currencyCode = "USD";

        return formatAbbreviatedCurrency(amount, currencyCode, currentLocale.getCountry(), currentLocale);
    }

    /**
     * Cache key for formatterCache; the locale is held in its toString form, e.g. en_US, so equal
     * locales give equal keys.
     */
    private static class FormatterAttributes {
        private final String currencyCode;
        private final String countryCode;
        private final String locale;

        FormatterAttributes(@NonNull String currencyCode, @NonNull String countryCode, @NonNull String locale) {
            this.currencyCode = currencyCode;
            this.countryCode = countryCode;
            this.locale = locale;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            FormatterAttributes that = (FormatterAttributes) o;

            return currencyCode.equals(that.currencyCode)
                    && countryCode.equals(that.countryCode)
                    && locale.equals(that.locale);

        }

        @Override
        public int hashCode() {
            int result = currencyCode.hashCode();
            result = 31 * result + countryCode.hashCode();
            result = 31 * result + locale.hashCode();
            return result;
        }
    }
}
