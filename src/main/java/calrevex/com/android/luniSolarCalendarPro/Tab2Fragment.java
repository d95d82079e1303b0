/*
 * Shows the sun and moon times for one location, together with a lunar day-and-month label, first
 * for the present moment and then for any date and time the user picks. onCreateView asks
 * GpsTracker for a position and stores it in SharedPreferences. onViewCreated runs after it and
 * reads the stored pair back, so a failed fix falls back to the last stored pair, or to 0, 0 if
 * none was ever stored. SunriseSunset supplies the day length, the nadir and the twilight bands as
 * local Calendars, while two SunMoonCalculator runs give UTC rise, set and transit times and the
 * moon's age. The add button repeats all of this for the pickers, tapping the image rebuilds the
 * fragment for the current time, and the street address arrives later through GeocoderHandler.
 */
package calrevex.com.android.luniSolarCalendarPro;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds references to the result views, filled in onViewCreated and then rewritten by both click
 * listeners. Between rebuilds of the view, values survive only through SharedPreferences and the
 * locationAddress field.
 */
public class Tab2Fragment extends Fragment {

    /**
     * Each display field is looked up once in onViewCreated. The add button's listener writes to
     * these same references, so they must be found before any listener can fire.
     */
    TextView moonRiseTimeDisplay;
    TextView moonSetTimeDisplay;
    TextView transitdateTimeDisplay;
    TextView dateTimeDisplay;
    TextView dateTimeDisplay1;
    TextView agedateTimeDisplay;
    TextView sunRiseTimeDisplay;
    TextView sunSetTimeDisplay;
    TextView sunAstroDayTimeDisplay;
    TextView sunAstrNightTimeDisplay;
    TextView sunGoldSDayTimeDisplay;
    TextView sunGoldSNightTimeDisplay;
    TextView sunNauticalDayTimeDisplay;
    TextView sunNauticalNightTimeDisplay;
    TextView sunGoldEDayTimeDisplay;
    TextView sunGoldENightTimeDisplay;
    TextView sunBlueDayTimeDisplay;
    TextView sunBlueNightTimeDisplay;
    TextView sunCivilDayTimeDisplay;
    TextView sunCivilNightTimeDisplay;
    TextView sunNoonTimeDisplay;
    TextView sunNadirTimeDisplay;
    TextView getDayLengthDisplay;
    /**
     * Maps monthIndex, which runs from 0 to 234, to a position in month_array and Omonth_array.
     * Entries are read by position, so inserting or removing one shifts every later month and
     * separates it from its colors in fontcolor and colorshadow.
     */
    int [] intArray=new int[]{11,0,1,2,3,4,5,6,7,8,9,10,11,0,1,2,3,4,5,6,7,8,9,10,11,0,1,2,3,4,5,6,7,13,8,9,10,11,0,1,2,3,4,5,6,7,8,9,10,11,0,1,2,3,4,5,6,7,8,9,10,11,0,1,2,3,12,4,5,6,7,8,9,10,11,0,1,2,3,4,5,6,7,8,9,10,11,0,1,2,3,4,5,6,7,8,9,10,11,14,0,1,2,3,4,5,6,7,8,9,10,11,0,1,2,3,4,5,6,7,8,9,10,11,0,1,2,3,4,5,6,7,13,8,9,10,11,0,1,2,3,4,5,6,7,8,9,10,11,0,1,2,3,4,5,6,7,8,9,10,11,0,1,2,3,12,4,5,6,7,8,9,10,11,0,1,2,3,4,5,6,7,8,9,10,11,0,1,2,3,4,5,6,7,8,9,10,11,14,0,1,2,3,4,5,6,7,8,9,10,11,0,1,2,3,4,5,6,7,8,9,10,11,0,1,2,3,4,5,6,7,13,8,9,10};
    /**
     * Text color for the lunar label, indexed directly by monthIndex rather than by the month it
     * names. Each entry therefore belongs to the intArray entry at the same position.
     * Color.parseColor accepts both the #RRGGBB and #AARRGGBB forms found here.
     */
    private final String[] fontcolor = new String[]{
            "#FF304FFE","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#A7B3F6","#A7B3F6","#A7B3F6","#A7B3F6","#FF64DD17","#FF304FFE","#FF304FFE","#FF304FFE","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#A7B3F6","#A7B3F6","#A7B3F6","#A7B3F6","#FF64DD17","#FF304FFE","#FF304FFE","#FF304FFE","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#A7B3F6","#A7B3F6","#A7B3F6","#A7B3F6","#f7ff58","#FF64DD17","#FF304FFE","#FF304FFE","#FF304FFE","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#A7B3F6","#A7B3F6","#A7B3F6","#A7B3F6","#FF64DD17","#FF304FFE","#FF304FFE","#FF304FFE","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#A7B3F6","#A7B3F6","#A7B3F6","#A7B3F6","#FF64DD17","#FF304FFE","#FF304FFE","#FF304FFE","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#A7B3F6","#A7B3F6","#A7B3F6","#A7B3F6","#FF64DD17","#FF304FFE","#FF304FFE","#FF304FFE","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#A7B3F6","#A7B3F6","#A7B3F6","#A7B3F6","#FF64DD17","#FF304FFE","#FF304FFE","#FF304FFE","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#A7B3F6","#A7B3F6","#A7B3F6","#A7B3F6","#FF64DD17","#FF304FFE","#FF304FFE","#FF304FFE","#f7ff58","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#A7B3F6","#A7B3F6","#A7B3F6","#A7B3F6","#FF64DD17","#FF304FFE","#FF304FFE","#FF304FFE","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#A7B3F6","#A7B3F6","#A7B3F6","#A7B3F6","#FF64DD17","#FF304FFE","#FF304FFE","#FF304FFE","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#A7B3F6","#A7B3F6","#A7B3F6","#A7B3F6","#f7ff58","#FF64DD17","#FF304FFE","#FF304FFE","#FF304FFE","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#A7B3F6","#A7B3F6","#A7B3F6","#A7B3F6","#FF64DD17","#FF304FFE","#FF304FFE","#FF304FFE","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#A7B3F6","#A7B3F6","#A7B3F6","#A7B3F6","#FF64DD17","#FF304FFE","#FF304FFE","#FF304FFE","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#A7B3F6","#A7B3F6","#A7B3F6","#A7B3F6","#FF64DD17","#FF304FFE","#FF304FFE","#FF304FFE","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#A7B3F6","#A7B3F6","#A7B3F6","#A7B3F6","#FF64DD17","#FF304FFE","#FF304FFE","#FF304FFE","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#A7B3F6","#A7B3F6","#A7B3F6","#A7B3F6","#FF64DD17","#FF304FFE","#FF304FFE","#FF304FFE","#f7ff58","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#A7B3F6","#A7B3F6","#A7B3F6","#A7B3F6","#FF64DD17","#FF304FFE","#FF304FFE","#FF304FFE","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#A7B3F6","#A7B3F6","#A7B3F6","#A7B3F6","#FF64DD17","#FF304FFE","#FF304FFE","#FF304FFE","#FFCF392E","#FFCF392E","#FFCF392E","#FFCF392E","#A7B3F6","#A7B3F6","#A7B3F6","#A7B3F6","#f7ff58","#FF64DD17","#FF304FFE","#FF304FFE",""};

