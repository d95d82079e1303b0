package calrevex.com.android.luniSolarCalendarPro;

import java.util.Calendar;

/**
 * Sun event times for a day and place, handed on to ca.rmen's SunriseSunset. Each Calendar[] holds
 * {morning, evening}, or is null where the sun does not reach that altitude on that day.
 */
public final class SunriseSunset {

    /** The sun 4 degrees below the horizon: the golden hour's outer edge and the blue hour's inner. */
    private static final double GOLD_S_ALTITUDE = -4;
    /** The sun 6 degrees above the horizon: the golden hour's inner edge. */
    private static final double GOLD_E_ALTITUDE = 6;

    private SunriseSunset() {
    }

    public static Calendar[] getSunriseSunset(Calendar day, double latitude, double longitude) {
        return ca.rmen.sunrisesunset.SunriseSunset.getSunriseSunset(day, latitude, longitude);
    }

    public static Calendar[] getCivilTwilight(Calendar day, double latitude, double longitude) {
        return ca.rmen.sunrisesunset.SunriseSunset.getCivilTwilight(day, latitude, longitude);
    }

    public static Calendar[] getNauticalTwilight(Calendar day, double latitude, double longitude) {
        return ca.rmen.sunrisesunset.SunriseSunset.getNauticalTwilight(day, latitude, longitude);
    }

    public static Calendar[] getAstronomicalTwilight(Calendar day, double latitude, double longitude) {
        return ca.rmen.sunrisesunset.SunriseSunset.getAstronomicalTwilight(day, latitude, longitude);
    }

    public static Calendar getSolarNoon(Calendar day, double latitude, double longitude) {
        return ca.rmen.sunrisesunset.SunriseSunset.getSolarNoon(day, latitude, longitude);
    }

    /** The solar noon moved by 12 hours. */
    public static Calendar getSolarNadir(Calendar day, double latitude, double longitude) {
        Calendar nadir = getSolarNoon(day, latitude, longitude);
        if (nadir != null) {
            nadir.add(Calendar.HOUR_OF_DAY, 12);
        }
        return nadir;
    }

    /** Index 0 starts the morning golden hour, index 1 ends the evening one. */
    public static Calendar[] getGoldSTwilight(Calendar day, double latitude, double longitude) {
        return ca.rmen.sunrisesunset.SunriseSunset.getSunriseSunset(day, latitude, longitude, GOLD_S_ALTITUDE);
    }

    /** Index 0 ends the morning golden hour, index 1 starts the evening one. */
    public static Calendar[] getGoldETwilight(Calendar day, double latitude, double longitude) {
        return ca.rmen.sunrisesunset.SunriseSunset.getSunriseSunset(day, latitude, longitude, GOLD_E_ALTITUDE);
    }

    /** The day length in seconds. */
    public static long getDayLength(Calendar day, double latitude, double longitude) {
        return ca.rmen.sunrisesunset.SunriseSunset.getDayLength(day, latitude, longitude) / 1000;
    }
}
