/*
 * Covers what SunriseSunset computes on top of the sunrise library for Berlin at local noon on 21
 * June 2024: day length, solar nadir, the edges of both golden-hour variants, and null results
 * where the sun never reaches the altitude asked for.
 */
package calrevex.com.android.luniSolarCalendarPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/** What SunriseSunset adds to the library it hands on to. */
public class SunriseSunsetTest {

    private static final double LAT = 52.52;
    private static final double LON = 13.405;

    private static Calendar midsummer() {
        // Fixing the Berlin zone makes the results independent of the JVM's default zone.
        Calendar day = new GregorianCalendar(TimeZone.getTimeZone("Europe/Berlin"));
        day.set(2024, Calendar.JUNE, 21, 12, 0, 0);
        return day;
    }

    /**
     * Builds the same Berlin day at hour:minute and returns the absolute gap in whole minutes,
     * truncated by integer division.
     */
    private static long minutesBetween(Calendar from, int hour, int minute) {
        Calendar at = midsummer();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        return Math.abs(from.getTimeInMillis() - at.getTimeInMillis()) / 60000;
    }

    @Test
    public void dayLengthIsInSecondsAndNadirIsTwelveHoursAfterNoon() {
        // 60605 seconds is 16 h 50 min 5 s, and the tolerance is one minute.
        assertEquals(60605, SunriseSunset.getDayLength(midsummer(), LAT, LON), 60);
        Calendar noon = SunriseSunset.getSolarNoon(midsummer(), LAT, LON);
        // The nadir is exactly 12 hours after solar noon, to the millisecond.
        assertEquals(12 * 3600000L, SunriseSunset.getSolarNadir(midsummer(), LAT, LON).getTimeInMillis()
                - noon.getTimeInMillis());
    }

    @Test
    public void goldenHourEdgesAndUnreachedAltitudes() {
        Calendar[] minus4 = SunriseSunset.getGoldSTwilight(midsummer(), LAT, LON);
        Calendar[] plus6 = SunriseSunset.getGoldETwilight(midsummer(), LAT, LON);
        // Index 0 is the morning edge and index 1 the evening edge.
        assertEquals(0, minutesBetween(minus4[0], 4, 14), 2);
        assertEquals(0, minutesBetween(minus4[1], 22, 3), 2);
        assertEquals(0, minutesBetween(plus6[0], 5, 40), 2);
        assertEquals(0, minutesBetween(plus6[1], 20, 37), 2);
        // At Berlin's midsummer the sun never goes down far enough for astronomical twilight, so
        // the result is null.
        assertNull(SunriseSunset.getAstronomicalTwilight(midsummer(), LAT, LON));
        // At 78° north on this day there is neither a sunrise nor a nadir, so both calls return
        // null.
        assertNull(SunriseSunset.getSunriseSunset(midsummer(), 78, 15));
        assertNull(SunriseSunset.getSolarNadir(midsummer(), 78, 15));
    }
}