    /**
     * Shadow color for the lunar label, also indexed by monthIndex. Reordering this table without
     * fontcolor and intArray would pair a month with the wrong shadow.
     */
    private final String[] colorshadow = new String[]{
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000",
            "#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#ff9e9e9e","#000000","#000000",
            "#ff9e9e9e","#ff9e9e9e",""};


    /**
     * Keys for the coordinates in the "SHARED_PREFERENCES_NAME" file. onCreateView writes them,
     * and onViewCreated and GeocoderHandler read them, so all three must use the same keys and the
     * same file name.
     */
    static String LATITUDE = "latitude";
    static String LONGITUDE = "longitude";

    FragmentActivity listener;

    TextView tvAddress;

    /**
     * Last address text the handler delivered. It lives on the fragment rather than the view, so a
     * rebuilt view can show it at once. It starts as an empty string.
     */
    private Object locationAddress = "";


    /**
     * The pickers supply the date and time for the add button's listener, and the image's listener
     * resets them to the present.
     */
    Button addBtn;
    TimePicker timePicker;
    DatePicker datePicker;


    /**
     * Inflates the layout and stores the device position before onViewCreated reads it. When
     * GpsTracker returns null, only a toast is shown and nothing is written, so whatever pair was
     * stored earlier stays in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  v=inflater.inflate(R.layout.fragment_tab2,container,false);

        final Location loc = new GpsTracker(getContext()).getLocation();
        if (loc == null) {
            Toast.makeText(getContext(),"Network? unable to get Value",Toast.LENGTH_SHORT).show();
        } else {
            double latitude = loc.getLatitude();
            double longitude = loc.getLongitude();
            // Save the location to SharedPreferences
            SharedPreferences preferences = getContext().getSharedPreferences("SHARED_PREFERENCES_NAME", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear(); // clear all stored data
            // Stored as floats, so each double is narrowed to about seven significant digits and
            // comes back widened, not as the original value.
            editor.putFloat(LATITUDE, (float) latitude);
            editor.putFloat(LONGITUDE,(float)longitude);
            // apply() updates the in-memory preferences at once and writes to disk later, so
            // onViewCreated, which runs next, already sees the new pair.
            editor.apply();
        }

        return v;

    }
    /**
     * Finds every view, computes all values for the present moment and installs the two listeners.
     * If nothing was ever stored, latitude and longitude default to 0, and the results are then
     * for 0° N, 0° E instead of failing.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read Latitude from SharedPreferences
        SharedPreferences preferences = getContext().getSharedPreferences("SHARED_PREFERENCES_NAME", Context.MODE_PRIVATE);
        double latitude = preferences.getFloat(LATITUDE, 0);
        double longitude = preferences.getFloat(LONGITUDE, 0);

        ImageView agedate = (ImageView) view.findViewById(R.id.imageView);
        tvAddress = (TextView) view.findViewById(R.id.tvAddress);
        datePicker = view.findViewById(R.id.date_picker);
        timePicker = view.findViewById(R.id.time_picker);
        // Affects only how the picker displays; getHour, used by the add button, returns 0 to 23
        // in either mode.
        timePicker.setIs24HourView(true);

        addBtn = (Button) view.findViewById(R.id.addBtn);
        moonRiseTimeDisplay = (TextView) view.findViewById(R.id.textViewMoonRise);
        moonSetTimeDisplay = (TextView) view.findViewById(R.id.textViewMoonSet);
        dateTimeDisplay =(TextView) view.findViewById(R.id.textView1);
        dateTimeDisplay1 =(TextView) view.findViewById(R.id.textView2);
        sunRiseTimeDisplay =(TextView) view.findViewById(R.id.textViewSunRise);
        sunSetTimeDisplay =(TextView) view.findViewById(R.id.textViewSunSet);
        sunNoonTimeDisplay =(TextView) view.findViewById(R.id.textViewsunNoon);
        sunNadirTimeDisplay =(TextView) view.findViewById(R.id.textViewsunNadir);

        sunAstroDayTimeDisplay =(TextView) view.findViewById(R.id.textViewsunAstroDay);
        sunAstrNightTimeDisplay =(TextView) view.findViewById(R.id.textViewsunAstroNight);
        sunCivilDayTimeDisplay =(TextView) view.findViewById(R.id.textViewsunCivilDay);
        sunCivilNightTimeDisplay =(TextView) view.findViewById(R.id.textViewsunCivilNight);
        sunNauticalDayTimeDisplay =(TextView) view.findViewById(R.id.textViewsunNauticalDay);
        sunNauticalNightTimeDisplay =(TextView) view.findViewById(R.id.textViewsunNauticalNight);
        sunGoldSDayTimeDisplay =(TextView) view.findViewById(R.id.textViewsunGoldSDay);
        sunGoldSNightTimeDisplay =(TextView) view.findViewById(R.id.textViewsunGoldSNight);
        sunGoldEDayTimeDisplay =(TextView) view.findViewById(R.id.textViewsunGoldEDay);
        sunGoldENightTimeDisplay =(TextView) view.findViewById(R.id.textViewsunGoldENight);
        sunBlueDayTimeDisplay =(TextView) view.findViewById(R.id.textViewsunBlueDay);
        sunBlueNightTimeDisplay =(TextView) view.findViewById(R.id.textViewsunBlueNight);
        transitdateTimeDisplay = (TextView) view.findViewById(R.id.textViewMoonTransit);
        getDayLengthDisplay = (TextView) view.findViewById(R.id.textViewDayLength);

        // Get a default instance of the SimpleDateFormat
        Locale locale=Locale.getDefault();
        // Uses the device locale, so day and month names follow the system language, with the day
        // padded to two digits.
        SimpleDateFormat s2 = new SimpleDateFormat("EEE dd MMM yyyy",locale);

        // Both formatters render in the default zone, so Calendars from SunriseSunset appear in
        // local time without the manual hour shift applied to SunMoonCalculator results below.
        final DateFormat timeFormat = new SimpleDateFormat("HH:mm");
        final SimpleDateFormat s1 = new SimpleDateFormat("yyyy MM dd HH:mm");
        // Pads to at least two digits: 5 gives "05", and 0 gives "00".
        final DecimalFormat numberFormat = new DecimalFormat("00");

        Date date = Calendar.getInstance().getTime();
        TimeZone tz = TimeZone.getDefault();
        // The day length is formatted as an instant of 1 January 1970, so the zone's offset on
        // that day is taken off, not today's, which may include daylight saving.
        int offsetFromUtc = tz.getOffset(0);

        // Whole hours of today's offset, truncated toward zero: +5:30 gives 5 and -3:30 gives -3.
        final int offsetFromUTCHRS = tz.getOffset(date.getTime()) / 1000 / 60 / 60;
        // The minutes that this leaves: 30 at +5:30, -30 at -3:30.
        final int offsetFromUTCMIN = tz.getOffset(date.getTime()) / 1000 / 60 % 60;

        // Every calculation in this method uses this single instant, so all values on screen
        // describe the same moment.
        final Calendar cal = Calendar.getInstance(); // today
        final int mHour = cal.get(Calendar.HOUR_OF_DAY);
        final int mMinute = cal.get(Calendar.MINUTE);

        final Context appContext = getContext().getApplicationContext();
        final GeocoderHandler handler = new GeocoderHandler();
        // The address arrives later through handler. Until then tvAddress shows the text set on
        // the next line: the last address handed to it, empty before the first.
        LocationAddress.getAddressFromLocation(latitude,longitude,appContext,handler);

        tvAddress.setText(String.format("%s", locationAddress));


        // Both results are for cal's date at the stored coordinates. When the day length is taken,
        // calendar[0] is read as the rise and calendar[1] as the set.
        Calendar[] calendar = SunriseSunset.getSunriseSunset(cal, latitude, longitude);
        Calendar  calendarNadir=SunriseSunset.getSolarNadir(cal, latitude, longitude);

        //Daylength; calendar, the nadir and the sun's rise and set are null where the sun does not
        // rise or set that day, and show "-"
        if (calendar == null) getDayLengthDisplay.setText("-"); else
        getDayLengthDisplay.setText(" " + timeFormat.format(calendar[1].getTimeInMillis()-calendar[0].getTimeInMillis()-offsetFromUtc));

        // Both label tables are read at intArray[monthIndex], and the largest value in intArray is
        // 14, so each table needs at least 15 entries.
        final String[] month_array =  getResources().getStringArray(R.array.month_array);
        final String[] Omonth_array =  getResources().getStringArray(R.array.Omonth_array);

        // Two calculators are built in turn. This first one is for the present moment and supplies
        // the rise, set and transit times; the second, built for local midnight, supplies the age
        // behind the day number.
        SunMoonCalculator sunMoonCalculator = null;
        // Moonphasecalculation
        try {
            // The calculator takes UTC, so the local hour and minute less the offset's are passed,
            // e.g. 14:00 at +2 gives 12. Its month is 1-based, hence MONTH + 1.
            sunMoonCalculator = new SunMoonCalculator(cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1),
                    cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY) - offsetFromUTCHRS, cal.get(Calendar.MINUTE) - offsetFromUTCMIN,
                    cal.get(Calendar.SECOND), Math.toRadians(longitude), Math.toRadians(latitude));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Results are read from the calculator only after this call.
        sunMoonCalculator.calcSunAndMoon();

        // Empty arrays are only starting values, replaced by getDate's results. A null result from
        // getDate is shown as "-" in the display code below.
        int[] moonrise = new int[0];
        int[] moonset = new int[0];
        int[] sunrise = new int[0];
        int[] sunset = new int[0];
        int[]sunNoon=new int[0];
        int[] moonTransit = new int[0];

        try {
            moonrise = sunMoonCalculator.getDate(sunMoonCalculator.moon.rise);
            moonset = sunMoonCalculator.getDate(sunMoonCalculator.moon.set);
            sunrise = sunMoonCalculator.getDate(sunMoonCalculator.sun.rise);
            sunset = sunMoonCalculator.getDate(sunMoonCalculator.sun.set);
            moonTransit = sunMoonCalculator.getDate(sunMoonCalculator.moon.transit);
            sunNoon = sunMoonCalculator.getDate(sunMoonCalculator.sun.transit);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Applied once to all six results before the whole-hour shift below, so both parts of the
        // offset reach the shown time.
        SunMoonCalculator.addOffsetMinutes(offsetFromUTCMIN, moonrise, moonset, sunrise, sunset, sunNoon, moonTransit);
        //Get the MoonPhase Time Values for the real Position
        sunMoonCalculator = null;
        try {
            // mHour and mMinute were read from this same cal, so today's hour minus mHour and
            // minute minus mMinute are both 0. The instant is therefore local midnight of today,
            // moved to UTC by subtracting the offset.
            sunMoonCalculator = new SunMoonCalculator(cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1),
                    cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY)-offsetFromUTCHRS-mHour,cal.get(Calendar.MINUTE)-mMinute-offsetFromUTCMIN,
                    cal.get(Calendar.SECOND), Math.toRadians(longitude), Math.toRadians(latitude));
        } catch (Exception e) {
            e.printStackTrace();
        }
        sunMoonCalculator.calcSunAndMoon();

        // A positive moonPhase is rounded to the day number, except that a value under 0.5 is
        // shown as 30 rather than 0; zero or a negative value leaves 0. Examples: 0.3 gives 30,
        // 12.6 gives 13, and -0.2 gives 0.
        SunMoonCalculator.MOONPHASE fMON = SunMoonCalculator.MOONPHASE.NEW_MOON;
        double moonPhase = sunMoonCalculator.getAge() - (sunMoonCalculator.getMoonPhaseTimeN(fMON) - 0.5);
        int dayZERO = 0;
        if (moonPhase > 0) {
            if(Math.round(moonPhase)==0){dayZERO = 30;} else {dayZERO = (int)Math.round(moonPhase);}
        }

        // index of the month within the 235-month cycle
        int monthIndex = (int) (sunMoonCalculator.getMoonPhaseTimeN(fMON) / 29.530588853 + 49.0) % 235;
        // Worked index: if the quotient by the mean synodic month in days, plus 49, is 300.7, the
        // cast truncates it to 300, and 300 % 235 is 65. intArray[65], fontcolor[65] and
        // colorshadow[65] are then used. The day number is padded to two digits.
        dateTimeDisplay1.setText(numberFormat.format(dayZERO) + " " +month_array[intArray[monthIndex]] + "  " + Omonth_array[intArray[monthIndex]]);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so every
        // entry that monthIndex can reach must be a valid color.
        dateTimeDisplay1.setTextColor(Color.parseColor(fontcolor[monthIndex]));
        // A radius of 1 and offsets of 1, 1 give a thin shadow down and to the right of the text.
        dateTimeDisplay1.setShadowLayer(1, 1, 1, Color.parseColor(colorshadow[monthIndex]));

        // getDate results are read with index 3 as the hour and index 4 as the minute. Adding the
        // offset and wrapping by 24 keeps the hour in 0..23. Example: 22 at +3 gives 25, shown as
        // 01; 3 at -5 gives -2, shown as 22. The offset's minutes were added above.
        if (sunrise == null) sunRiseTimeDisplay.setText("-"); else
        if(offsetFromUTCHRS >= 0) {
            if(sunrise[3]+offsetFromUTCHRS>23){
                sunRiseTimeDisplay.setText("\u2B06" + numberFormat.format(sunrise[3]+offsetFromUTCHRS-24) + ":" + numberFormat.format(sunrise[4]));
            } else
                sunRiseTimeDisplay.setText("\u2B06" + numberFormat.format(sunrise[3]+offsetFromUTCHRS) + ":" + numberFormat.format(sunrise[4]));  }
        else
        if(sunrise[3]+offsetFromUTCHRS < 0){sunRiseTimeDisplay.setText("\u2B06" + numberFormat.format(sunrise[3]+offsetFromUTCHRS+24) + ":" + numberFormat.format(sunrise[4]));} else{
            sunRiseTimeDisplay.setText("\u2B06" + numberFormat.format(sunrise[3]+offsetFromUTCHRS) + ":" + numberFormat.format(sunrise[4]));}

        // The solar noon uses the same whole-hour shift and 0 to 23 wrap as the sunrise above.
        if(offsetFromUTCHRS >= 0) {
            if(sunNoon[3]+offsetFromUTCHRS>23){
                sunNoonTimeDisplay.setText("\uD83C\uDF1E " + numberFormat.format(sunNoon[3]+offsetFromUTCHRS-24) + ":" + numberFormat.format(sunNoon[4]));
            } else
                sunNoonTimeDisplay.setText("\uD83C\uDF1E " + numberFormat.format(sunNoon[3]+offsetFromUTCHRS) + ":" + numberFormat.format(sunNoon[4]));  }
        else
        if(sunNoon[3]+offsetFromUTCHRS < 0){ sunNoonTimeDisplay.setText("\uD83C\uDF1E " + numberFormat.format(sunNoon[3]+offsetFromUTCHRS+24) + ":" + numberFormat.format(sunNoon[4]));} else{
            sunNoonTimeDisplay.setText("\uD83C\uDF1E " + numberFormat.format(sunNoon[3]+offsetFromUTCHRS) + ":" + numberFormat.format(sunNoon[4]));}

        if (sunset == null) sunSetTimeDisplay.setText("-"); else
        if(offsetFromUTCHRS >= 0) {
            if(sunset[3]+offsetFromUTCHRS>23){
                sunSetTimeDisplay.setText("\u2B07" + numberFormat.format(sunset[3]+offsetFromUTCHRS-24) + ":" + numberFormat.format(sunset[4]));
            } else
                sunSetTimeDisplay.setText("\u2B07" + numberFormat.format(sunset[3]+offsetFromUTCHRS) + ":" + numberFormat.format(sunset[4]));  }
        else
        if(sunset[3]+offsetFromUTCHRS < 0){sunSetTimeDisplay.setText("\u2B07" + numberFormat.format(sunset[3]+offsetFromUTCHRS+24) + ":" + numberFormat.format(sunset[4]));} else{
            sunSetTimeDisplay.setText("\u2B07" + numberFormat.format(sunset[3]+offsetFromUTCHRS) + ":" + numberFormat.format(sunset[4]));}

        // Moon events are shifted and wrapped the same way as the sun's, and a null result clears
        // the field to "-".
        if (moonrise!=null) {
            if(offsetFromUTCHRS >= 0) {
                if(moonrise[3]+offsetFromUTCHRS>23){
                    moonRiseTimeDisplay.setText("\u2B06" + numberFormat.format(moonrise[3]+offsetFromUTCHRS-24) + ":" + numberFormat.format(moonrise[4]));
                } else
                    moonRiseTimeDisplay.setText("\u2B06" + numberFormat.format(moonrise[3]+offsetFromUTCHRS) + ":" + numberFormat.format(moonrise[4]));  }
            else
            if(moonrise[3]+offsetFromUTCHRS < 0){moonRiseTimeDisplay.setText("\u2B06" + numberFormat.format(moonrise[3]+offsetFromUTCHRS+24) + ":" + numberFormat.format(moonrise[4]));} else{
                moonRiseTimeDisplay.setText("\u2B06" + numberFormat.format(moonrise[3]+offsetFromUTCHRS) + ":" + numberFormat.format(moonrise[4]));}
        } else moonRiseTimeDisplay.setText("-");

        if (moonTransit!=null) {
            if(offsetFromUTCHRS >= 0) {
                if(moonTransit[3]+offsetFromUTCHRS>23){
                    transitdateTimeDisplay.setText("\uD83C\uDF19 " + numberFormat.format(moonTransit[3]+offsetFromUTCHRS-24) + ":" + numberFormat.format(moonTransit[4]));
                } else
                    transitdateTimeDisplay.setText("\uD83C\uDF19 " + numberFormat.format(moonTransit[3]+offsetFromUTCHRS) + ":" + numberFormat.format(moonTransit[4]));  }
            else
                if(moonTransit[3]+offsetFromUTCHRS < 0){transitdateTimeDisplay.setText("\uD83C\uDF19 " + numberFormat.format(moonTransit[3]+offsetFromUTCHRS+24) + ":" + numberFormat.format(moonTransit[4]));} else{
                    transitdateTimeDisplay.setText("\uD83C\uDF19 " + numberFormat.format(moonTransit[3]+offsetFromUTCHRS) + ":" + numberFormat.format(moonTransit[4]));}
            } else transitdateTimeDisplay.setText("-");

        if (moonset!=null) {
            if(offsetFromUTCHRS >= 0) {
                if(moonset[3]+offsetFromUTCHRS>23){
                    moonSetTimeDisplay.setText("\u2B07" + numberFormat.format(moonset[3]+offsetFromUTCHRS-24) + ":" + numberFormat.format(moonset[4]));
                } else
                    moonSetTimeDisplay.setText("\u2B07" + numberFormat.format(moonset[3]+offsetFromUTCHRS) + ":" + numberFormat.format(moonset[4]));  }
            else
            if(moonset[3]+offsetFromUTCHRS < 0){moonSetTimeDisplay.setText("\u2B07" + numberFormat.format(moonset[3]+offsetFromUTCHRS+24) + ":" + numberFormat.format(moonset[4]));} else{
                moonSetTimeDisplay.setText("\u2B07" + numberFormat.format(moonset[3]+offsetFromUTCHRS) + ":" + numberFormat.format(moonset[4]));}
        } else moonSetTimeDisplay.setText("-");
        // Copies of the coordinates captured by the add button's listener for the twilight calls,
        // while its other calls read latitude and longitude directly.
        final double finalLatitude = latitude;
        final double finalLongitude1 = longitude;

        Calendar[] calendarAT;
        Calendar[] calendarNT;
        Calendar[] calendarCT;
        Calendar[] calendarGST;
        Calendar[] calendarGET;

        //AT
        if (SunriseSunset.getAstronomicalTwilight(cal, latitude, longitude)==null){sunAstroDayTimeDisplay.setText("-"); sunAstrNightTimeDisplay.setText("-");} else
        {calendarAT = SunriseSunset.getAstronomicalTwilight(cal, latitude, longitude);
            // Index [0] fills the morning field and [1] the evening field, each formatted in local
            // time. A null pair sets both fields to "-".
            sunAstroDayTimeDisplay.setText(" " + timeFormat.format(calendarAT[0].getTimeInMillis()));
            sunAstrNightTimeDisplay.setText(" " + timeFormat.format(calendarAT[1].getTimeInMillis()));}

        //NT
        if (SunriseSunset.getNauticalTwilight(cal, latitude, longitude)==null){sunNauticalDayTimeDisplay.setText("-"); sunNauticalNightTimeDisplay.setText("-");} else
        {calendarNT = SunriseSunset.getNauticalTwilight(cal, latitude, longitude);
            sunNauticalDayTimeDisplay.setText(" " + timeFormat.format(calendarNT[0].getTimeInMillis()));
            sunNauticalNightTimeDisplay.setText(" " + timeFormat.format(calendarNT[1].getTimeInMillis()));}

        //CT
        if (SunriseSunset.getCivilTwilight(cal, latitude, longitude)==null){sunCivilDayTimeDisplay.setText("-"); sunCivilNightTimeDisplay.setText("-");sunBlueDayTimeDisplay.setText("-");} else
        {calendarCT = SunriseSunset.getCivilTwilight(cal, latitude, longitude);
            sunCivilDayTimeDisplay.setText(" " + timeFormat.format(calendarCT[0].getTimeInMillis()));
            sunCivilNightTimeDisplay.setText(" " + timeFormat.format(calendarCT[1].getTimeInMillis()));
            // The morning blue-hour field reuses the start of civil twilight, and the evening
            // blue-hour field below reuses the end of the golden-sunset pair. Each is therefore
            // cleared to "-" together with its pair.
            sunBlueDayTimeDisplay.setText(" " + timeFormat.format(calendarCT[0].getTimeInMillis()));}

        //GOLDEN Sunset
        if (SunriseSunset.getGoldSTwilight(cal, latitude, longitude)==null){sunGoldSDayTimeDisplay.setText("-"); sunGoldSNightTimeDisplay.setText("-"); sunBlueNightTimeDisplay.setText("-");} else
        {calendarGST = SunriseSunset.getGoldSTwilight(cal, latitude, longitude);
            sunGoldSDayTimeDisplay.setText(" " + timeFormat.format(calendarGST[0].getTimeInMillis()));
            sunGoldSNightTimeDisplay.setText(" " + timeFormat.format(calendarGST[1].getTimeInMillis()));
            sunBlueNightTimeDisplay.setText(" " + timeFormat.format(calendarGST[1].getTimeInMillis()));}

        //GOLDEN Evening
        if (SunriseSunset.getGoldETwilight(cal, latitude, longitude)==null){sunGoldEDayTimeDisplay.setText("-"); sunGoldENightTimeDisplay.setText("-");} else
        {calendarGET = SunriseSunset.getGoldETwilight(cal, latitude, longitude);
            sunGoldEDayTimeDisplay.setText(" " + timeFormat.format(calendarGET[0].getTimeInMillis()));
            sunGoldENightTimeDisplay.setText(" " + timeFormat.format(calendarGET[1].getTimeInMillis()));}

        // The date line shows cal, the present instant, in the locale's format.
        dateTimeDisplay.setText(s2.format(cal.getTimeInMillis()));
        // The nadir is formatted in local time and shows "-" when SunriseSunset returns null for
        // it.
        if (calendarNadir == null) sunNadirTimeDisplay.setText("-"); else
        sunNadirTimeDisplay.setText(" " + timeFormat.format(calendarNadir.getTime()));

        // Do this onclick
        addBtn.setOnClickListener(new View.OnClickListener() {

            // Recomputes every field for the picked date and time, in the same order as
            // onViewCreated. The UTC offset is taken at local midnight of the picked date, so a
            // daylight-saving rule in force on that date applies instead of today's.
            @Override
            public void onClick(View view) {

                // DatePicker months are 0-based, like GregorianCalendar's, so they pass through
                // unchanged. Seconds default to 0.
                final Calendar cal = new GregorianCalendar(
                        datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth(),
                        timePicker.getHour(),
                        timePicker.getMinute());

                // Midnight of the picked date in the default zone. Its offset and its Julian day
                // are used rather than those of the picked time.
                Date date2 = new GregorianCalendar(
                        datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth(), 0, 0).getTime();

                // Same truncation as in onViewCreated: -3:30 gives -3 hours and -30 minutes.
                final int offsetFromUTCHRS2 = tz.getOffset(date2.getTime()) / 1000 / 60 / 60;
                final int offsetFromUTCMIN2 = tz.getOffset(date2.getTime()) / 1000 / 60 % 60;

                // Uses the latitude and longitude read in onViewCreated, not a fresh read of the
                // preferences.
                Calendar[] calendar = SunriseSunset.getSunriseSunset(cal, latitude, longitude);
                final Calendar  calendarNadir=SunriseSunset.getSolarNadir(cal, latitude, longitude);
                // timeFormat renders in the default zone, which adds that zone's offset of
                // 1 January 1970, so subtracting offsetFromUtc makes the difference print as a
                // duration. Example: 12 h 30 min at +1 h is 45,000,000 - 3,600,000 = 41,400,000
                // ms, 11:30 UTC, printed as 12:30. Lengths of 24 h or more wrap past 00:00.
                if (calendar == null) getDayLengthDisplay.setText("-"); else
                getDayLengthDisplay.setText(" " + timeFormat.format(calendar[1].getTimeInMillis()-calendar[0].getTimeInMillis()-offsetFromUtc));

                // Time serves only to supply gmtoff, the current offset in seconds, which
                // getJulianDay takes together with the midnight millis.
                Time time = new Time();
                time.setToNow();
                double d = Time.getJulianDay(date2.getTime(), time.gmtoff);


                // getJulianDay returns an int, so only day number 2299161 passes this test.
                if (d < 2299162 && d >= 2299161) {
                    Toast.makeText(getContext()," 5 - 14.10.1582 missing julian days",Toast.LENGTH_SHORT).show();
                }

                SunMoonCalculator sunMoonCalculator = null;
                try {
                    // Same conversion to UTC as the first run in onViewCreated, but with the
                    // picked date's offset: 14:00 picked at +2 passes hour 12.
                    sunMoonCalculator = new SunMoonCalculator(cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1),
                            cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY) - offsetFromUTCHRS2, cal.get(Calendar.MINUTE) - offsetFromUTCMIN2,
                            cal.get(Calendar.SECOND), Math.toRadians(longitude), Math.toRadians(latitude));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sunMoonCalculator.calcSunAndMoon();

                int[] moonriset = new int[0];
                int[] moonsett = new int[0];
                int[] sunrist = new int[0];
                int[] sunsett = new int[0];
                int[] sunNoont = new int[0];
                int[] moonTransitt = new int[0];
                try {
                    moonriset = sunMoonCalculator.getDate(sunMoonCalculator.moon.rise);
                    moonsett = sunMoonCalculator.getDate(sunMoonCalculator.moon.set);
                    sunrist = sunMoonCalculator.getDate(sunMoonCalculator.sun.rise);
                    sunsett = sunMoonCalculator.getDate(sunMoonCalculator.sun.set);
                    moonTransitt = sunMoonCalculator.getDate(sunMoonCalculator.moon.transit);
                    sunNoont = sunMoonCalculator.getDate(sunMoonCalculator.sun.transit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Adds the minutes of the picked date's offset, to match the whole hours applied
                // below.
                SunMoonCalculator.addOffsetMinutes(offsetFromUTCMIN2, moonriset, moonsett, sunrist, sunsett, sunNoont, moonTransitt);

                sunMoonCalculator = null;
                try {
                    // The picked hour and minute cancel, leaving local midnight of the picked
                    // date moved to UTC, as in onViewCreated.
                    sunMoonCalculator = new SunMoonCalculator(cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1),
                            cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY) - offsetFromUTCHRS2 - cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE) - offsetFromUTCMIN2 - cal.get(Calendar.MINUTE),
                            cal.get(Calendar.SECOND), Math.toRadians(longitude), Math.toRadians(latitude));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sunMoonCalculator.calcSunAndMoon();
                SunMoonCalculator.MOONPHASE fMON1 = SunMoonCalculator.MOONPHASE.NEW_MOON;
                // Same day-number rule as in onViewCreated: 0.3 gives 30, 12.6 gives 13, and zero
                // or less gives 0.
                double moonPhase1 = sunMoonCalculator.getAge() - (sunMoonCalculator.getMoonPhaseTimeN(fMON1) - 0.5);
                int dayZERO = 0;
                if (moonPhase1 > 0) {
            if(Math.round(moonPhase1)==0){dayZERO = 30;} else{dayZERO = (int)Math.round(moonPhase1);}
        }
                // This uses the same 0..234 mapping as in onViewCreated, so the three tables must
                // keep sharing that range. floorMod keeps picked dates before 1996, whose sum is
                // negative, inside it.
                int monthIndex = Math.floorMod((int) Math.floor(sunMoonCalculator.getMoonPhaseTimeN(fMON1) / 29.530588853 + 49.0), 235);
        // Reuses month_array and Omonth_array captured in onViewCreated. The label text, its color
        // and its shadow all change together from one monthIndex.
        dateTimeDisplay1.setText(numberFormat.format(dayZERO) + " " +month_array[intArray[monthIndex]] + "  " + Omonth_array[intArray[monthIndex]]);
        dateTimeDisplay1.setTextColor(Color.parseColor(fontcolor[monthIndex]));
        dateTimeDisplay1.setShadowLayer(1, 1, 1, Color.parseColor(colorshadow[monthIndex]));

                    // Each result is shifted by the picked date's whole-hour offset and wrapped
                    // into 0 to 23, e.g. hour 23 at +2 is shown as 01.
                    if (sunrist == null) sunRiseTimeDisplay.setText("-"); else
                    if(offsetFromUTCHRS2 >= 0) {
                        if(sunrist[3]+offsetFromUTCHRS2>23){
                            sunRiseTimeDisplay.setText("\u2B06" + numberFormat.format(sunrist[3]+offsetFromUTCHRS2-24) + ":" + numberFormat.format(sunrist[4]));
                        } else
                            sunRiseTimeDisplay.setText("\u2B06" + numberFormat.format(sunrist[3]+offsetFromUTCHRS2) + ":" + numberFormat.format(sunrist[4]));  }
                    else
                        if(sunrist[3]+offsetFromUTCHRS2 < 0){sunRiseTimeDisplay.setText("\u2B06" + numberFormat.format(sunrist[3]+offsetFromUTCHRS2+24) + ":" + numberFormat.format(sunrist[4]));} else{
                            sunRiseTimeDisplay.setText("\u2B06" + numberFormat.format(sunrist[3]+offsetFromUTCHRS2) + ":" + numberFormat.format(sunrist[4]));}

                    if(offsetFromUTCHRS2 >= 0) {
                        if(sunNoont[3]+offsetFromUTCHRS2>23){
                            sunNoonTimeDisplay.setText("\uD83C\uDF1E " + numberFormat.format(sunNoont[3]+offsetFromUTCHRS2-24) + ":" + numberFormat.format(sunNoont[4]));
                        } else
                            sunNoonTimeDisplay.setText("\uD83C\uDF1E " + numberFormat.format(sunNoont[3]+offsetFromUTCHRS2) + ":" + numberFormat.format(sunNoont[4]));  }
                    else
                        if(sunNoont[3]+offsetFromUTCHRS2 < 0){sunNoonTimeDisplay.setText("\uD83C\uDF1E " + numberFormat.format(sunNoont[3]+offsetFromUTCHRS2+24) + ":" + numberFormat.format(sunNoont[4]));} else{
                            sunNoonTimeDisplay.setText("\uD83C\uDF1E " + numberFormat.format(sunNoont[3]+offsetFromUTCHRS2) + ":" + numberFormat.format(sunNoont[4]));}

                    if (sunsett == null) sunSetTimeDisplay.setText("-"); else
                    if(offsetFromUTCHRS2 >= 0) {
                        if(sunsett[3]+offsetFromUTCHRS2>23){
                            sunSetTimeDisplay.setText("\u2B07" + numberFormat.format(sunsett[3]+offsetFromUTCHRS2-24) + ":" + numberFormat.format(sunsett[4]));
                        } else
                            sunSetTimeDisplay.setText("\u2B07" + numberFormat.format(sunsett[3]+offsetFromUTCHRS2) + ":" + numberFormat.format(sunsett[4]));  }
                    else
                        if(sunsett[3]+offsetFromUTCHRS2 < 0){sunSetTimeDisplay.setText("\u2B07" + numberFormat.format(sunsett[3]+offsetFromUTCHRS2+24) + ":" + numberFormat.format(sunsett[4]));} else{
                            sunSetTimeDisplay.setText("\u2B07" + numberFormat.format(sunsett[3]+offsetFromUTCHRS2) + ":" + numberFormat.format(sunsett[4]));}

                if (moonriset!=null) {
                    if(offsetFromUTCHRS2 >= 0) {
                        if(moonriset[3]+offsetFromUTCHRS2>23){
                            moonRiseTimeDisplay.setText("\u2B06" + numberFormat.format(moonriset[3]+offsetFromUTCHRS2-24) + ":" + numberFormat.format(moonriset[4]));
                        } else
                            moonRiseTimeDisplay.setText("\u2B06" + numberFormat.format(moonriset[3]+offsetFromUTCHRS2) + ":" + numberFormat.format(moonriset[4]));  }
                    else
                        if(moonriset[3]+offsetFromUTCHRS2 < 0){moonRiseTimeDisplay.setText("\u2B06" + numberFormat.format(moonriset[3]+offsetFromUTCHRS2+24) + ":" + numberFormat.format(moonriset[4]));} else{
                            moonRiseTimeDisplay.setText("\u2B06" + numberFormat.format(moonriset[3]+offsetFromUTCHRS2) + ":" + numberFormat.format(moonriset[4]));}
                } else moonRiseTimeDisplay.setText("-");

                if (moonTransitt!=null) {
                    if(offsetFromUTCHRS2 >= 0) {
                        if(moonTransitt[3]+offsetFromUTCHRS2>23){
                            transitdateTimeDisplay.setText("\uD83C\uDF19 " + numberFormat.format(moonTransitt[3]+offsetFromUTCHRS2-24) + ":" + numberFormat.format(moonTransitt[4]));
                        } else
                            transitdateTimeDisplay.setText("\uD83C\uDF19 " + numberFormat.format(moonTransitt[3]+offsetFromUTCHRS2) + ":" + numberFormat.format(moonTransitt[4]));  }
                    else
                        if(moonTransitt[3]+offsetFromUTCHRS2 < 0){transitdateTimeDisplay.setText("\uD83C\uDF19 " + numberFormat.format(moonTransitt[3]+offsetFromUTCHRS2+24) + ":" + numberFormat.format(moonTransitt[4]));} else{
                            transitdateTimeDisplay.setText("\uD83C\uDF19 " + numberFormat.format(moonTransitt[3]+offsetFromUTCHRS2) + ":" + numberFormat.format(moonTransitt[4]));}
                } else transitdateTimeDisplay.setText("-");

                Calendar[] calendarAT2;
                Calendar[] calendarNT2;
                Calendar[] calendarCT2;
                Calendar[] calendarGST2;
                Calendar[] calendarGET2;

                // Moon set follows the same null check and wrap as the moon rise and transit
                // above.
                if (moonsett!=null) {
                    if(offsetFromUTCHRS2 >= 0) {
                        if(moonsett[3]+offsetFromUTCHRS2>23){
                            moonSetTimeDisplay.setText("\u2B07" + numberFormat.format(moonsett[3]+offsetFromUTCHRS2-24) + ":" + numberFormat.format(moonsett[4]));
                        } else
                            moonSetTimeDisplay.setText("\u2B07" + numberFormat.format(moonsett[3]+offsetFromUTCHRS2) + ":" + numberFormat.format(moonsett[4]));  }
                    else
                        if(moonsett[3]+offsetFromUTCHRS2 < 0){moonSetTimeDisplay.setText("\u2B07" + numberFormat.format(moonsett[3]+offsetFromUTCHRS2+24) + ":" + numberFormat.format(moonsett[4]));} else{
                            moonSetTimeDisplay.setText("\u2B07" + numberFormat.format(moonsett[3]+offsetFromUTCHRS2) + ":" + numberFormat.format(moonsett[4]));}
                } else moonSetTimeDisplay.setText("-");

                // Twilight times for the picked date are rendered by timeFormat in the default
                // zone. Their local shift therefore comes from the zone's rules at each instant,
                // not from offsetFromUTCHRS2.
                if (SunriseSunset.getAstronomicalTwilight(cal, finalLatitude, finalLongitude1)== null){sunAstroDayTimeDisplay.setText("-"); sunAstrNightTimeDisplay.setText("-");} else
                {calendarAT2 = SunriseSunset.getAstronomicalTwilight(cal, finalLatitude, finalLongitude1);
                    sunAstroDayTimeDisplay.setText(" " + timeFormat.format(calendarAT2[0].getTimeInMillis()));
                    sunAstrNightTimeDisplay.setText(" " + timeFormat.format(calendarAT2[1].getTimeInMillis()));}
        // Futher Twilights
                if (SunriseSunset.getNauticalTwilight(cal, finalLatitude, finalLongitude1)== null){sunNauticalDayTimeDisplay.setText("-"); sunNauticalNightTimeDisplay.setText("-");} else
                {calendarNT2 = SunriseSunset.getNauticalTwilight(cal, finalLatitude, finalLongitude1);
                    sunNauticalDayTimeDisplay.setText(" " + timeFormat.format(calendarNT2[0].getTimeInMillis()));
                    sunNauticalNightTimeDisplay.setText(" " + timeFormat.format(calendarNT2[1].getTimeInMillis()));}
                // The blue-hour fields again follow the civil and golden-sunset pairs and are
                // cleared together with them.
                if (SunriseSunset.getCivilTwilight(cal, finalLatitude, finalLongitude1)== null){sunCivilDayTimeDisplay.setText("-"); sunCivilNightTimeDisplay.setText("-");sunBlueDayTimeDisplay.setText("-");} else
                {calendarCT2 = SunriseSunset.getCivilTwilight(cal, finalLatitude, finalLongitude1);
                    sunCivilDayTimeDisplay.setText(" " + timeFormat.format(calendarCT2[0].getTimeInMillis()));
                    sunCivilNightTimeDisplay.setText(" " + timeFormat.format(calendarCT2[1].getTimeInMillis()));
                    sunBlueDayTimeDisplay.setText(" " + timeFormat.format(calendarCT2[0].getTimeInMillis()));}
                //GOLDEN Sunset
                if (SunriseSunset.getGoldSTwilight(cal, finalLatitude, finalLongitude1)== null){sunGoldSDayTimeDisplay.setText("-"); sunGoldSNightTimeDisplay.setText("-"); sunBlueNightTimeDisplay.setText("-");} else
                {calendarGST2 = SunriseSunset.getGoldSTwilight(cal, finalLatitude, finalLongitude1);
                    sunGoldSDayTimeDisplay.setText(" " + timeFormat.format(calendarGST2[0].getTimeInMillis()));
                    sunGoldSNightTimeDisplay.setText(" " + timeFormat.format(calendarGST2[1].getTimeInMillis()));
                    sunBlueNightTimeDisplay.setText(" " + timeFormat.format(calendarGST2[1].getTimeInMillis()));}
                //GOLDEN Evening
                if (SunriseSunset.getGoldETwilight(cal, finalLatitude, finalLongitude1)== null){sunGoldEDayTimeDisplay.setText("-"); sunGoldENightTimeDisplay.setText("-");} else
                {calendarGET2 = SunriseSunset.getGoldETwilight(cal, finalLatitude, finalLongitude1);
                    sunGoldEDayTimeDisplay.setText(" " + timeFormat.format(calendarGET2[0].getTimeInMillis()));
                    sunGoldENightTimeDisplay.setText(" " + timeFormat.format(calendarGET2[1].getTimeInMillis()));}
                // The date line now shows the picked date in place of the present one.
                dateTimeDisplay.setText(s2.format(cal.getTimeInMillis()));
                if (calendarNadir == null) sunNadirTimeDisplay.setText("-"); else
                sunNadirTimeDisplay.setText(" " + timeFormat.format(calendarNadir.getTimeInMillis()));

            }
        });

        // Resets the screen to the present. Detaching and reattaching the fragment makes
        // onCreateView and onViewCreated run again, which fetches the location anew and recomputes
        // everything for the current time.
        agedate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.detach(Tab2Fragment.this).attach(Tab2Fragment.this).commit();

                // The pickers are set to today's date and hour. The minute comes from mMinute,
                // which was read when this view was built.
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                datePicker.updateDate(year, month, day);
                timePicker.setIs24HourView(true);
                timePicker.setCurrentHour(hour);
                timePicker.setCurrentMinute(mMinute);

            }
        });

    }

    /**
     * Receives the result of LocationAddress.getAddressFromLocation. It is created on the main
     * thread, so handleMessage runs there and may update tvAddress. A message with what == 1
     * carries the text under the key "address"; any other shows the stored coordinates.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    // Reads the coordinates through tvAddress's context and builds text such as
                    // "LAT48.1 / LON11.5".
                    SharedPreferences stored = tvAddress.getContext().getSharedPreferences("SHARED_PREFERENCES_NAME", Context.MODE_PRIVATE);
                    locationAddress = "LAT" + stored.getFloat(LATITUDE, 0) + " / LON" + stored.getFloat(LONGITUDE, 0);
            }
            tvAddress.setText(locationAddress);
            // Qualified with Tab2Fragment.this because the local variable of the same name hides
            // the field. This is the value that onViewCreated shows first after a rebuild.
            Tab2Fragment.this.locationAddress = locationAddress;
        }
    }

}
