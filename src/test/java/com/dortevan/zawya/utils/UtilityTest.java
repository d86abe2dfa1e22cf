package com.dortevan.zawya.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The formatting and joining rules the market, company and search screens show their values with.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    @Test
    public void numbersKeepEnglishSeparatorsAndOptionalDecimalsAndDatesShowInGmt() {
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        // Locale and zone defaults are JVM-wide; restoring them keeps later tests out of Arabic
        // and Dubai time.
        try {
            // A device in Arabic in the Gulf: numbers still use the app's English separators.
            Locale.setDefault(new Locale("ar"));
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dubai"));
            assertEquals("5,630.125", Utility.formatByPrecision(3, new BigDecimal("5630.125")));
            // Precision is a maximum: 7790.40 drops its trailing zero rather than padding to
            // 7,790.400.
            assertEquals("7,790.4", Utility.formatByPrecision(3, new BigDecimal("7790.40")));
            // 123456789.5 rounds up to 123,456,790; since 789 is odd, half-up and half-even agree,
            // so this does not tell them apart.
            assertEquals("123,456,790", Utility.formatByPrecision(0, new BigDecimal("123456789.5")));
            assertEquals("-0.318%", Utility.formatPercentage(3, new BigDecimal("-0.318")));
            assertEquals("-", Utility.formatByPrecision(3, null));
            // Null gives a dash, and the percent sign is still appended.
            assertEquals("-%", Utility.formatPercentage(3, null));

            Locale.setDefault(Locale.ENGLISH);
            Date tradeDate = new Date(1519896600000L); // 2018-03-01T09:30:00Z
            // The default zone is still Dubai (UTC+4), where this instant is 13:30; 09:30 shows
            // that formatDate uses GMT.
            assertEquals("01 Mar 2018 09:30", Utility.formatDate(tradeDate, "dd MMM yyyy HH:mm"));
            assertEquals("01 March 2018", Utility.formatDate(tradeDate, "dd MMMM yyyy"));
            assertEquals("Mar 1, 2018", Utility.formatDate(tradeDate));
            assertEquals(null, Utility.formatDate(null, "dd MMM yyyy"));
            // A date in another language parses with that language's names.
            assertEquals(tradeDate, Utility.parseDateString("01 mars 2018 09:30", "dd MMMM yyyy HH:mm", Locale.FRENCH));
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void listsJoinSkippingEmptyAndInvalidEntriesAndTitlesLoseTheirPipe() {
        assertEquals("http://www.a.example,\nhttp://www.b.example",
                Utility.arrayToString(Arrays.asList("http://www.a.example", "http://www.b.example"), ",\n"));
        // Empty parts are dropped with their separators.
        assertEquals("Dubai,+United Arab Emirates",
                Utility.arrayToString(Arrays.asList("", "Dubai", null, "United Arab Emirates"), ",+"));
        // Phones that do not parse or are not valid numbers are left out.
        assertEquals("+97145550100 \n+966114650000", Utility.arrayPhonesToString(
                Arrays.asList("12", "phone", "+97145550100", "+966114650000"), " \n", "United Arab Emirates"));

        assertEquals("Central bank holds policy rate steady",
                Utility.removePipe("Central bank holds policy rate steady |"));
        assertEquals("Rates | outlook", Utility.removePipe("Rates | outlook"));

        // A text shorter than the split position comes back whole as the first part.
        assertArrayEquals(new String[]{"Short text.", null}, Utility.splitByTag("Short text.", 300));
    }
}
