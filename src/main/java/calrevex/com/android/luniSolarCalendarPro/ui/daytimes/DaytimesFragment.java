/*
 * Shows the sun and moon times for one day and place, and redraws them each time PageViewModel
 * publishes a new calendar value. The view is inflated through its binding, and every TextView
 * gets one text colour read from the default SharedPreferences. Two LiveData observers tied to the
 * view lifecycle then do the work. The latitude/longitude observer only stores rounded coordinates
 * in the lat and lng fields, so the calendar observer uses the last position that arrived, or 0, 0
 * before any. The calendar observer shifts the published time, passes it to SunMoonCalculator for
 * the moon and to SunriseSunset for the sun, and writes each result as HH:mm or "-".
 */
package calrevex.com.android.luniSolarCalendarPro.ui.daytimes;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import calrevex.com.android.luniSolarCalendarPro.SunMoonCalculator;
import calrevex.com.android.luniSolarCalendarPro.SunriseSunset;
import calrevex.com.android.luniSolarCalendarPro.databinding.FragmentDaytimesBinding;
import calrevex.com.android.luniSolarCalendarPro.ui.PageViewModel;

public class DaytimesFragment extends Fragment {

    /**
     * Formats sun times as 24-hour HH:mm in the JVM default time zone, so SunriseSunset results
     * are shown in device time without the gmtHrs correction that the moon times get.
     */
    final DateFormat df = new SimpleDateFormat("HH:mm");
    /**
     * Pads hours and minutes to two digits, so 7 becomes "07". It is used for the moon times and
     * the day length, which are built from integer parts.
     */
    final DecimalFormat form = new DecimalFormat("00");
    /**
     * Views of the current layout, assigned in onCreateView and rewritten on each calendar update.
     */
    TextView moonRiseTimeDisplay;
    TextView moonSetTimeDisplay;
    TextView sunRiseTimeDisplay;
    TextView sunSetTimeDisplay;
    TextView sunNoonTimeDisplay;
    TextView sunNadirTimeDisplay;
    TextView sunAstroDayTimeDisplay;
    TextView sunAstrNightTimeDisplay;
    TextView sunNauticalDayTimeDisplay;
    TextView sunNauticalNightTimeDisplay;
    TextView sunCivilDayTimeDisplay;
    TextView sunCivilNightTimeDisplay;
    TextView sunGoldSDayTimeDisplay;
    TextView sunGoldSNightTimeDisplay;
    TextView sunGoldEDayTimeDisplay;
    TextView sunGoldENightTimeDisplay;
    TextView sunBlueDayTimeDisplay;
    TextView sunBlueNightTimeDisplay;
    TextView transitdateTimeDisplay;
    TextView getDayLengthDisplay;

    /**
     * Coordinates in degrees, written by the latitude/longitude observer and read by the calendar
     * observer; both stay 0.0 until the first position arrives.
     */
    double lat;
    double lng;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(
                requireContext());

