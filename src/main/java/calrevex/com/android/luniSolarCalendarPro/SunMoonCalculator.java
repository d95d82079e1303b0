package calrevex.com.android.luniSolarCalendarPro;

/**
 * Rise, set and transit of the sun and the moon, the moon's age and the new moon for one instant
 * (UT) and one observer, from the low-precision series for the sun's and the moon's positions.
 * Times are Julian days in UT.
 */
public class SunMoonCalculator {

    /** Julian day of J2000.0, the origin of getAge and getMoonPhaseTimeN. */
    private static final double J2000 = 2451545.0;
    private static final double SYNODIC_MONTH = 29.530588861;
    /** Julian day of the mean new moon of lunation 0 (January 2000). */
    private static final double NEW_MOON_0 = 2451550.09766;
    private static final double EARTH_RADIUS_KM = 6378.14;
    /** The sun's centre at rise and set: refraction and semi-diameter below the horizon. */
    private static final double SUN_EVENT_ALTITUDE = Math.toRadians(-0.8333);
    /** Hour angle change per day in radians: a solar day for the sun, a lunar day for the moon. */
    private static final double SUN_RATE = 2 * Math.PI;
    private static final double MOON_RATE = 2 * Math.PI * 0.9661;

    /** Phases of the moon; the callers measure the lunar day from the first. */
    public enum MOONPHASE { NEW_MOON }

    /** Event times of one body, as Julian days in UT; rise and set are -1 where there are none. */
    public static class Ephemeris {
        public double rise = -1;
        public double set = -1;
        public double transit = -1;
    }

    public Ephemeris sun;
    public Ephemeris moon;
    /** Days since the last new moon, from the moon's elongation, 0 to 29.53. */
    public double moonAge;

    private final double jd;
    private final double obsLon;
    private final double obsLat;

    /**
     * The instant is given in UT with a month from 1 to 12. Hours, minutes and seconds may lie
     * outside their ranges, even below 0, and count on from the date. Longitude and latitude are
     * in radians, east and north positive.
     */
    public SunMoonCalculator(int year, int month, int day, int hour, int minute, int second,
                             double obsLon, double obsLat) throws Exception {
        this.jd = toJulianDay(year, month, day) + (hour + minute / 60.0 + second / 3600.0) / 24.0;
        this.obsLon = obsLon;
        this.obsLat = obsLat;
    }

    /** Fills sun, moon and moonAge, each event the occurrence nearest to the instant. */
    public void calcSunAndMoon() {
        sun = ephemeris(false);
        moon = ephemeris(true);
        double elongation = normalize(moonPosition(jd)[3] - sunPosition(jd)[3]);
        moonAge = (elongation < 0 ? elongation + 2 * Math.PI : elongation) / (2 * Math.PI) * SYNODIC_MONTH;
    }

    /** The instant in days since J2000.0. */
    public double getAge() {
        return jd - J2000;
    }

    /**
     * The instant of the phase in the lunation whose mean new moon is the latest at or before the
     * instant, in days since J2000.0.
     */
    public double getMoonPhaseTimeN(MOONPHASE phase) {
        double k = Math.floor((jd - NEW_MOON_0) / SYNODIC_MONTH);
        return newMoon(k) - J2000;
    }

    /**
     * {year, month 1-12, day, hour, minute, second} in UT of a Julian day, in the Julian calendar
     * before 15 October 1582, or null for -1, which marks an event that does not happen.
     */
    public static int[] getDate(double jd) throws Exception {
        if (jd == -1) {
            return null;
        }
        long seconds = Math.round((jd + 0.5) * 86400.0);
        long z = Math.floorDiv(seconds, 86400L);
        int secondOfDay = (int) Math.floorMod(seconds, 86400L);
        long a = z;
        if (z >= 2299161) {
            long alpha = (long) Math.floor((z - 1867216.25) / 36524.25);
            a = z + 1 + alpha - alpha / 4;
        }
        long b = a + 1524;
        long c = (long) Math.floor((b - 122.1) / 365.25);
        long d = (long) Math.floor(365.25 * c);
        long e = (long) Math.floor((b - d) / 30.6001);
        int day = (int) (b - d - (long) Math.floor(30.6001 * e));
        int month = (int) (e < 14 ? e - 1 : e - 13);
        int year = (int) (month > 2 ? c - 4716 : c - 4715);
        return new int[]{year, month, day, secondOfDay / 3600, secondOfDay / 60 % 60, secondOfDay % 60};
    }

