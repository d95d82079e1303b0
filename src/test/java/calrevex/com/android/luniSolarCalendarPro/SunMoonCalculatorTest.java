/*
 * Checks SunMoonCalculator against almanac values: rise, set and transit times for Berlin at
 * midsummer, the -1 marker at 78° north, the new moon and lunation index, and the conversion from
 * Julian day to calendar fields. Every instant is built through jd, which turns the calculator's
 * getAge into a Julian day, so all expected values share one scale.
 */
package calrevex.com.android.luniSolarCalendarPro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The calculator's rules, against reference values computed independently of the project. */
public class SunMoonCalculatorTest {

    /**
     * One minute as a fraction of a day, so tolerances such as 2 * MINUTE are in the same day
     * units as Julian days.
     */
    private static final double MINUTE = 1 / 1440.0;

    /** Julian day of a UT date and time. */
    private static double jd(int year, int month, int day, int hour, int minute) throws Exception {
        // Longitude and latitude of 0 make getAge depend only on the UT instant; adding 2451545.0
        // turns it into a Julian day, as the final assertion of datesCount… confirms for
        // 2000-01-01 12:00.
        return new SunMoonCalculator(year, month, day, hour, minute, 0, 0, 0).getAge() + 2451545.0;
    }

    private static SunMoonCalculator berlin(int hourUt) throws Exception {
        // After the seconds come longitude, then latitude, both in radians; 13.405 east and 52.52
        // north place the observer in Berlin.
        SunMoonCalculator berlin = new SunMoonCalculator(2024, 6, 21, hourUt, 0, 0,
                Math.toRadians(13.405), Math.toRadians(52.52));
        // The sun and moon fields are only filled by calcSunAndMoon, so it must run before they
        // are read.
        berlin.calcSunAndMoon();
        return berlin;
    }

    @Test
    public void eventsNearestToTheInstantMatchTheAlmanac() throws Exception {
        // 10:00 UT is noon in Berlin summer time; the moonset at 01:21 UT counts because it is the
        // set nearest to that instant, even though it came earlier.
        SunMoonCalculator noon = berlin(10);
        assertEquals(jd(2024, 6, 21, 2, 43), noon.sun.rise, 2 * MINUTE);
        assertEquals(jd(2024, 6, 21, 19, 33), noon.sun.set, 2 * MINUTE);
        assertEquals(jd(2024, 6, 21, 11, 8), noon.sun.transit, 2 * MINUTE);
        // Moon events get 5 minutes of tolerance against 2 for the sun.
        assertEquals(jd(2024, 6, 21, 19, 56), noon.moon.rise, 5 * MINUTE);
        assertEquals(jd(2024, 6, 21, 1, 21), noon.moon.set, 5 * MINUTE);
        // Late in the evening the next morning's sunrise is the nearer one.
        assertEquals(jd(2024, 6, 22, 2, 43), berlin(21).sun.rise, 2 * MINUTE);
    }

    @Test
    public void bodiesThatDoNotRiseOrSetGiveMinusOne() throws Exception {
        // At 78° north on the solstice the sun stays up all day, so rise and set are -1 while
        // transit is still computed.
        SunMoonCalculator polarDay = new SunMoonCalculator(2024, 6, 21, 12, 0, 0, 0, Math.toRadians(78));
        polarDay.calcSunAndMoon();
        assertEquals(-1, polarDay.sun.rise, 0);
        assertEquals(-1, polarDay.sun.set, 0);
        assertEquals(jd(2024, 6, 21, 12, 2), polarDay.sun.transit, 2 * MINUTE);
        // getDate returns null for the -1 marker rather than a date.
        assertNull(SunMoonCalculator.getDate(polarDay.sun.rise));
    }

    @Test
    public void newMoonAndAgeFollowTheLunation() throws Exception {
        SunMoonCalculator april = new SunMoonCalculator(2024, 4, 20, 0, 0, 0, 0, 0);
        april.calcSunAndMoon();
        double newMoon = april.getMoonPhaseTimeN(SunMoonCalculator.MOONPHASE.NEW_MOON);
        // getMoonPhaseTimeN answers on getAge's scale, so the Julian day from jd is shifted back
        // by 2451545.0.
        assertEquals(jd(2024, 4, 8, 18, 21) - 2451545.0, newMoon, 10 * MINUTE);
        // Dividing by the mean synodic month counts lunations; shifting by 49 and wrapping at 235
        // puts this new moon at position 114.
        assertEquals(114, (int) (newMoon / 29.530588853 + 49) % 235);
        // moonAge is the days since that new moon, to within one day.
        assertEquals(april.getAge() - newMoon, april.moonAge, 1);
        // Before the mean new moon of the next lunation the current one still counts.
        assertEquals(newMoon, new SunMoonCalculator(2024, 5, 7, 0, 0, 0, 0, 0)
                .getMoonPhaseTimeN(SunMoonCalculator.MOONPHASE.NEW_MOON), 1e-9);
    }

    @Test
    public void datesCountOnFromOutOfRangeHoursAndFollowTheJulianCalendarBefore1582() throws Exception {
        assertArrayEquals(new int[]{2024, 6, 20, 22, 0, 0}, SunMoonCalculator.getDate(jd(2024, 6, 21, -2, 0)));
        assertArrayEquals(new int[]{2024, 6, 21, 1, 10, 0}, SunMoonCalculator.getDate(jd(2024, 6, 20, 24, 70)));
        // Julian day 2299160.5 is 15 October 1582 and the day before is 4 October, so dates before
        // the switch come out in the Julian calendar.
        assertArrayEquals(new int[]{1582, 10, 15, 0, 0, 0}, SunMoonCalculator.getDate(2299160.5));
        assertArrayEquals(new int[]{1582, 10, 4, 0, 0, 0}, SunMoonCalculator.getDate(2299159.5));
        assertEquals(2299159.5, jd(1582, 10, 4, 0, 0), 0);
        assertEquals(2451545.0, jd(2000, 1, 1, 12, 0), 0);
    }
}
