/*
 * Draws a rotating sky dial. When the view is created it picks light or dark images. Then, each
 * time the shared calendar LiveData changes, it recomputes the clock, sun, moon and zodiac
 * rotations from SunMoonCalculator output and the last location received. The sign of the latitude
 * selects the northern or southern images and formulas. A seek bar shifts the time in four-minute
 * steps and republishes it through PageViewModel, which reruns the calendar observer.
 */
package calrevex.com.android.luniSolarCalendarPro.ui.compass;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import calrevex.com.android.luniSolarCalendarPro.R;
import calrevex.com.android.luniSolarCalendarPro.SunMoonCalculator;
import calrevex.com.android.luniSolarCalendarPro.databinding.FragmentCompassBinding;
import calrevex.com.android.luniSolarCalendarPro.ui.PageViewModel;

public class CompassFragment extends Fragment {

    /**
     * Degrees, set by the location observer. Until a location arrives both stay 0, so the calendar
     * observer takes the southern branch.
     */
    double lat;
    double lng;
    private SeekBar seekBar;
    /**
     * Progress from the previous change, compared with the new progress to pick the step
     * direction.
     */
    int lastSeekbarVal = 0;

    /**
     * Reports right-to-left from the bidi class of the first character of the locale's display
     * name, so an Arabic display name gives true.
     */
    public static boolean isRTL(Locale locale) {
        final int directionality = Character.getDirectionality(locale.getDisplayName().charAt(0));
        return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        FragmentCompassBinding binding = FragmentCompassBinding.inflate(inflater,
                container, false);
        View root = binding.getRoot();

        int[] zodiac;
        int[] uhr;
        int[] comp;
        int[] moon;
        int[] sun;

        // The darkMode preference picks the image set. In zodiac and uhr, index 0 is the northern
        // image and index 1 the southern one.
        boolean isNightModeOn = PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean( "darkMode", false );

        if (isNightModeOn) {
            zodiac = new int[]{R.drawable.zodiacd, R.drawable.szodiacd};
            uhr = new int[]{R.drawable.uhr300t, R.drawable.uhrtkt};
            comp = new int[]{R.drawable.newcomp};
            moon = new int[]{R.drawable.moont};
            sun = new int[]{R.drawable.sunt};
        } else {
            zodiac = new int[]{R.drawable.zodiacw, R.drawable.szodiacw};
            uhr = new int[]{R.drawable.uhr300, R.drawable.uhrtk};
            comp = new int[]{R.drawable.compass200k};
            moon = new int[]{R.drawable.moon};
            sun = new int[]{R.drawable.sun};
        }

        ImageView headimageView = binding.headimageView;
        ImageView headimageView0 = binding.headimageView0;
        ImageView compassimageView = binding.compassimageView;
        ImageView zodiacimageView = binding.zodiacimageView;
        ImageView moonimageView = binding.moonimageView;
        ImageView sunimageView = binding.sunimageView;
        ImageView timeimageView = binding.timeimageView;
        seekBar = binding.seekBar;

        // mutate() gives this bar its own thumb state, so alpha 0 hides only this thumb while the
        // bar still takes drags.
        Drawable thumb = seekBar.getThumb().mutate();
        thumb.setAlpha(0);

        compassimageView.setImageResource(comp[0]);
        moonimageView.setImageResource(moon[0]);
        sunimageView.setImageResource(sun[0]);


        PageViewModel.getLatLng().observe(getViewLifecycleOwner(), latLng -> {

            // An English number instance rounds to three fraction digits with a dot separator,
            // which parseDouble accepts; for example, 48.137154 becomes 48.137.
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
            lat = Double.parseDouble(df.format(latLng.latitude));
            lng = Double.parseDouble(df.format(latLng.longitude));
        });

        PageViewModel.getCalendar().observe(getViewLifecycleOwner(), calendar -> {
            Date d = calendar.getTime();
            TimeZone tmz = TimeZone.getDefault();
            // The offset includes daylight saving at this instant; for example, 5,400,000 ms gives
            // tzHours 1 and tzMin 30.
            int offset = tmz.getOffset(d.getTime());
            int tzHours = offset / (60 * 60 * 1000);
            int tzMin = offset / (60 * 1000) % 60;

            //Zeit umwandeln in Minuten
            int time = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

            // At four minutes per degree a day spans 360 degrees; for example, 18:30 is 1110
            // minutes, giving 277.
            int dcb = time / 4;

            GregorianCalendar cal = new GregorianCalendar(-3 , 1 ,21 , 0 , 0);
            Date d2 = cal.getTime();
            // Milliseconds since a fixed reference instant, with the zone offset removed, are
            // reduced modulo 31556952 seconds and divided by 87658, giving a position from 0 to
            // 360 on that cycle.
            long twintermin = (d.getTime() - offset - d2.getTime())/1000%(31556952)/87658;

            int tmoon = 0;
            SunMoonCalculator tSmc = null;
            try {
                // The calculator takes UT parts, which are the local hour and minute minus the
                // offset and may fall below zero, plus longitude and latitude in radians.
                tSmc = new SunMoonCalculator(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY) - tzHours,
                        calendar.get(Calendar.MINUTE) - tzMin, calendar.get(Calendar.SECOND),
                        Math.toRadians(lng), Math.toRadians(lat));
            } catch (Exception e) {
                e.printStackTrace();
            }
            tSmc.calcSunAndMoon();

            int[] ds = new int[0];
            try {
                ds = SunMoonCalculator.getDate(tSmc.sun.transit);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Moon age is scaled by 1440/118 plus 4, and this angle is later subtracted from the
            // sun rotation.
            tmoon = (int) ((tSmc.moonAge) * 1440 / 118) + 4;

            //Mondberechnung
            int mooncb = ds[3] * 60 + ds[4];
                        mooncb = (mooncb / 4);

            // The zone offset becomes degrees at 15 per hour and 1 per four minutes. For example,
            // 14:00 local with the transit at 11:00 under UTC+2 gives 210 - 165 - 30 = 15.
            int sunRot = dcb - mooncb - (tzHours*15) -  (tzMin/4);
            int moonRot = sunRot - tmoon;
            // Java's % keeps the sign, so negative angles can reach setRotation, which accepts
            // them.
            twintermin += 180;
            int zodiacRot = (int) (sunRot + twintermin) % 360;

            // rotations for the southern hemisphere
            int southSunRot = mooncb - dcb + (tzHours*15) + (tzMin/4);
            //Mond ende
            int southMoonRot = tmoon + southSunRot;
            int southZodiacRot = (int) (twintermin - southSunRot);


        // Positive latitude uses the northern images, with the head images turned 180 degrees.
        // Zero or negative latitude uses the mirrored set.
        if(lat > 0){
            zodiacimageView.setImageResource(zodiac[0]);
            timeimageView.setImageResource(uhr[0]);
            timeimageView.setRotation(dcb%360);
            sunimageView.setRotation((sunRot+180)%360);
            headimageView.setRotation(180);
            headimageView0.setRotation(180);
            compassimageView.setRotation(0);
            moonimageView.setRotation((moonRot+184)%360);
            zodiacimageView.setRotation((zodiacRot-45) % 360);
        } else{
            zodiacimageView.setImageResource(zodiac[1]);
            timeimageView.setImageResource(uhr[1]);
            sunimageView.setRotation(southSunRot%360);
            headimageView.setRotation(0);
            headimageView0.setRotation(0);
            timeimageView.setRotation((-(dcb)+179)%360);
            compassimageView.setRotation(0);
            moonimageView.setRotation((southMoonRot-4)%360);
            zodiacimageView.setRotation((-(southZodiacRot)+224)%360);
        }

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // This captures the time shown when the listener was attached. Each publish below
                // reruns the observer, which attaches a fresh listener from the new time, so every
                // progress change moves one step from the latest value.
                final long startTime = calendar.getTime().getTime();
                long newTime;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Direction depends on layout direction and hemisphere. For example, with a
                    // left-to-right layout at positive latitude, raising progress moves back
                    // 240000 ms, which is four minutes, and lowering it moves forward.
                    if( isRTL(Locale.getDefault())){
                        if(progress > lastSeekbarVal){
                            if(lat > 0) {
                                newTime = startTime + 240000;
                            } else {
                                newTime = startTime - 240000;
                            }
                        }else{
                            if (progress < lastSeekbarVal) {
                                if(lat > 0) {
                                    newTime = startTime - 240000;
                                }else{
                                    newTime = startTime + 240000;
                                }
                            }
                        }
                        } else {
                        if(progress < lastSeekbarVal){
                            if(lat > 0) {
                                newTime = startTime + 240000;
                            } else {
                                newTime = startTime - 240000;
                            }
                        }else{
                            if (progress > lastSeekbarVal) {
                                if(lat > 0) {
                                    newTime = startTime - 240000;
                                }else{
                                    newTime = startTime + 240000;
                                }
                            }
                        }
                    }
                    // The same Calendar object is changed in place and republished, which fires
                    // the calendar observer again.
                    lastSeekbarVal = progress;
                    Date displayDay = new Date(newTime);
                    calendar.setTime(displayDay);
                    PageViewModel.addTime(calendar);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

            });
        });



        return root;
    }
}
