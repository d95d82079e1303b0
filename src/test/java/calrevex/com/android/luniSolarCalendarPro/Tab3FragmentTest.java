/*
 * Runs the second page, Tab3Fragment. Its chart holds three 360-step curves built from the integer
 * moonCurve and sunCurve waves, plus one data point for the current step; the tests check the wave
 * peaks, the labels shown for that step, the dial turns and zodiac image for north and south, and
 * that rebuilding never doubles the point.
 */
package calrevex.com.android.luniSolarCalendarPro;

import static calrevex.com.android.luniSolarCalendarPro.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;

import com.github.mikephil.charting.data.Entry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import calrevex.com.android.luniSolarCalendarPro.ui.daytimes.DaytimesFragment;

@RunWith(RobolectricTestRunner.class)
public class Tab3FragmentTest {

    @Before
    public void setUp() {
        Screens.berlin();
    }

    /**
     * 360 steps cover a day, so each step is 4 minutes; a second entry in DataPoint would mean the
     * point was added twice.
     */
    private static void assertCurves(Tab3Fragment tab) {
        for (List<Entry> curve : List.of(tab.entryList, tab.entryList1, tab.entryList2)) {
            assertEquals(360, curve.size());
        }
        assertEquals(1, tab.DataPoint.size());
    }

    @Test
    public void chartShowsTheCurvesAndThePointForNow() {
        Tab3Fragment tab = Screens.show(Screens.start(), 1, Tab3Fragment.class);

        assertCurves(tab);
        // The moon's wave reaches 68 and the sun's 31, so their sum stays inside the axis.
        int moonPeak = 0;
        int sunPeak = 0;
        for (int i = 0; i < 360; i++) {
            moonPeak = Math.max(moonPeak, Math.abs(tab.moonCurve[i]));
            sunPeak = Math.max(sunPeak, Math.abs(tab.sunCurve[i]));
            // The combined curve equals the sum of the two waves exactly, and its peaks of 68 and
            // 31 keep it within ±99.
            assertEquals(tab.moonCurve[i] + tab.sunCurve[i], tab.entryList.get(i).getY(), 0);
        }
        assertEquals(68, moonPeak);
        assertEquals(31, sunPeak);

        Entry now = tab.DataPoint.get(0);
        // The point's x value is its step index into both wave arrays.
        int step = (int) now.getX();
        int sum = tab.moonCurve[step] + tab.sunCurve[step];
        assertEquals(sum, now.getY(), 0);
        assertEquals("Moon  " + tab.moonCurve[step] + " %", text(tab, R.id.moontime).getText().toString());
        assertEquals("Sun  " + tab.sunCurve[step] + " %", text(tab, R.id.suntime).getText().toString());
        // A negative sum reads Ebb, while zero or above reads Flood.
        assertEquals((sum < 0 ? "Ebb  " : "Flood  ") + sum + " %", text(tab, R.id.timepercent).getText().toString());

        assertTrue(text(tab, R.id.textView2).getText().toString().matches("\\d\\d Month .+  .+"));
        Spanned link = (Spanned) text(tab, R.id.tvAddress).getText();
        assertEquals(1, link.getSpans(0, link.length(), URLSpan.class).length);
        // A northern place turns the head image by 180°.
        assertEquals(180f, tab.requireView().findViewById(R.id.headimageView).getRotation(), 0);
        // For a northern place the zodiac image shows zodiacn4tt, the image checked here.
        assertEquals(R.drawable.zodiacn4tt, Screens.image(tab, R.id.zodiacimageView));
    }

    @Test
    public void southernPlaceTurnsTheDialsTheSouthernWay() {
        Screens.storePlace(-33.87f, 151.21f);
        Tab3Fragment tab = Screens.show(Screens.start(), 1, Tab3Fragment.class);

        // A southern place leaves both head images unturned.
        assertEquals(0f, tab.requireView().findViewById(R.id.headimageView).getRotation(), 0);
        assertEquals(0f, tab.requireView().findViewById(R.id.headimageView0).getRotation(), 0);
        assertEquals(R.drawable.zodiacktt, Screens.image(tab, R.id.zodiacimageView));
        assertCurves(tab);
    }

    @Test
    public void southernPlaceWestOfUtcKeepsBothWavesWhole() {
        // Recife lies both south and west of UTC, so the zone offset is negative.
        Screens.zone("America/Recife");
        Screens.storePlace(-8.05f, -34.9f);
        Tab3Fragment tab = Screens.show(Screens.start(), 1, Tab3Fragment.class);

        // Each wave repeats after 180 steps; a step that lost its value would break that.
        for (int i = 180; i < 360; i++) {
            // Each wave repeats after 180 steps, so every step in the second half equals the step
            // 180 earlier.
            assertEquals(tab.moonCurve[i - 180], tab.moonCurve[i]);
            assertEquals(tab.sunCurve[i - 180], tab.sunCurve[i]);
        }
    }

    @Test
    public void halfHourZonePutsTheSunPeakAtLocalNoon() {
        Screens.zone("Asia/Kolkata");
        Screens.storePlace(28.61f, 77.21f);
        Tab3Fragment tab = Screens.show(Screens.start(), 1, Tab3Fragment.class);

        Calendar noon = SunriseSunset.getSolarNoon(Calendar.getInstance(), 28.61, 77.21);
        // Minutes since local midnight are divided by 4 to give a step; for example, 12:20 gives
        // 740 / 4 = 185.
        int step = (noon.get(Calendar.HOUR_OF_DAY) * 60 + noon.get(Calendar.MINUTE)) / 4;
        // 30 sits just below the sun's peak of 31, so the peak must fall at or next to local solar
        // noon.
        assertTrue(tab.sunCurve[step] + " at step " + step, tab.sunCurve[step] >= 30);
    }

    @Test
    public void tapAndReturnRebuildForNowWithoutDoubledPoints() {
        MainActivity activity = Screens.start();
        Tab3Fragment tab = Screens.show(activity, 1, Tab3Fragment.class);
        View before = tab.requireView();

        // Clicking the compass image rebuilds the view for the current time.
        before.findViewById(R.id.compassimageView).performClick();
        Screens.idle();
        assertNotSame(before, tab.requireView());
        assertCurves(tab);

        before = tab.requireView();
        // Page 3 is two pages away from page 1, beyond what ViewPager keeps by default, so page
        // 1's view is destroyed and rebuilt on the way back.
        Screens.show(activity, 3, DaytimesFragment.class);
        Screens.show(activity, 1, Tab3Fragment.class);
        assertNotSame(before, tab.requireView());
        assertCurves(tab);
    }
}
