/*
 * Robolectric tests of the compass page. Each test starts MainActivity and shows page 2 as the
 * CompassFragment. It then publishes a place and a time through PageViewModel's static setters,
 * waits with Screens.idle, and reads the rotation and drawable of the dial views. Place and time
 * are shared with DaytimesFragment on page 3, so a change made on the compass shows up there too.
 */
package calrevex.com.android.luniSolarCalendarPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;

import calrevex.com.android.luniSolarCalendarPro.ui.PageViewModel;
import calrevex.com.android.luniSolarCalendarPro.ui.compass.CompassFragment;
import calrevex.com.android.luniSolarCalendarPro.ui.daytimes.DaytimesFragment;

@RunWith(RobolectricTestRunner.class)
public class CompassFragmentTest {

    private MainActivity activity;
    private CompassFragment compass;

    @Before
    public void setUp() {
        // This runs before every test, giving the Berlin setting that the worked times below
        // assume, unless a test changes zone or place itself.
        Screens.berlin();
    }

    private void open() {
        activity = Screens.start();
        compass = Screens.show(activity, 2, CompassFragment.class);
    }

    private float rotation(int id) {
        return compass.requireView().findViewById(id).getRotation();
    }

    /** 21 June 2024, 12:00 in Berlin, where the sun culminates at 13:08. */
    private static Calendar midsummerNoon() {
        return new GregorianCalendar(2024, Calendar.JUNE, 21, 12, 0);
    }

    @Test
    public void dialsFollowThePublishedTimeAndPlace() {
        open();
        PageViewModel.addTime(midsummerNoon());
        Screens.idle();

        // Noon is dial angle 180; the sun stands 68 minutes, 17 degrees, before its culmination.
        assertEquals(180f, rotation(R.id.timeimageView), 0);
        assertEquals(163f, rotation(R.id.sunimageView), 1);
        // The moon, 14.1 days old, stands 172 degrees from the sun.
        assertEquals(-9f, rotation(R.id.moonimageView), 2);
        // In the north the head dial stands at 180; below, after the move south, it reads 0 and
        // the southern zodiac and clock faces are expected.
        assertEquals(180f, rotation(R.id.headimageView), 0);
        assertEquals(R.drawable.zodiacw, Screens.image(compass, R.id.zodiacimageView));
        assertEquals(R.drawable.uhr300, Screens.image(compass, R.id.timeimageView));

        // The time is published again after the new place. For the same noon in Sydney, the checks
        // expect a head dial of 0, a time dial of -1 and the southern drawables.
        PageViewModel.setLatLon(new LatLng(-33.87, 151.21));
        PageViewModel.addTime(midsummerNoon());
        Screens.idle();
        assertEquals(0f, rotation(R.id.headimageView), 0);
        assertEquals(-1f, rotation(R.id.timeimageView), 0);
        assertEquals(R.drawable.szodiacw, Screens.image(compass, R.id.zodiacimageView));
        assertEquals(R.drawable.uhrtk, Screens.image(compass, R.id.timeimageView));
    }

    @Test
    public void southernHalfHourZoneTurnsTheSunByItsWholeOffset() {
        Screens.zone("Australia/Adelaide");
        open();
        // The sun turns 0.25 degree per minute, so 17 minutes past culmination gives 4.25 degrees,
        // within 1 of 4. Dropping the zone's half hour would move the sun by 7.5 degrees and fail
        // the check.
        PageViewModel.setLatLon(new LatLng(-34.93, 138.6));
        PageViewModel.addTime(midsummerNoon());
        Screens.idle();

        // At +9:30 the sun culminates at 12:17, so at noon it stands 4 degrees from the top.
        assertEquals(4f, rotation(R.id.sunimageView), 1);
    }

    @Test
    public void darkModeShowsTheDarkImages() {
        // commit writes the flag synchronously, and it is set before open so it is already stored
        // when the activity and fragment start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("darkMode", true).commit();
        open();

        assertEquals(R.drawable.newcomp, Screens.image(compass, R.id.compassimageView));
        assertEquals(R.drawable.moont, Screens.image(compass, R.id.moonimageView));
        assertEquals(R.drawable.sunt, Screens.image(compass, R.id.sunimageView));
        assertEquals(R.drawable.zodiacd, Screens.image(compass, R.id.zodiacimageView));
    }

    @Test
    public void seekStepsMoveThePublishedTimeAndTheDayTimesFollow() {
        open();
        PageViewModel.addTime(midsummerNoon());
        Screens.idle();
        TextView sunrise = Screens.show(activity, 3, DaytimesFragment.class)
                .requireView().findViewById(R.id.textViewSunRise);
        Screens.show(activity, 2, CompassFragment.class);
        // Clearing the sunrise text means the endsWith check below can pass only if the Daytimes
        // page rewrote it after the seek.
        sunrise.setText("");
        SeekBar seekBar = compass.requireView().findViewById(R.id.seekBar);
        long start = midsummerNoon().getTimeInMillis();

        // Left to right, in the north: a step up goes back 4 minutes, a step down forward.
        seekBar.setProgress(1);
        Screens.idle();
        // 240000 ms is 4 minutes. On the time dial, where noon is 180 degrees, 4 minutes is 1
        // degree, hence 179.
        assertEquals(start - 240000, PageViewModel.getCalendar().getValue().getTimeInMillis());
        assertEquals(179f, rotation(R.id.timeimageView), 0);
        assertTrue(sunrise.getText().toString().endsWith("04:44"));

        // Progress 0 returns exactly to the published start, so steps count from that time, not
        // from the last move.
        seekBar.setProgress(0);
        Screens.idle();
        assertEquals(start, PageViewModel.getCalendar().getValue().getTimeInMillis());

        PageViewModel.setLatLon(new LatLng(-33.87, 151.21));
        PageViewModel.addTime(midsummerNoon());
        Screens.idle();
        // South of the equator the direction flips, so the same step now goes forward 4 minutes.
        seekBar.setProgress(1);
        Screens.idle();
        assertEquals(start + 240000, PageViewModel.getCalendar().getValue().getTimeInMillis());
    }
}
