/*
 * Runs the first page, Tab2Fragment, through Robolectric. Each test sets Berlin's zone, locale and
 * stored place, opens the app, and may pick a date and hour and press the add button; it then
 * reads the page's text views. A shadow Geocoder returns whatever addresses the test puts in its
 * static list, which setUp empties each time. The tests cover sun and moon times, the lunar day,
 * polar night, the 1582 toast, resetting to now, and storing or missing a location fix.
 */
package calrevex.com.android.luniSolarCalendarPro;

import static calrevex.com.android.luniSolarCalendarPro.Screens.assertTime;
import static calrevex.com.android.luniSolarCalendarPro.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.SystemClock;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Registering the shadow makes every Geocoder in these tests answer from the addresses list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Tab2FragmentTest.AddressGeocoder.class)
public class Tab2FragmentTest {

    /** A geocoder that answers with the addresses a test gives it. */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        /**
         * The list is static and shared by all tests, so it must be cleared before each one; when
         * it is empty no address is found.
         */
        static final List<Address> addresses = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Coordinates and maxResults are ignored, and the same list comes back every time.
            return addresses;
        }
    }

    @Before
    public void setUp() {
        Screens.berlin();
        // The phone's clock, which the pickers start from, reads now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Without this, an address left by an earlier test would leak into the default-address
        // check.
        AddressGeocoder.addresses.clear();
    }

    private static Tab2Fragment open() {
        // Screens.start closes the previously started activity, so only one tab observes the
        // shared data.
        return Screens.show(Screens.start(), 0, Tab2Fragment.class);
    }

    /**
     * month is zero-based, as in the Calendar constants; the minute is always set to 0.
     */
    private static void pick(Tab2Fragment tab, int year, int month, int day, int hour) {
        View view = tab.requireView();
        ((DatePicker) view.findViewById(R.id.date_picker)).updateDate(year, month, day);
        ((TimePicker) view.findViewById(R.id.time_picker)).setHour(hour);
        ((TimePicker) view.findViewById(R.id.time_picker)).setMinute(0);
        // The pickers only take effect once the add button is pressed, and idling then runs the
        // work it posts.
        view.findViewById(R.id.addBtn).performClick();
        Screens.idle();
    }

    /** Waits for LocationAddress's thread to hand its message to the tab's handler. */
    private static String address(Tab2Fragment tab) throws InterruptedException {
        TextView address = text(tab, R.id.tvAddress);
        // Polls up to 200 times at 10 ms each, about two seconds, idling the main looper each time
        // so the handler's message gets delivered; if nothing arrives, the empty text is returned.
        for (int i = 0; i < 200 && address.getText().toString().isEmpty(); i++) {
            Thread.sleep(10);
            Screens.idle();
        }
        return address.getText().toString();
    }

    @Test
    public void opensForNowAtTheStoredPlaceWithItsAddress() throws Exception {
        Address berlin = new Address(Locale.ENGLISH);
        berlin.setAddressLine(0, "Unter den Linden 1");
        berlin.setAddressLine(1, "10117 Berlin");
        AddressGeocoder.addresses.add(berlin);

        Tab2Fragment tab = open();

        Calendar now = Calendar.getInstance();
        assertEquals(new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH).format(now.getTime()),
                text(tab, R.id.textView1).getText().toString());
        // The lunar line is a two-digit day, the word Month, a value, two spaces and another
        // value.
        assertTrue(text(tab, R.id.textView2).getText().toString().matches("\\d\\d Month .+  .+"));
        // The calculator's sunrise for now agrees with the day's sunrise of the other method.
        String sunrise = new SimpleDateFormat("HH:mm").format(
                SunriseSunset.getSunriseSunset(now, Screens.BERLIN_LAT, Screens.BERLIN_LON)[0].getTime());
        // There is a 4-minute tolerance because the tab's calculator and SunriseSunset are two
        // different methods.
        assertTime(sunrise, 4, text(tab, R.id.textViewSunRise));
        // The address lines are joined with a newline.
        assertEquals("Unter den Linden 1\n10117 Berlin", address(tab));
    }

    @Test
    public void pickedDateShowsItsSunMoonAndLunarDay() {
        Tab2Fragment tab = open();
        pick(tab, 2024, Calendar.JUNE, 21, 12);

        assertEquals("Fri 21 Jun 2024", text(tab, R.id.textView1).getText().toString());
        // These are SunMoonCalculatorTest's UT almanac times shifted by Berlin's summer offset of
        // two hours; for example, 02:43 UT becomes 04:43.
        assertTime("04:43", 2, text(tab, R.id.textViewSunRise));
        assertTime("21:33", 2, text(tab, R.id.textViewSunSet));
        assertTime("13:08", 2, text(tab, R.id.textViewsunNoon));
        // The nadir is 12 hours after the 13:08 noon.
        assertTime("01:08", 2, text(tab, R.id.textViewsunNadir));
        assertTime("21:56", 5, text(tab, R.id.textViewMoonRise));
        assertTime("03:21", 5, text(tab, R.id.textViewMoonSet));
        // The text has a leading space and shows hours:minutes of the 60605-second day, giving
        // 16:50.
        assertEquals(" 16:50", text(tab, R.id.textViewDayLength).getText().toString());
        // A dash stands for astronomical twilight that never occurs on this day.
        assertEquals("-", text(tab, R.id.textViewsunAstroDay).getText().toString());
        assertEquals("-", text(tab, R.id.textViewsunAstroNight).getText().toString());
        // Each row pairs with the row of views below it; the last row reuses the civil morning
        // time 03:53 and the evening golden time 22:03.
        String[][] twilights = {
                {"02:30", "23:47"}, {"03:53", "22:24"}, {"04:14", "22:03"}, {"05:40", "20:37"}, {"03:53", "22:03"}};
        int[][] views = {
                {R.id.textViewsunNauticalDay, R.id.textViewsunNauticalNight},
                {R.id.textViewsunCivilDay, R.id.textViewsunCivilNight},
                {R.id.textViewsunGoldSDay, R.id.textViewsunGoldSNight},
                {R.id.textViewsunGoldEDay, R.id.textViewsunGoldENight},
                {R.id.textViewsunBlueDay, R.id.textViewsunBlueNight}};
        for (int i = 0; i < views.length; i++) {
            assertTime(twilights[i][0], 2, text(tab, views[i][0]));
            assertTime(twilights[i][1], 2, text(tab, views[i][1]));
        }
        // The new moon of 6 June 2024 begins cycle position 116, the month in row 4; local
        // midnight of the 21st is 14.4 days on, the 15th lunar day.
        TextView lunar = text(tab, R.id.textView2);
        assertEquals("15 Month 5  V", lunar.getText().toString());
        assertEquals(Color.parseColor("#A7B3F6"), lunar.getCurrentTextColor());

        // The other daylight-saving period; the new moon fell at 00:32 on 13 December, so local
        // midnight of the 21st, 7.98 days on, is in the 8th lunar day, whatever hour is picked.
        pick(tab, 2023, Calendar.DECEMBER, 21, 23);
        // In December Berlin is one hour ahead of UT.
        assertTime("07:34", 2, text(tab, R.id.textViewsunCivilDay));
        // The lunar day counts from local midnight, so the hour of 23 picked here does not change
        // it.
        assertTrue(lunar.getText().toString().startsWith("08 "));
    }

    @Test
    public void halfHourZoneShowsTheSunAndMoonInLocalTime() {
        // The +5:30 offset checks that minutes as well as hours are shifted correctly.
        Screens.zone("Asia/Kolkata");
        Screens.storePlace(28.61f, 77.21f);
        Tab2Fragment tab = open();
        String sunrise = new SimpleDateFormat("HH:mm").format(
                SunriseSunset.getSunriseSunset(Calendar.getInstance(), 28.61, 77.21)[0].getTime());
        assertTime(sunrise, 4, text(tab, R.id.textViewSunRise));

        // 23:54 and 13:34 UTC, moved by +5:30.
        pick(tab, 2024, Calendar.JUNE, 21, 12);
        // 23:54 UTC on 20 June plus 5:30 is 05:24 on the 21st.
        assertTime("05:24", 1, text(tab, R.id.textViewSunRise));
        assertTime("19:04", 1, text(tab, R.id.textViewMoonRise));
    }

    @Test
    public void polarNightShowsNoSunriseSunsetOrDayLength() {
        Screens.zone("Europe/Oslo");
        Screens.storePlace(69.65f, 18.96f);
        Tab2Fragment tab = open();
        pick(tab, 2024, Calendar.DECEMBER, 14, 12);

        // At 69.65° north the sun does not rise on 14 December, so even the nadir shows a dash.
        for (int id : new int[]{R.id.textViewSunRise, R.id.textViewSunSet, R.id.textViewDayLength, R.id.textViewsunNadir}) {
            assertEquals("-", text(tab, id).getText().toString());
        }
    }

    @Test
    public void firstGregorianDayShowsTheMissingDaysToast() {
        Tab2Fragment tab = open();
        // Picking the first Gregorian day raises a toast about the ten skipped days.
        pick(tab, 1582, Calendar.OCTOBER, 15, 12);
        assertEquals(" 5 - 14.10.1582 missing julian days", ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        pick(tab, 1582, Calendar.OCTOBER, 16, 12);
        // An unchanged toast count shows that the following day raises none.
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void imageRebuildsTheTabForNow() {
        Tab2Fragment tab = open();
        pick(tab, 2024, Calendar.JUNE, 21, 12);
        View before = tab.requireView();

        // Clicking the image builds a new view, with the pickers reset to the current time.
        before.findViewById(R.id.imageView).performClick();
        Screens.idle();

        assertNotSame(before, tab.requireView());
        Calendar now = Calendar.getInstance();
        DatePicker date = tab.requireView().findViewById(R.id.date_picker);
        assertEquals(now.get(Calendar.YEAR), date.getYear());
        // Comparing the day of the year avoids the zero-based month that DatePicker returns.
        assertEquals(now.get(Calendar.DAY_OF_YEAR), new GregorianCalendar(
                date.getYear(), date.getMonth(), date.getDayOfMonth()).get(Calendar.DAY_OF_YEAR));
        assertEquals(new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH).format(now.getTime()),
                text(tab, R.id.textView1).getText().toString());
    }

    @Test
    public void fixIsStoredAndUsed() {
        // Singapore's zone was +7:30 in 1970 and is +8 now.
        Screens.zone("Asia/Singapore");
        // The fix comes with the location permission granted, so the tab should store it and use
        // it in place of Berlin.
        Screens.fix(1.29, 103.85);

        Tab2Fragment tab = open();

        // The fix is stored as a float, so 1.29f compares exactly.
        assertEquals(1.29f, RuntimeEnvironment.getApplication().getSharedPreferences("SHARED_PREFERENCES_NAME", Context.MODE_PRIVATE)
                .getFloat("latitude", 0), 0);
        pick(tab, 2024, Calendar.JUNE, 21, 12);
        // The day length in seconds is divided down to minutes and formatted as HH:mm, with one
        // minute of tolerance.
        long length = SunriseSunset.getDayLength(new GregorianCalendar(2024, Calendar.JUNE, 21), 1.29, 103.85) / 60;
        assertTime(String.format(Locale.ENGLISH, "%02d:%02d", length / 60, length % 60), 1,
                text(tab, R.id.textViewDayLength));
    }

    @Test
    public void withoutFixTheStoredPlaceStaysAndNoAddressGivesTheDefault() throws Exception {
        Tab2Fragment tab = open();

        // With no fix, the tab shows this toast and keeps the stored Berlin place.
        assertEquals("Network? unable to get Value", ShadowToast.getTextOfLatestToast());
        assertEquals(Screens.BERLIN_LAT, RuntimeEnvironment.getApplication()
                .getSharedPreferences("SHARED_PREFERENCES_NAME", Context.MODE_PRIVATE).getFloat("latitude", 0), 0);
        // With no geocoder address, the coordinates are shown in this format instead.
        assertEquals("LAT52.52 / LON13.405", address(tab));
    }
}