    /**
     * Adds a zone's minutes beyond its whole hours to each getDate result, carrying into the hour,
     * so that adding the whole hours gives the local clock time: at +5:30, 13:34 becomes 14:04 and
     * then 19:04. The hour may leave 0..23; the date is left as it is. Null results stay null.
     */
    public static void addOffsetMinutes(int offsetMinutes, int[]... dates) {
        for (int[] date : dates) {
            if (date != null) {
                int minutes = date[3] * 60 + date[4] + offsetMinutes;
                date[3] = Math.floorDiv(minutes, 60);
                date[4] = Math.floorMod(minutes, 60);
            }
        }
    }

    /** Julian day at 0h UT, in the Julian calendar before 15 October 1582. */
    private static double toJulianDay(int year, int month, int day) {
        boolean gregorian = year * 10000L + month * 100L + day >= 15821015L;
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        int b = 0;
        if (gregorian) {
            int a = Math.floorDiv(year, 100);
            b = 2 - a + Math.floorDiv(a, 4);
        }
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    private Ephemeris ephemeris(boolean isMoon) {
        Ephemeris ephemeris = new Ephemeris();
        ephemeris.transit = event(isMoon, 0);
        ephemeris.rise = event(isMoon, -1);
        ephemeris.set = event(isMoon, 1);
        return ephemeris;
    }

    /**
     * The time nearest to the instant at which the body crosses the meridian (side 0), or its
     * event altitude rising (side -1) or setting (side 1); -1 where it does not reach that
     * altitude. Each step moves the hour angle to its target at the body's mean rate.
     */
    private double event(boolean isMoon, int side) {
        double t = jd;
        for (int i = 0; i < 12; i++) {
            double[] position = isMoon ? moonPosition(t) : sunPosition(t);
            double target = 0;
            if (side != 0) {
                double altitude = isMoon
                        ? 0.7275 * Math.asin(EARTH_RADIUS_KM / position[2]) - Math.toRadians(0.5667)
                        : SUN_EVENT_ALTITUDE;
                double cosH = (Math.sin(altitude) - Math.sin(obsLat) * Math.sin(position[1]))
                        / (Math.cos(obsLat) * Math.cos(position[1]));
                if (Math.abs(cosH) > 1) {
                    return -1;
                }
                target = side * Math.acos(cosH);
            }
            double hourAngle = siderealTime(t) + obsLon - position[0];
            double step = normalize(target - hourAngle) / (isMoon ? MOON_RATE : SUN_RATE);
            t += step;
            if (Math.abs(step) < 1e-6) {
                break;
            }
        }
        return t;
    }

    /** Greenwich mean sidereal time in radians. */
    private static double siderealTime(double jd) {
        return Math.toRadians(280.46061837 + 360.98564736629 * (jd - J2000));
    }

    /** An angle in radians brought into [-pi, pi). */
    private static double normalize(double angle) {
        return angle - 2 * Math.PI * Math.floor((angle + Math.PI) / (2 * Math.PI));
    }

    /** {right ascension, declination, distance in km, ecliptic longitude}, angles in radians. */
    private static double[] sunPosition(double jd) {
        double n = jd - J2000;
        double meanLongitude = 280.460 + 0.9856474 * n;
        double g = Math.toRadians(357.528 + 0.9856003 * n);
        double longitude = Math.toRadians(meanLongitude + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
        double obliquity = Math.toRadians(23.439 - 0.0000004 * n);
        return equatorial(longitude, 0, obliquity, 149597870.7);
    }

    /** The moon's geocentric position from the main periodic terms, laid out as sunPosition's. */
    private static double[] moonPosition(double jd) {
        double t = (jd - J2000) / 36525.0;
        double lp = 218.3164477 + 481267.88123421 * t;
        double d = Math.toRadians(297.8501921 + 445267.1114034 * t);
        double m = Math.toRadians(357.5291092 + 35999.0502909 * t);
        double mp = Math.toRadians(134.9633964 + 477198.8675055 * t);
        double f = Math.toRadians(93.2720950 + 483202.0175233 * t);
        double e = 1 - 0.002516 * t;

        double longitude = 6288774 * Math.sin(mp) + 1274027 * Math.sin(2 * d - mp)
                + 658314 * Math.sin(2 * d) + 213618 * Math.sin(2 * mp)
                - 185116 * e * Math.sin(m) - 114332 * Math.sin(2 * f)
                + 58793 * Math.sin(2 * d - 2 * mp) + 57066 * e * Math.sin(2 * d - m - mp)
                + 53322 * Math.sin(2 * d + mp) + 45758 * e * Math.sin(2 * d - m)
                - 40923 * e * Math.sin(m - mp) - 34720 * Math.sin(d)
                - 30383 * e * Math.sin(m + mp) + 15327 * Math.sin(2 * d - 2 * f)
                - 12528 * Math.sin(mp + 2 * f) + 10980 * Math.sin(mp - 2 * f)
                + 10675 * Math.sin(4 * d - mp) + 10034 * Math.sin(3 * mp)
                + 8548 * Math.sin(4 * d - 2 * mp) - 7888 * e * Math.sin(2 * d + m - mp)
                - 6766 * e * Math.sin(2 * d + m) - 5163 * Math.sin(d - mp)
                + 4987 * e * Math.sin(d + m) + 4036 * e * Math.sin(2 * d - m + mp);
        double latitude = 5128122 * Math.sin(f) + 280602 * Math.sin(mp + f)
                + 277693 * Math.sin(mp - f) + 173237 * Math.sin(2 * d - f)
                + 55413 * Math.sin(2 * d - mp + f) + 46271 * Math.sin(2 * d - mp - f)
                + 32573 * Math.sin(2 * d + f) + 17198 * Math.sin(2 * mp + f)
                + 9266 * Math.sin(2 * d + mp - f) + 8822 * Math.sin(2 * mp - f)
                + 8216 * e * Math.sin(2 * d - m - f) + 4324 * Math.sin(2 * d - 2 * mp - f)
                + 4200 * Math.sin(2 * d + mp + f);
        double distance = 385000.56 + (-20905355 * Math.cos(mp) - 3699111 * Math.cos(2 * d - mp)
                - 2955968 * Math.cos(2 * d) - 569925 * Math.cos(2 * mp)
                + 48888 * e * Math.cos(m) - 3149 * Math.cos(2 * f)
                + 246158 * Math.cos(2 * d - 2 * mp) - 152138 * e * Math.cos(2 * d - m - mp)
                - 170733 * Math.cos(2 * d + mp) - 204586 * e * Math.cos(2 * d - m)
                - 129620 * e * Math.cos(m - mp) + 108743 * Math.cos(d)
                + 104755 * e * Math.cos(m + mp)) / 1000.0;
        double obliquity = Math.toRadians(23.4393 - 0.0130 * t);
        return equatorial(Math.toRadians(lp + longitude / 1e6), Math.toRadians(latitude / 1e6),
                obliquity, distance);
    }

    private static double[] equatorial(double longitude, double latitude, double obliquity, double distance) {
        double rightAscension = Math.atan2(Math.sin(longitude) * Math.cos(obliquity)
                - Math.tan(latitude) * Math.sin(obliquity), Math.cos(longitude));
        double declination = Math.asin(Math.sin(latitude) * Math.cos(obliquity)
                + Math.cos(latitude) * Math.sin(obliquity) * Math.sin(longitude));
        return new double[]{rightAscension, declination, distance, longitude};
    }

    /** Julian day of the true new moon of lunation k, the mean one plus its periodic terms. */
    private static double newMoon(double k) {
        double t = k / 1236.85;
        double mean = NEW_MOON_0 + SYNODIC_MONTH * k + 0.00015437 * t * t;
        double e = 1 - 0.002516 * t;
        double m = Math.toRadians(2.5534 + 29.10535670 * k);
        double mp = Math.toRadians(201.5643 + 385.81693528 * k + 0.0107582 * t * t);
        double f = Math.toRadians(160.7108 + 390.67050284 * k - 0.0016118 * t * t);
        double omega = Math.toRadians(124.7746 - 1.56375588 * k + 0.0020672 * t * t);
        return mean - 0.40720 * Math.sin(mp) + 0.17241 * e * Math.sin(m)
                + 0.01608 * Math.sin(2 * mp) + 0.01039 * Math.sin(2 * f)
                + 0.00739 * e * Math.sin(mp - m) - 0.00514 * e * Math.sin(mp + m)
                + 0.00208 * e * e * Math.sin(2 * m) - 0.00111 * Math.sin(mp - 2 * f)
                - 0.00057 * Math.sin(mp + 2 * f) + 0.00056 * e * Math.sin(2 * mp + m)
                - 0.00042 * Math.sin(3 * mp) + 0.00042 * e * Math.sin(m + 2 * f)
                + 0.00038 * e * Math.sin(m - 2 * f) - 0.00024 * e * Math.sin(2 * mp - m)
                - 0.00017 * Math.sin(omega);
    }
}
