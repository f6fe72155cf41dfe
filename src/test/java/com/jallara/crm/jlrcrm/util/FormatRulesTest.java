/*
 * Checks the display helpers against fixed inputs: DateUtil2 for dates and day names, PriceFormat
 * for prices held in hundredths, and NumberToChinese for Chinese numerals.
 */
package com.jallara.crm.jlrcrm.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The date, price and number rules that screens show. */
@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest {

    @Test
    public void datesReadInTheFormsTheServerSends() {
        assertEquals("2021年03月04日", DateUtil2.formatChineseDate("2021/03/04T10:00"));
        assertEquals("", DateUtil2.formatChineseDate(""));
        assertEquals("2021-03-04 10:00", DateUtil2.reformatDate("2021-03-04 10:00:00", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        // 2021 is not a leap year, so 28 February plus 6 days passes 1 March and lands on the 6th.
        assertEquals("2021-03-06", DateUtil2.addDaysAndFormat("2021-02-28", 6, "yyyy-MM-dd"));
    }

    @Test
    public void relativeDaysAndWeekdays() {
        long now = System.currentTimeMillis();
        assertEquals("今天", DateUtil2.getRelativeDay(now));
        // Exactly 24 hours before now must read as yesterday.
        assertEquals("昨天", DateUtil2.getRelativeDay(now - 24L * 3600 * 1000));
        assertEquals("刚刚", DateUtil2.getRelativeTime(now - 60 * 1000));
        Calendar sunday = Calendar.getInstance();
        sunday.set(2024, Calendar.MARCH, 3);
        assertEquals("星期日", DateUtil2.getChineseWeekday(sunday.getTimeInMillis()));
        // The two times are 47 hours apart, and the expected count is 1, so daysBetween counts
        // whole elapsed days rather than calendar dates.
        assertEquals(1, DateUtil2.daysBetween(DateUtil2.parseMillis("2024-03-03 10:00:00", "yyyy-MM-dd HH:mm:ss"),
                DateUtil2.parseMillis("2024-03-05 09:00:00", "yyyy-MM-dd HH:mm:ss")));
    }

    @Test
    public void pricesAreHundredths() {
        // The input is an amount in hundredths: 12345 becomes 123.45, and 5 is padded to 0.05.
        assertEquals("123.45", PriceFormat.formatPrice("12345"));
        assertEquals("0.05", PriceFormat.formatPrice("5"));
        assertEquals("-0.05", PriceFormat.formatPrice("-5"));
        // Text that is not a number comes back unchanged instead of failing.
        assertEquals("abc", PriceFormat.formatPrice("abc"));
        // This goes the other way: 12.3 times 100 is 1230, and from 12.345 the part past
        // hundredths is dropped, giving 1234 rather than 1235.
        assertEquals("1230", PriceFormat.toIntegerPart("12.3"));
        assertEquals("1234", PriceFormat.toIntegerPart("12.345"));
        // 12300 hundredths is 123.00, shown without its zero decimals.
        assertEquals("123", PriceFormat.formatPriceTrimmed("12300"));
    }

    @Test
    public void numbersInChinese() {
        assertEquals("三", NumberToChinese.numberToChinese(3));
        // Twelve reads 十二, with no leading 一 before 十.
        assertEquals("十二", NumberToChinese.numberToChinese(12));
        assertEquals("二十", NumberToChinese.numberToChinese(20));
        // An empty tens place is spoken as 零, so 105 becomes 一百零五.
        assertEquals("一百零五", NumberToChinese.numberToChinese(105));
        assertEquals("三百四十五", NumberToChinese.numberToChinese(345));
        // For 1010 the empty hundreds place gives one 零, and the tens digit keeps its 一.
        assertEquals("一千零一十", NumberToChinese.numberToChinese(1010));
    }
}