        // A stored colour of 0 counts as unset and falls back to holo_blue_dark, so fully
        // transparent black can never be chosen; dark mode then replaces any colour with white.
        int textColor = sp.getInt("text_color", 0);
        if (textColor == 0) {
            textColor = getResources().getColor(android.R.color.holo_blue_dark);
        }
        boolean darkMode = sp.getBoolean("darkMode", false);
        if (darkMode) {
            textColor = getResources().getColor(android.R.color.white);
        }

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        FragmentDaytimesBinding binding = FragmentDaytimesBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        moonRiseTimeDisplay = binding.textViewMoonRise;
        moonRiseTimeDisplay.setTextColor(textColor);
        moonSetTimeDisplay = binding.textViewMoonSet;
        moonSetTimeDisplay.setTextColor(textColor);
        sunRiseTimeDisplay = binding.textViewSunRise;
        sunRiseTimeDisplay.setTextColor(textColor);
        sunSetTimeDisplay = binding.textViewSunSet;
        sunSetTimeDisplay.setTextColor(textColor);
        sunNoonTimeDisplay = binding.textViewsunNoon;
        sunNoonTimeDisplay.setTextColor(textColor);
        sunNadirTimeDisplay = binding.textViewsunNadir;
        sunNadirTimeDisplay.setTextColor(textColor);
        sunAstroDayTimeDisplay = binding.textViewsunAstroDay;
        sunAstroDayTimeDisplay.setTextColor(textColor);
        sunAstrNightTimeDisplay = binding.textViewsunAstroNight;
        sunAstrNightTimeDisplay.setTextColor(textColor);
        sunCivilDayTimeDisplay = binding.textViewsunCivilDay;
        sunCivilDayTimeDisplay.setTextColor(textColor);
        sunCivilNightTimeDisplay = binding.textViewsunCivilNight;
        sunCivilNightTimeDisplay.setTextColor(textColor);
        sunNauticalDayTimeDisplay = binding.textViewsunNauticalDay;
        sunNauticalDayTimeDisplay.setTextColor(textColor);
        sunNauticalNightTimeDisplay = binding.textViewsunNauticalNight;
        sunNauticalNightTimeDisplay.setTextColor(textColor);
        sunGoldSDayTimeDisplay = binding.textViewsunGoldSDay;
        sunGoldSDayTimeDisplay.setTextColor(textColor);
        sunGoldSNightTimeDisplay = binding.textViewsunGoldSNight;
        sunGoldSNightTimeDisplay.setTextColor(textColor);
        sunGoldEDayTimeDisplay = binding.textViewsunGoldEDay;
        sunGoldEDayTimeDisplay.setTextColor(textColor);
        sunGoldENightTimeDisplay = binding.textViewsunGoldENight;
        sunGoldENightTimeDisplay.setTextColor(textColor);
        sunBlueDayTimeDisplay = binding.textViewsunBlueDay;
        sunBlueDayTimeDisplay.setTextColor(textColor);
        sunBlueNightTimeDisplay = binding.textViewsunBlueNight;
        sunBlueNightTimeDisplay.setTextColor(textColor);
        transitdateTimeDisplay = binding.textViewMoonTransit;
        transitdateTimeDisplay.setTextColor(textColor);
        getDayLengthDisplay = binding.textViewDayLength;
        getDayLengthDisplay.setTextColor(textColor);



        // Registered on the view lifecycle owner, so the observer stops when this view is
        // destroyed and is added again on the next onCreateView.
        PageViewModel.getLatLng().observe(getViewLifecycleOwner(), (LatLng mLatLng) -> {

            // The English number instance keeps '.' as the decimal mark so that parseDouble
            // accepts the text, and it rounds to at most three fraction digits: 48.137426 becomes
            // "48.137" and then 48.137.
            DecimalFormat f = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
            lat =Double.parseDouble(f.format(mLatLng.latitude));
            lng = Double.parseDouble(f.format(mLatLng.longitude));

        });

