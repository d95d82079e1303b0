/*
 * Robolectric tests of the day-times page. open starts MainActivity, shows page 3, publishes noon
 * of the given date and idles before the text views are read. GregorianCalendar months count from
 * 0, so open(2024, 5, 21) is 21 June 2024. Preferences committed in a test stay in the default
 * store for every later open in that test.
 */
package calrevex.com.android.luniSolarCalendarPro;

import static calrevex.com.android.luniSolarCalendarPro.Screens.assertTime;
import static calrevex.com.android.luniSolarCalendarPro.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;

import calrevex.com.android.luniSolarCalendarPro.ui.PageViewModel;
import calrevex.com.android.luniSolarCalendarPro.ui.daytimes.DaytimesFragment;

@RunWith(RobolectricTestRunner.class)
public class DaytimesFragmentTest {

    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        Screens.berlin();
    }

    /**
     * Each call starts a fresh activity, so a second open in one test rebuilds the page with
     * whatever preferences were stored since the first.
     */
    private static DaytimesFragment open(int year, int month, int day) {
        DaytimesFragment times = Screens.show(Screens.start(), 3, DaytimesFragment.class);
        PageViewModel.addTime(new GregorianCalendar(year, month, day, 12, 0));
        Screens.idle();
        return times;
    }

    @Test
    public void showsTheDayTimesOfThePublishedDateInHoloBlue() {
        DaytimesFragment times = open(2024, 5, 21);

        // expected[i] belongs to views[i]. The nadir, 01:08, is noon (13:08) plus 12 hours. The
        // blue-hour pair repeats civil dawn (03:53) and the evening golden-hour start (22:03),
        // because the -4 degree edge bounds both hours.
        String[] expected = {"04:43", "21:33", "13:08", "01:08", "03:53", "22:24", "02:30", "23:47",
                "04:14", "22:03", "05:40", "20:37", "03:53", "22:03"};
        int[] views = {R.id.textViewSunRise, R.id.textViewSunSet, R.id.textViewsunNoon, R.id.textViewsunNadir,
                R.id.textViewsunCivilDay, R.id.textViewsunCivilNight, R.id.textViewsunNauticalDay,
                R.id.textViewsunNauticalNight, R.id.textViewsunGoldSDay, R.id.textViewsunGoldSNight,
                R.id.textViewsunGoldEDay, R.id.textViewsunGoldENight, R.id.textViewsunBlueDay, R.id.textViewsunBlueNight};
        for (int i = 0; i < views.length; i++) {
            assertTime(expected[i], 2, text(times, views[i]));
        }
        assertTime("21:56", 5, text(times, R.id.textViewMoonRise));
        assertTime("03:21", 5, text(times, R.id.textViewMoonSet));
        // Day length is sunset minus sunrise: 21:33 - 04:43 = 16:50.
        assertEquals(" 16:50", text(times, R.id.textViewDayLength).getText().toString());
        // The sun stays above -18 degrees all night.
        assertEquals("-", text(times, R.id.textViewsunAstroDay).getText().toString());
        assertEquals("-", text(times, R.id.textViewsunAstroNight).getText().toString());
        int holoBlue = RuntimeEnvironment.getApplication().getResources().getColor(android.R.color.holo_blue_dark);
        assertEquals(holoBlue, text(times, R.id.textViewSunRise).getCurrentTextColor());
    }

    @Test
    public void halfHourZoneCarriesItsMinutesIntoTheMoonHours() {
        Screens.zone("Asia/Kolkata");
        Screens.storePlace(28.61f, 77.21f);
        DaytimesFragment times = open(2024, 5, 21);

        // The moon rises at 13:34 and sets at 22:45 UTC the night before; +5:30 carries both.
        assertTime("19:04", 1, text(times, R.id.textViewMoonRise));
        // 22:45 plus the 30 minutes is 23:15; the five whole hours then pass midnight, giving
        // 04:15.
        assertTime("04:15", 1, text(times, R.id.textViewMoonSet));
    }

    @Test
    public void moonThatStaysUpShowsNoRiseOrSet() {
        Screens.zone("Europe/Oslo");
        Screens.storePlace(69.65f, 18.96f);
        // Month 11 is December. At 69.65 degrees north the moon does not cross its rise or set
        // altitude that day, so each line keeps only its arrow and a dash.
        DaytimesFragment times = open(2024, 11, 14);

        assertEquals("\u2B06 -", text(times, R.id.textViewMoonRise).getText().toString());
        assertEquals("\u2B07 -", text(times, R.id.textViewMoonSet).getText().toString());
    }

    @Test
    public void textColourComesFromThePreferenceAndDarkModeMakesItWhite() {
        preferences.edit().putInt("text_color", Color.RED).commit();
        assertEquals(Color.RED, text(open(2024, 5, 21), R.id.textViewMoonTransit).getCurrentTextColor());

        // text_color is still red here, so the expected white shows that dark mode overrides the
        // chosen colour.
        preferences.edit().putBoolean("darkMode", true).commit();
        assertEquals(Color.WHITE, text(open(2024, 5, 21), R.id.textViewMoonTransit).getCurrentTextColor());
    }

    @Test
    public void firstGregorianDayShowsTheMissingDaysToast() {
        // Month 9 is October. 15 October 1582 is the first Gregorian day, and the ten dates from 5
        // to 14 October before it do not exist.
        open(1582, 9, 15);
        assertEquals(" 5 - 14.10.1582 missing julian days", ShadowToast.getTextOfLatestToast());
    }
}