        PageViewModel.getCalendar().observe(getViewLifecycleOwner(), (Calendar published) -> {
            // A copy, so the shift below stays here and the other screens keep the published time.
            Calendar calendarGC = (Calendar) published.clone();
            SunMoonCalculator smc = null;
            TimeZone tz = TimeZone.getDefault();

            // The Date belongs to the copied Calendar; it is shifted below and written back into
            // the copy with setTime.
            java.util.Date date = calendarGC.getTime();

            // setToNow is used only for gmtoff, the device zone's offset at the present moment
            // rather than at the shown date; the Julian day itself comes from the calendar's
            // instant, curTime.
            Time time = new Time();
            time.setToNow();
            long curTime = date.getTime();
            double nd = Time.getJulianDay(curTime, time.gmtoff);

            // getJulianDay returns a whole number, so this test matches only day 2299161; the
            // toast is its only effect and the calculation goes on.
            if (nd < 2299162 && nd >= 2299161) {

                Toast.makeText(getContext(), " 5 - 14.10.1582 missing julian days",
                        Toast.LENGTH_SHORT).show();
            }
            int gmtHrs = 0;
            int gmtMin = 0;
            int gmtMillis = 0;
            int gmtZoneMillis = 1;
            // gmtHrs and gmtMin are the whole-hour and leftover-minute parts of the zone's total
            // offset at the shown instant, gmtMillis is that total and gmtZoneMillis is the
            // calendar's raw offset. With +05:30, 19800000 ms gives 330 minutes, so gmtMin is 30
            // and gmtHrs is 5. With -03:30 both come out negative, -30 and -3, because Java
            // division and % keep the sign. Before day 2412555 the hour offset is fixed at 1 and
            // the minute offset at 0.
            if (nd < 2412555) {

                gmtHrs = 1;
                gmtZoneMillis = 0;
            } else {
                gmtMin = (tz.getOffset(date.getTime()) / (60 * 1000)) % 60;
                gmtHrs = tz.getOffset(date.getTime()) / (60 * 60 * 1000);
                gmtMillis = tz.getOffset(date.getTime());
                gmtZoneMillis = calendarGC.get(Calendar.ZONE_OFFSET);

            }

            // This moves the instant by the zone's total offset minus its raw offset, which is the
            // daylight-saving amount. Before day 2412555 both are 0, so the instant is unchanged.
            // It also changes this observer's copy of the Calendar, so every SunriseSunset call
            // below sees the shifted time.
            date.setTime(curTime - gmtZoneMillis + gmtMillis);
            calendarGC.setTime(date);

            try {
                // The calculator gets the shifted local date with the offset hours and minutes
                // taken off, plus longitude before latitude, both in radians. The hour can fall
                // outside 0..23: 02:00 with gmtHrs 5 gives -3.
                smc = new SunMoonCalculator(calendarGC.get(Calendar.YEAR), (calendarGC.get(Calendar.MONTH) + 1),
                        calendarGC.get(Calendar.DAY_OF_MONTH), (calendarGC.get(Calendar.HOUR_OF_DAY) - gmtHrs), (calendarGC.get(Calendar.MINUTE) - gmtMin),
                        calendarGC.get(Calendar.SECOND), Math.toRadians(lng), Math.toRadians(lat));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            smc.calcSunAndMoon();
            // These stay empty if any getDate call throws; otherwise each holds the parts of one
            // moon event, where index 3 is used as the hour and index 4 as the minute.
            int[] riseTimeMoon = {};
            int[] setTimeMoon = {};
            int[] transitTimeMoon = {};

            try {
                riseTimeMoon = SunMoonCalculator.getDate(smc.moon.rise);
                setTimeMoon = SunMoonCalculator.getDate(smc.moon.set);
                transitTimeMoon = SunMoonCalculator.getDate(smc.moon.transit);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // gmtMin was taken off the minute given to the calculator and is passed here with the
            // three arrays, while the branches below add the hour part, gmtHrs, back by hand.
            SunMoonCalculator.addOffsetMinutes(gmtMin, riseTimeMoon, transitTimeMoon, setTimeMoon);

            // moon timing; a rise or set that does not happen that day is null and shown as "-"
            if (riseTimeMoon == null) {
                moonRiseTimeDisplay.setText("\u2B06" + " " + "-");
            } else if ((gmtHrs) >= 0) {
                if ((riseTimeMoon[3] + gmtHrs) > 23) {

                    moonRiseTimeDisplay.setText("\u2B06" + " " + form.format((riseTimeMoon[3] + gmtHrs) - 24) + ":" + form.format(riseTimeMoon[4]));
                } else {
                    moonRiseTimeDisplay.setText("\u2B06" + " " + form.format(riseTimeMoon[3] + gmtHrs) + ":" + form.format(riseTimeMoon[4]));
                }
            } else {
                if ((riseTimeMoon[3] + gmtHrs) < 0) {

                    moonRiseTimeDisplay.setText("\u2B06" + " " + form.format((riseTimeMoon[3] + gmtHrs) + 24) + ":" + form.format(riseTimeMoon[4]));
                } else {
                    moonRiseTimeDisplay.setText("\u2B06" + " " + form.format(riseTimeMoon[3] + gmtHrs) + ":" + form.format(riseTimeMoon[4]));
                }
            }

            // Transit uses the same one-step hour wrapping as rise, but it has no null branch and
            // carries a moon symbol as its prefix.
            if ((gmtHrs) >= 0) {
                if ((transitTimeMoon[3] + gmtHrs) > 23) {

                    transitdateTimeDisplay.setText("\uD83C\uDF19" + "  " + form.format((transitTimeMoon[3] + gmtHrs) - 24) + ":" + form.format(transitTimeMoon[4]));
                } else {
                    transitdateTimeDisplay.setText("\uD83C\uDF19" + "  " + form.format(transitTimeMoon[3] + gmtHrs) + ":" + form.format(transitTimeMoon[4]));
                }
            } else {
                if ((transitTimeMoon[3] + gmtHrs) < 0) {

                    transitdateTimeDisplay.setText("\uD83C\uDF19" + "  " + form.format((transitTimeMoon[3] + gmtHrs) + 24) + ":" + form.format(transitTimeMoon[4]));
                } else {
                    transitdateTimeDisplay.setText("\uD83C\uDF19" + "  " + form.format(transitTimeMoon[3] + gmtHrs) + ":" + form.format(transitTimeMoon[4]));
                }
            }

            // Set follows the same null rule and hour wrapping as rise.
            if (setTimeMoon == null) {
                moonSetTimeDisplay.setText("\u2B07" + " " + "-");
            } else if ((gmtHrs) >= 0) {
                if ((setTimeMoon[3] + gmtHrs) > 23) {

                    moonSetTimeDisplay.setText("\u2B07" + " " + form.format((setTimeMoon[3] + gmtHrs) - 24) + ":" + form.format(setTimeMoon[4]));
                } else {
                    moonSetTimeDisplay.setText("\u2B07" + " " + form.format(setTimeMoon[3] + gmtHrs) + ":" + form.format(setTimeMoon[4]));
                }
            } else {
                if ((setTimeMoon[3] + gmtHrs) < 0) {

                    moonSetTimeDisplay.setText("\u2B07" + " " + form.format((setTimeMoon[3] + gmtHrs) + 24) + ":" + form.format(setTimeMoon[4]));
                } else {
                    moonSetTimeDisplay.setText("\u2B07" + " " + form.format(setTimeMoon[3] + gmtHrs) + ":" + form.format(setTimeMoon[4]));
                }
            }

            // dayLength is treated as seconds: 45000 gives 45000/3600 = 12 hours and
            // (45000%3600)/60 = 30 minutes, shown as 12:30.
            long dayLength = SunriseSunset.getDayLength(calendarGC, lat, lng);
            getDayLengthDisplay.setText(" " + form.format(dayLength / 3600) + ":" + form.format((dayLength % 3600) / 60));

            // From here on, a null from SunriseSunset means that time does not occur for that day
            // and place, and its text becomes "-". Each getter is called twice, once for the test
            // and once for the value, with the same shifted calendar and coordinates.
            if (null == SunriseSunset.getSolarNoon(calendarGC, lat, lng)) {
                sunNoonTimeDisplay.setText("\uD83C\uDF1E" + " " + "-");
            } else {
                Calendar cal = SunriseSunset.getSolarNoon(calendarGC, lat, lng);
                sunNoonTimeDisplay.setText("\uD83C\uDF1E" + " " + df.format(cal.getTimeInMillis()));
            }

            if (null == SunriseSunset.getSolarNadir(calendarGC, lat, lng)) {
                sunNadirTimeDisplay.setText("\u26AB" + " " + "-");
            } else {
                Calendar cal = SunriseSunset.getSolarNadir(calendarGC, lat, lng);
                sunNadirTimeDisplay.setText("\u26AB" + " " + df.format(cal.getTimeInMillis()));
            }

            if (null == SunriseSunset.getSunriseSunset(calendarGC, lat, lng)) {
                sunRiseTimeDisplay.setText("\u2B06" + " " + "-");
                sunSetTimeDisplay.setText("\u2B07" + " " + "-");
            } else {
                // Index 0 is shown as the morning or rise time and index 1 as the evening or set
                // time; the twilight arrays below are paired the same way.
                Calendar[] sunriseSunset = SunriseSunset.getSunriseSunset(calendarGC, lat, lng);
                sunRiseTimeDisplay.setText("\u2B06" + " " + df.format(sunriseSunset[0].getTimeInMillis()));
                sunSetTimeDisplay.setText("\u2B07" + " " + df.format(sunriseSunset[1].getTimeInMillis()));
            }

            if (null == SunriseSunset.getAstronomicalTwilight(calendarGC, lat, lng)) {

                sunAstroDayTimeDisplay.setText("-");
                sunAstrNightTimeDisplay.setText("-");
            } else {
                Calendar[] sunAstronomicalTwilight = SunriseSunset.getAstronomicalTwilight(calendarGC, lat, lng);
                sunAstroDayTimeDisplay.setText(" " + df.format(sunAstronomicalTwilight[0].getTimeInMillis()));
                sunAstrNightTimeDisplay.setText(" " + df.format(sunAstronomicalTwilight[1].getTimeInMillis()));
            }
            if (null == SunriseSunset.getNauticalTwilight(calendarGC, lat, lng)) {

                sunNauticalDayTimeDisplay.setText("-");
                sunNauticalNightTimeDisplay.setText("-");
            } else {
                Calendar[] sunNauticalTwilight = SunriseSunset.getNauticalTwilight(calendarGC, lat, lng);
                sunNauticalDayTimeDisplay.setText(" " + df.format(sunNauticalTwilight[0].getTimeInMillis()));
                sunNauticalNightTimeDisplay.setText(" " + df.format(sunNauticalTwilight[1].getTimeInMillis()));
            }

            if (null == SunriseSunset.getCivilTwilight(calendarGC, lat, lng)) {

                sunCivilDayTimeDisplay.setText("-");
                sunCivilNightTimeDisplay.setText("-");
                // The morning blue-hour field has no source of its own: it shows the first civil
                // twilight time, or "-" together with the civil fields.
                sunBlueDayTimeDisplay.setText("-");
            } else {
                Calendar[] sunCivilTwilight = SunriseSunset.getCivilTwilight(calendarGC, lat, lng);
                sunCivilDayTimeDisplay.setText(" " + df.format(sunCivilTwilight[0].getTimeInMillis()));
                sunCivilNightTimeDisplay.setText(" " + df.format(sunCivilTwilight[1].getTimeInMillis()));
                sunBlueDayTimeDisplay.setText(" " + df.format(sunCivilTwilight[0].getTimeInMillis()));
            }

            if (null == SunriseSunset.getGoldSTwilight(calendarGC, lat, lng)) {

                sunGoldSDayTimeDisplay.setText("-");
                sunGoldSNightTimeDisplay.setText("-");
                // The evening blue-hour field likewise reuses the second time of the GoldS pair
                // and becomes "-" when that pair is null.
                sunBlueNightTimeDisplay.setText("-");
            } else {
                Calendar[] sunGoldSTwilight = SunriseSunset.getGoldSTwilight(calendarGC, lat, lng);
                sunGoldSDayTimeDisplay.setText(" " + df.format(sunGoldSTwilight[0].getTimeInMillis()));
                sunGoldSNightTimeDisplay.setText(" " + df.format(sunGoldSTwilight[1].getTimeInMillis()));
                sunBlueNightTimeDisplay.setText(" " + df.format(sunGoldSTwilight[1].getTimeInMillis()));
            }

            if (null == SunriseSunset.getGoldETwilight(calendarGC, lat, lng)) {

                sunGoldEDayTimeDisplay.setText("-");
                sunGoldENightTimeDisplay.setText("-");
            } else {
                Calendar[] sunGoldETwilight = SunriseSunset.getGoldETwilight(calendarGC, lat, lng);
                sunGoldEDayTimeDisplay.setText(" " + df.format(sunGoldETwilight[0].getTimeInMillis()));
                sunGoldENightTimeDisplay.setText(" " + df.format(sunGoldETwilight[1].getTimeInMillis()));
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        // Only the superclass work runs here; the observers end with the view because they were
        // bound to getViewLifecycleOwner.
        super.onDestroyView();

    }
}
