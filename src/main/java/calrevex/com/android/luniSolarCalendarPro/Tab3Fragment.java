/*
 * Shows a daily curve of lunar and solar influence for the device's position, along with rotating
 * dial images and a lunisolar date line. onCreateView asks for fine location, reads a fix through
 * GpsTracker and saves latitude and longitude in shared preferences. onViewCreated reads them back
 * and runs SunMoonCalculator twice, once for now and once for the start of the local day. It turns
 * the sun and moon transits into two triangle waves over 360 steps of 4 minutes each and draws
 * them with their sum on a line chart. The sign of latitude picks between two sets of wave phases,
 * images and rotations. Becoming visible, or tapping the compass image, empties the shared entry
 * lists and then detaches and reattaches the fragment, which rebuilds the view and recomputes
 * everything.
 */
package calrevex.com.android.luniSolarCalendarPro;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * All output is rebuilt in onViewCreated. The only state kept between rebuilds is the entry lists
 * and the curve arrays below, and each rebuild refills them.
 */
public class Tab3Fragment extends Fragment {

    /**
     * Keys under which onCreateView saves, and onViewCreated reads, the position as floats in the
     * preferences file named SHARED_PREFERENCES_NAME.
     */
    static  String  LATITUDE = "latitude";
    static String LONGITUDE = "longitude";
    Tab3Fragment adapter;
    private Marker mCurrLocationMarker;
    private Location mLastLocation;
    private SupportMapFragment mapFragment;
    GoogleMap mGoogleMap;
    TextView tvAddress, compassimageView, dateTimeDisplay,dateTimeDisplay1,moontime,
            suntime,timepercent;
    private FragmentActivity listener;
    LineChart lineChart;
    LineData  lineData;


    /**
     * Indexed by mntcot, which lies in 0..234 when its quotient is non-negative. Each value then
     * picks an entry from month_array and Omonth_array, and since values reach 14, both resource
     * arrays need at least 15 entries.
     */
    int[] intArray = {11, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
            10, 11, 0, 1, 2, 3, 4, 5, 6, 7, 13, 8, 9, 10, 11, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 0, 1, 2, 3, 12, 4, 5, 6, 7, 8, 9, 10, 11, 0, 1, 2,
            3, 4, 5, 6, 7, 8, 9, 10, 11, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 14, 0, 1, 2, 3, 4,
            5, 6, 7, 8, 9, 10, 11, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 0, 1, 2, 3, 4, 5, 6, 7, 13,
            8, 9, 10, 11, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
            11, 0, 1, 2, 3, 12, 4, 5, 6, 7, 8, 9, 10, 11, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 0,
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 14, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 0, 1, 2, 3,
            4, 5, 6, 7, 8, 9, 10, 11, 0, 1, 2, 3, 4, 5, 6, 7, 13, 8, 9, 10};
    /**
     * Text color for the lunar date line, picked by the same index mntcot as intArray, so the two
     * tables must stay aligned entry for entry.
     */
    private final String[] fontcolor = {"#FF304FFE", "#FFCF392E", "#FFCF392E", "#FFCF392E", "#FFCF392E", "#A7B3F6",
            "#A7B3F6", "#A7B3F6", "#A7B3F6", "#FF64DD17", "#FF304FFE", "#FF304FFE", "#FF304FFE", "#FFCF392E",
            "#FFCF392E", "#FFCF392E", "#FFCF392E", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#FF64DD17", "#FF304FFE",
            "#FF304FFE", "#FF304FFE", "#FFCF392E", "#FFCF392E", "#FFCF392E", "#FFCF392E", "#A7B3F6", "#A7B3F6",
            "#A7B3F6", "#A7B3F6", "#f7ff58", "#FF64DD17", "#FF304FFE", "#FF304FFE", "#FF304FFE", "#FFCF392E",
            "#FFCF392E", "#FFCF392E", "#FFCF392E", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#FF64DD17", "#FF304FFE",
            "#FF304FFE", "#FF304FFE", "#FFCF392E", "#FFCF392E", "#FFCF392E", "#FFCF392E", "#A7B3F6", "#A7B3F6",
            "#A7B3F6", "#A7B3F6", "#FF64DD17", "#FF304FFE", "#FF304FFE", "#FF304FFE", "#FFCF392E", "#FFCF392E",
            "#FFCF392E", "#FFCF392E", "#FFCF392E", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#FF64DD17", "#FF304FFE",
            "#FF304FFE", "#FF304FFE", "#FFCF392E", "#FFCF392E", "#FFCF392E", "#FFCF392E", "#A7B3F6", "#A7B3F6",
            "#A7B3F6", "#A7B3F6", "#FF64DD17", "#FF304FFE", "#FF304FFE", "#FF304FFE", "#FFCF392E", "#FFCF392E",
            "#FFCF392E", "#FFCF392E", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#FF64DD17", "#FF304FFE", "#FF304FFE",
            "#FF304FFE", "#f7ff58", "#FFCF392E", "#FFCF392E", "#FFCF392E", "#FFCF392E", "#A7B3F6", "#A7B3F6", "#A7B3F6",
            "#A7B3F6", "#FF64DD17", "#FF304FFE", "#FF304FFE", "#FF304FFE", "#FFCF392E", "#FFCF392E", "#FFCF392E",
            "#FFCF392E", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#FF64DD17", "#FF304FFE", "#FF304FFE", "#FF304FFE",
            "#FFCF392E", "#FFCF392E", "#FFCF392E", "#FFCF392E", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#f7ff58",
            "#FF64DD17", "#FF304FFE", "#FF304FFE", "#FF304FFE", "#FFCF392E", "#FFCF392E", "#FFCF392E", "#FFCF392E",
            "#A7B3F6", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#FF64DD17", "#FF304FFE", "#FF304FFE", "#FF304FFE", "#FFCF392E",
            "#FFCF392E", "#FFCF392E", "#FFCF392E", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#FF64DD17", "#FF304FFE",
            "#FF304FFE", "#FF304FFE", "#FFCF392E", "#FFCF392E", "#FFCF392E", "#FFCF392E", "#FFCF392E", "#A7B3F6",
            "#A7B3F6", "#A7B3F6", "#A7B3F6", "#FF64DD17", "#FF304FFE", "#FF304FFE", "#FF304FFE", "#FFCF392E",
            "#FFCF392E", "#FFCF392E", "#FFCF392E", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#FF64DD17", "#FF304FFE",
            "#FF304FFE", "#FF304FFE", "#FFCF392E", "#FFCF392E", "#FFCF392E", "#FFCF392E", "#A7B3F6", "#A7B3F6",
            "#A7B3F6", "#A7B3F6", "#FF64DD17", "#FF304FFE", "#FF304FFE", "#FF304FFE", "#f7ff58", "#FFCF392E",
            "#FFCF392E", "#FFCF392E", "#FFCF392E", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#FF64DD17", "#FF304FFE",
            "#FF304FFE", "#FF304FFE", "#FFCF392E", "#FFCF392E", "#FFCF392E", "#FFCF392E", "#A7B3F6", "#A7B3F6",
            "#A7B3F6", "#A7B3F6", "#FF64DD17", "#FF304FFE", "#FF304FFE", "#FF304FFE", "#FFCF392E", "#FFCF392E",
            "#FFCF392E", "#FFCF392E", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#A7B3F6", "#f7ff58", "#FF64DD17", "#FF304FFE",
            "#FF304FFE", ""};
    /**
     * Shadow color for the same line, also indexed by mntcot. Adding or removing an entry in any
     * of the three tables shifts the others out of step.
     */
    private final String[] colorshadow = {"#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#000000", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#000000",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#000000", "#000000", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#000000", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#000000", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#000000", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#000000", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#000000", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#000000", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#000000", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#000000", "#ff9e9e9e",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#ff9e9e9e", "#000000", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#000000", "#000000",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#000000", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#000000",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#000000",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#000000", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#000000", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#000000", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#000000", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#000000", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#000000", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e", "#ff9e9e9e",
            "#ff9e9e9e", "#000000", "#000000", "#ff9e9e9e", "#ff9e9e9e", ""};

    /**
     * One value per 4-minute step of the local day. Every rebuild overwrites all 360 slots, so
     * these arrays need no clearing. The current-time point and the three percentage texts read
     * them at hmgmt.
     */
    int[] moonCurve = new int[360];
    int[] sunCurve = new int[360];
    /**
     * Chart series: entryList is the sum, entryList1 the moon wave, entryList2 the sun wave and
     * DataPoint the single current-time point. onViewCreated only appends to them, so both reload
     * paths clear them first; otherwise a second pass would add another 360 entries to each curve.
     */
    List<Entry> entryList = new ArrayList<>();
    List<Entry> entryList1 = new ArrayList<>();
    List<Entry> entryList2 = new ArrayList<>();
    List<Entry> DataPoint = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The permission request returns at once, so the location read below does not wait for the
        // user's answer. Request code 123 identifies the request.
        View view  =inflater.inflate(R.layout.fragment_tab3, container, false);
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
        GpsTracker gpsTracker = new GpsTracker(getContext());
        Location location = gpsTracker.getLocation();
        // With no fix, the stored position keeps its earlier value. If none was ever stored,
        // onViewCreated reads 0 for both coordinates.
        if (location == null) {
            Toast.makeText(getContext(), "Network? unable to get Value", Toast.LENGTH_SHORT).show();
        } else {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("SHARED_PREFERENCES_NAME", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // clear() empties the whole preferences file before the two puts, so any other key
            // kept under this name is removed too. apply() writes to disk asynchronously, but it
            // updates the in-memory values at once, so the read in onViewCreated sees them.
            editor.clear();
            editor.putFloat(LATITUDE, (float) latitude);
            editor.putFloat(LONGITUDE, (float) longitude);
            editor.apply();
        }

        return view;
    }

    /**
     * Runs when the fragment's visibility hint changes. On becoming visible it forces a full
     * rebuild, so the curves, dials and texts match the current time.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (getUserVisibleHint()) {
            entryList.clear();
            entryList1.clear();
            entryList2.clear();
            DataPoint.clear();


            // getFragmentManager() is null while the fragment is not associated with an activity,
            // and the reload is then skipped. Detach followed by attach destroys and recreates the
            // view, so onCreateView and onViewCreated run again.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction()
                .detach(Tab3Fragment.this)
                .attach(Tab3Fragment.this)
                .commit();
}
        }
    }
    /**
     * Does all computing and drawing in one pass. It reads the stored position, derives the time
     * offsets and step indexes, computes sun and moon data, and fills the curves by hemisphere. It
     * then sets the dial rotations, configures the chart and fills the texts.
     */
    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SHARED_PREFERENCES_NAME", Context.MODE_PRIVATE);
        // The defaults of 0 mean a position that was never stored reads as 0, 0. Latitude 0 then
        // takes the else branch below.
        double latitude = sharedPreferences.getFloat(LATITUDE,0);
        double longitude = sharedPreferences.getFloat(LONGITUDE,0);

        Locale locale = Locale.getDefault();
        SimpleDateFormat m_ISO8601Local = new SimpleDateFormat("EEE dd MMM yyyy", locale);
        // Used only for the lunar day, which is printed with at least two digits.
        DecimalFormat formatter = new DecimalFormat("00");
        // nowlocal and timenowdate are two clock reads taken a moment apart. The calculators use
        // the first, while the offset, the date text and deltamddays use the second.
        Calendar nowlocal = Calendar.getInstance();
        Date timenowdate = Calendar.getInstance().getTime();

        TimeZone ltz = TimeZone.getDefault();
        // getOffset includes daylight saving for that instant, e.g. 7200000 ms at UTC+2. At
        // UTC-3:30 it is -12600000, giving -3 hours and -30 minutes, both with the same sign,
        // because Java division and % truncate toward zero.
        int gmtofset = ltz.getOffset(timenowdate.getTime());
        // Current offset in whole hours including daylight saving. Integer division drops half
        // hours, so UTC+5:30 gives 5, and DTcorrMin keeps the 30.
        int DTcorrk = gmtofset / 3600000;
        int DTcorrMin = gmtofset / 60000 % 60;

        // The hour runs 0..23 and the minute 0..59, so hmgmt below runs from 0 to 1439 / 4 = 359
        // and always indexes inside moonCurve and sunCurve.
        int hourlocal = nowlocal.get(Calendar.HOUR_OF_DAY);
        int minlocal = nowlocal.get(Calendar.MINUTE);

        // current local time as chart index, one step per 4 minutes
        int hmgmt = (hourlocal * 60 + minlocal) / 4;


        // Holds the wave value in the curve loops. Each index in 0..359 matches exactly one branch
        // there, so it is reassigned on every pass.
        int bearing1 = 0;
        // In both pairs, index 0 is used for positive latitude and index 1 otherwise.
        int[] zodiacImages = {R.drawable.zodiacn4tt, R.drawable.zodiacktt};
        int[] clockImages = {R.drawable.uhr300t, R.drawable.uhrtkt};

        Resources resources = getResources();
        String[] month_array = resources.getStringArray(R.array.month_array);
        String[] Omonth_array = resources.getStringArray(R.array.Omonth_array);
        ImageView headimageView = (ImageView) view.findViewById(R.id.headimageView);
        ImageView headimageView0 = (ImageView) view.findViewById(R.id.headimageView0);
        ImageView zodiacimageView = (ImageView) view.findViewById(R.id.zodiacimageView);
        ImageView moonimageView = (ImageView) view.findViewById(R.id.moonimageView);
        ImageView sunimageView = (ImageView) view.findViewById(R.id.sunimageView);

        ImageView timeimageView = (ImageView) view.findViewById(R.id.timeimageView);
        ImageView compassimageView = (ImageView) view.findViewById(R.id.compassimageView);
        moontime = (TextView) view.findViewById(R.id.moontime);
        suntime = (TextView) view.findViewById(R.id.suntime);
        timepercent = (TextView) view.findViewById(R.id.timepercent);
        lineChart = (LineChart) view.findViewById(R.id.lineChart);



        // epoch date
        int orbtime = 87658;
        int sundiv = 31556952; // seconds per mean Gregorian year
        Date epochdate = (new GregorianCalendar(-3, Calendar.FEBRUARY, 21, 0, 0)).getTime();
        // Milliseconds since the epoch date, shifted back by the offset, become seconds. They are
        // reduced to a position within one sundiv cycle and then divided by orbtime. Since 360 ×
        // 87658 = 31556880 is 72 below sundiv, for a date after the epoch date the result runs
        // from 0 to 359 and reaches 360 only in the last 72 seconds of a cycle.
        long deltamddays = (timenowdate.getTime() - gmtofset - epochdate.getTime()) / 1000L % sundiv / orbtime;

        SunMoonCalculator sunlightlocal = null;

        try {
            // Month is 1-based here, so 1 is added to Calendar's 0-based month. Subtracting the
            // offset hours and minutes moves local clock time to UTC, which can leave values
            // outside their usual range: 01:10 at UTC+2 gives hour -1. Longitude and latitude go
            // in as radians.
            sunlightlocal = new SunMoonCalculator(
                    nowlocal.get(Calendar.YEAR),
                    1 + nowlocal.get(Calendar.MONTH),
                    nowlocal.get(Calendar.DATE),
                    nowlocal.get(Calendar.HOUR_OF_DAY) - DTcorrk,
                    nowlocal.get(Calendar.MINUTE) - DTcorrMin,
                    nowlocal.get(Calendar.SECOND),
                    Math.toRadians(longitude),
                    Math.toRadians(latitude)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before sun.transit, moon.transit and moonAge are read below.
        sunlightlocal.calcSunAndMoon();

        int[] sunTransit = new int[0];
        int[] moonTransit = new int[0];
        try {
            // getDate turns a transit value into an int array whose elements 3 and 4 are read
            // below as hour and minute.
            sunTransit = SunMoonCalculator.getDate(sunlightlocal.sun.transit);
            moonTransit = SunMoonCalculator.getDate(sunlightlocal.moon.transit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int suntimelocH = sunTransit[3];
        int suntimelocM = sunTransit[4];
        int moontimelocH = moonTransit[3];
        int moontimelocM = moonTransit[4];

        SunMoonCalculator moon20 = null;
        try {

            // hourlocal and minlocal come from nowlocal itself, so the hour becomes -DTcorrk and the
            // minute -DTcorrMin. That is the start of the local day, e.g. hour -2 at UTC+2.
            moon20 = new SunMoonCalculator(
                    nowlocal.get(Calendar.YEAR),
                    1 + nowlocal.get(Calendar.MONTH),
                    nowlocal.get(Calendar.DATE),
                    nowlocal.get(Calendar.HOUR_OF_DAY) - DTcorrk - hourlocal,
                    nowlocal.get(Calendar.MINUTE) - minlocal - DTcorrMin,
                    nowlocal.get(Calendar.SECOND),
                    Math.toRadians(longitude),
                    Math.toRadians(latitude)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        // moon20 is computed for the start of the local day, so lunarday and mntcot, which come
        // from it, do not change with the time of day.
        moon20.calcSunAndMoon();
        SunMoonCalculator.MOONPHASE reqmoonPhase = SunMoonCalculator.MOONPHASE.NEW_MOON;
        // The age minus the new-moon phase time plus 0.5. A value of zero or less is shown as 0.
        double lunarday = moon20.getAge() - (moon20.getMoonPhaseTimeN(reqmoonPhase) - 0.5);

        // Positive values are rounded to the nearest whole number, and one that rounds to 0, that
        // is one in (0, 0.5), becomes 30. For example 0.3 gives 30, 5.6 gives 6 and -1.2 gives 0,
        // which the "00" formatter prints as 30, 06 and 00.
        if (lunarday > 0) {
            lunarday = Math.round(lunarday);
            if (lunarday == 0)
                lunarday = 30;
        } else {
            lunarday = 0;
        }
        // The cast truncates before % applies. The quotient is offset by 49 and wrapped at 235,
        // giving a row 0..234 into intArray, fontcolor and colorshadow when the quotient is
        // non-negative.
        int mntcot = (int) (moon20.getMoonPhaseTimeN(reqmoonPhase) / 29.530588853 + 49) % 235;
        // moonAge × 1440 / 118, truncated; an age of 10 gives 14400 / 118 = 122. moonbright
        // subtracts this from sunbright, so the moon image is rotated that many degrees away from
        // the sun image, less one.
        int moonbrightD3 = (int) (sunlightlocal.moonAge * 1440 / 118);

        // Transit times as 4-minute step indexes, like hmgmt; a transit at 12:20 gives 740 / 4 =
        // 185.
        int  hlocs =  (suntimelocH * 60 + suntimelocM)/4;
        int  hlocm =  (moontimelocH * 60 + moontimelocM)/4;
        // Same transits shifted forward by the offset before conversion; the northern curves
        // use these.
        int hlocmp = ((moontimelocH + DTcorrk)*60 + moontimelocM + DTcorrMin)/4;
        int hlocsp = ((suntimelocH + DTcorrk)*60 + suntimelocM + DTcorrMin)/4;

        // One hour spans 15 steps, so UTC+2 gives 30 and UTC+5:30 gives 82.
        int DTcorr15 = DTcorrk * 15 + DTcorrMin / 4;
        // sunbright and sunbright2 are negatives of each other, built from the current step, the
        // sun transit step and the offset steps. With hmgmt 150, hlocs 180 and DTcorr15 30 they
        // are -60 and 60. Java % keeps the sign, so the rotations derived from them can be
        // negative, and setRotation accepts negative degrees.
        int sunbright = hmgmt - hlocs - DTcorr15;
        int moonbright = sunbright - moonbrightD3;
        // Adds 180 to the yearly position deltamddays; the zodiac rotations combine the result
        // with the sun offset.
        long zodiacdays = deltamddays + 180;
        int zodiacsichtnow = (int) (sunbright + zodiacdays) % 360;
        int sunbright2 = hlocs - hmgmt + DTcorr15;
        int moonbright2 = moonbrightD3 + sunbright2;
        int zodiacsichtnow2 = (int) (zodiacdays - sunbright2);
        // Positive latitude uses the shifted transits hlocmp and hlocsp with an index that rises
        // with i. Zero or negative latitude uses hlocm, hlocs and DTcorr15 with an index that
        // falls with i, so the southern curves run mirrored.
        if (latitude > 0) {
            // Builds a triangle wave with a period of 180 steps (12 hours): +100 where the index
            // is 0 or 180, -100 at 90 and 270, linear between. Since 540 = 360 + 180, peaks fall
            // at i = hlocmp and 180 steps away. floorMod keeps the index in 0..359 where the sum
            // is negative, as at UTC+14 with a late transit.
            for (int i = 0; i < 360; i++) {

                int milimoonbright = Math.floorMod(540 - hlocmp + i, 360);
                if (milimoonbright >= 0 && milimoonbright < 45) {
                    bearing1 = 100 - (milimoonbright * 100 / 45);
                }
                if (milimoonbright >= 45 && milimoonbright < 90) {
                    bearing1 = 100 - (milimoonbright * 100) / 45;
                }
                if (milimoonbright >= 90 && milimoonbright < 135) {
                    bearing1 = (milimoonbright - 90) * 100 / 45 - 100;
                }
                if (milimoonbright >= 135 && milimoonbright < 180) {
                    bearing1 = (milimoonbright - 90) * 100 / 45 - 100;
                }
                if (milimoonbright >= 180 && milimoonbright < 225) {
                    bearing1 = 100 - ((milimoonbright - 180) * 100) / 45;
                }
                if (milimoonbright >= 225 && milimoonbright < 270) {
                    bearing1 = 100 - ((milimoonbright - 180) * 100) / 45;
                }
                if (milimoonbright >= 270 && milimoonbright < 315) {
                    bearing1 = ((milimoonbright - 270) * 100) / 45 - 100;
                }
                if (milimoonbright >= 315) {
                    bearing1 = ((milimoonbright - 270) * 100) / 45 - 100;
                }
                // Moon amplitude is 100 × 0.68 = 68. The Entry value and the moonCurve value are
                // truncated toward zero from the same product, so the chart line and the texts
                // agree.
                entryList1.add(new Entry(i, (long) (bearing1 * 0.68)));
                moonCurve[i] = (int) (bearing1 * 0.68);

            }

            bearing1 = 0;
            for (int i = 0; i < 360; i++) {

                // Same wave as the moon loop, but peaked at hlocsp and at 180 steps from it.
                int milisunpeakbright2 = Math.floorMod(540 - hlocsp + i, 360);
                if (milisunpeakbright2 >= 0 && milisunpeakbright2 < 45) {
                    bearing1 = 100 - (milisunpeakbright2 * 100 / 45);
                }
                if (milisunpeakbright2 >= 45 && milisunpeakbright2 < 90) {
                    bearing1 = 100 - (milisunpeakbright2 * 100) / 45;
                }
                if (milisunpeakbright2 >= 90 && milisunpeakbright2 < 135) {
                    bearing1 = (milisunpeakbright2 - 90) * 100 / 45 - 100;
                }
                if (milisunpeakbright2 >= 135 && milisunpeakbright2 < 180) {
                    bearing1 = (milisunpeakbright2 - 90) * 100 / 45 - 100;
                }
                if (milisunpeakbright2 >= 180 && milisunpeakbright2 < 225) {
                    bearing1 = 100 - ((milisunpeakbright2 - 180) * 100) / 45;
                }
                if (milisunpeakbright2 >= 225 && milisunpeakbright2 < 270) {
                    bearing1 = 100 - ((milisunpeakbright2 - 180) * 100) / 45;
                }
                if (milisunpeakbright2 >= 270 && milisunpeakbright2 < 315) {
                    bearing1 = ((milisunpeakbright2 - 270) * 100) / 45 - 100;
                }
                if (milisunpeakbright2 >= 315) {
                    bearing1 = ((milisunpeakbright2 - 270) * 100) / 45 - 100;
                }
                // Sun amplitude is 100 × 0.46 × 0.68 = 31.28, truncated to 31, so the summed curve
                // peaks at 68 + 31 = 99 and stays inside the fixed ±100 left axis.
                entryList2.add(new Entry(i, (long) (bearing1 * 0.46 * 0.68)));
                sunCurve[i] = (int) (bearing1 * 0.46 * 0.68);

            }

            // The total curve is the per-step sum of the two int arrays, so it carries their
            // truncated values.
            for (int i = 0; i < 360; ++i) {
                entryList.add(new Entry(i, moonCurve[i] + sunCurve[i]));
            }


            zodiacimageView.setImageResource(zodiacImages[0]);
            timeimageView.setImageResource(clockImages[0]);


            // One degree per step turns the clock image once per day; at 10:00 hmgmt is 150, so
            // the image turns 150 degrees.
            timeimageView.setRotation(hmgmt % 360f);

            // The sun and moon images turn with sunbright and moonbright, offset by 181 and 180
            // degrees. The two head images are turned upside down for this hemisphere.
            sunimageView.setRotation(((sunbright + 181) % 360));
            compassimageView.setRotation(0f);
            headimageView.setRotation(180f);
            headimageView0.setRotation(180f);
            moonimageView.setRotation((moonbright + 180) % 360);
            // The yearly position plus the sun offset, less 46 degrees.
            zodiacimageView.setRotation((zodiacsichtnow - 46) % 360);



        } else {

            for (int i = 0; i < 360; i++) {

                // The index decreases as i grows, so the southern curves run in the opposite
                // direction. Peaks fall where the index is 0 or 180. floorMod keeps the index in
                // 0..359 where a zone west of UTC makes the sum negative.
                int milimoonbright = Math.floorMod((hlocm + 360 - i)+3 + DTcorr15, 360);
                if (milimoonbright >= 0 && milimoonbright < 45) {
                    bearing1 = 100 - (milimoonbright * 100 / 45);
                }
                if (milimoonbright >= 45 && milimoonbright < 90) {
                    bearing1 = 100 - (milimoonbright * 100) / 45;
                }
                if (milimoonbright >= 90 && milimoonbright < 135) {
                    bearing1 = (milimoonbright - 90) * 100 / 45 - 100;
                }
                if (milimoonbright >= 135 && milimoonbright < 180) {
                    bearing1 = (milimoonbright - 90) * 100 / 45 - 100;
                }
                if (milimoonbright >= 180 && milimoonbright < 225) {
                    bearing1 = 100 - ((milimoonbright - 180) * 100) / 45;
                }
                if (milimoonbright >= 225 && milimoonbright < 270) {
                    bearing1 = 100 - ((milimoonbright - 180) * 100) / 45;
                }
                if (milimoonbright >= 270 && milimoonbright < 315) {
                    bearing1 = ((milimoonbright - 270) * 100) / 45 - 100;
                }
                if (milimoonbright >= 315) {
                    bearing1 = ((milimoonbright - 270) * 100) / 45 - 100;
                }
                // Same 68 amplitude and truncation as the northern moon loop.
                entryList1.add(new Entry(i, (long) (bearing1 * 0.68)));
                moonCurve[i] = (int) (bearing1 * 0.68);

            }

            bearing1 = 0;
            for (int i = 0; i < 360; i++) {

                // The index falls as i grows. With hlocs 180 and DTcorr15 30, index 0 comes at i =
                // 31 and index 180 at i = 211, which are the two peaks.
                int milisunpeakbright2 = Math.floorMod(hlocs - i + 181 + DTcorr15, 360);
                if (milisunpeakbright2 >= 0 && milisunpeakbright2 < 45) {
                    bearing1 = 100 - (milisunpeakbright2 * 100 / 45);
                }
                if (milisunpeakbright2 >= 45 && milisunpeakbright2 < 90) {
                    bearing1 = 100 - (milisunpeakbright2 * 100) / 45;
                }
                if (milisunpeakbright2 >= 90 && milisunpeakbright2 < 135) {
                    bearing1 = (milisunpeakbright2 - 90) * 100 / 45 - 100;
                }
                if (milisunpeakbright2 >= 135 && milisunpeakbright2 < 180) {
                    bearing1 = (milisunpeakbright2 - 90) * 100 / 45 - 100;
                }
                if (milisunpeakbright2 >= 180 && milisunpeakbright2 < 225) {
                    bearing1 = 100 - ((milisunpeakbright2 - 180) * 100) / 45;
                }
                if (milisunpeakbright2 >= 225 && milisunpeakbright2 < 270) {
                    bearing1 = 100 - ((milisunpeakbright2 - 180) * 100) / 45;
                }
                if (milisunpeakbright2 >= 270 && milisunpeakbright2 < 315) {
                    bearing1 = ((milisunpeakbright2 - 270) * 100) / 45 - 100;
                }
                if (milisunpeakbright2 >= 315) {
                    bearing1 = ((milisunpeakbright2 - 270) * 100) / 45 - 100;
                }
                entryList2.add(new Entry(i, (long) (bearing1 * 0.46 * 0.68)));
                sunCurve[i] = (int) (bearing1 * 0.46 * 0.68);

            }


            for (int i = 0; i < 360; ++i) {
                entryList.add(new Entry(i, ((moonCurve[i] + sunCurve[i]))));
            }

            // Index 1 of each image pair is used for zero or negative latitude, and the head
            // images stay unrotated here.
            zodiacimageView.setImageResource(zodiacImages[1]);
            timeimageView.setImageResource(clockImages[1]);


            sunimageView.setRotation(((sunbright2 - 1) % 360));
            compassimageView.setRotation(0f);
            headimageView.setRotation(0f);
            headimageView0.setRotation(0f);
            // The clock turns opposite to the northern case: hmgmt 150 gives 180 − 150 − 1 = 29
            // degrees.
            timeimageView.setRotation((180 - hmgmt - 1) % 360);
            moonimageView.setRotation((moonbright2 + 1) % 360);
            // For this hemisphere the sun offset is subtracted from the yearly position instead of
            // added.
            zodiacimageView.setRotation((223 - zodiacsichtnow2) % 360);
        }




        String flood = getResources().getString(R.string.flood);
        String tide = getResources().getString(R.string.tide);
        String sunt = getResources().getString(R.string.sunt);
        String moont = getResources().getString(R.string.moont);
        String nowflood= getResources().getString(R.string.nowtide);

        // The total curve is labelled with the tide string. The moon and sun series carry their
        // own labels and colors, and the legend shows all four labels.
        LineDataSet lineDataSet1 = new LineDataSet(entryList, tide);
        lineDataSet1.setColors(ColorTemplate.JOYFUL_COLORS);
        lineDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet1.setColor(getResources().getColor(R.color.tide));
        lineDataSet1.setValueTextColor(getResources().getColor(R.color.tide));
        lineDataSet1.setLineWidth(1.5f);
        lineDataSet1.setDrawCircles(false);
        lineDataSet1.setDrawValues(false);
        lineDataSet1.setFillAlpha(65);
        lineDataSet1.setDrawCircleHole(false);

        LineDataSet lineDataSet3 = new LineDataSet(entryList1, moont);
        lineDataSet3.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet3.setColor(getResources().getColor(R.color.moon));
        lineDataSet3.setValueTextColor(getResources().getColor(R.color.moon));
        lineDataSet3.setLineWidth(1.5f);
        lineDataSet3.setDrawCircles(false);
        lineDataSet3.setDrawValues(false);
        lineDataSet3.setFillAlpha(65);
        lineDataSet3.setFillColor(getResources().getColor(R.color.moon));
        lineDataSet3.setDrawCircleHole(false);

        LineDataSet lineDataSet5 = new LineDataSet(entryList2, sunt);
        lineDataSet5.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet5.setColor(getResources().getColor(R.color.sun));
        lineDataSet5.setValueTextColor(getResources().getColor(R.color.sun));
        lineDataSet5.setLineWidth(1.5f);
        lineDataSet5.setDrawCircles(false);
        lineDataSet5.setDrawValues(false);
        lineDataSet5.setFillAlpha(65);
        lineDataSet5.setFillColor(getResources().getColor(R.color.sun));
        lineDataSet5.setDrawCircleHole(false);

        // hmgmt is the current step, so this single point sits on the total curve at the current
        // local time. It is the only series drawn with circles and a value label.
        DataPoint.add(new Entry(hmgmt, moonCurve[hmgmt] + sunCurve[hmgmt]));
        LineDataSet lineDataSet7 = new LineDataSet(DataPoint, nowflood);
        lineDataSet7.setColors(ColorTemplate.JOYFUL_COLORS);
        lineDataSet7.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet7.setColor(getResources().getColor(R.color.text_shadow_white));
        lineDataSet7.setValueTextColor(getResources().getColor(R.color.text_shadow_white));
        lineDataSet7.setLineWidth(2f);
        lineDataSet7.setDrawCircles(true);
        lineDataSet7.setDrawValues(true);
        lineDataSet7.setFillAlpha(65);
        lineDataSet7.setFillColor(getResources().getColor(R.color.text_shadow_white));
        lineDataSet7.setDrawCircleHole(true);

        // Data sets are drawn in list order, so the current-time point, added last, is drawn over
        // the three curves.
        ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
        iLineDataSets.add(lineDataSet1);
        iLineDataSets.add(lineDataSet3);
        iLineDataSets.add(lineDataSet5);
        iLineDataSets.add(lineDataSet7);
        lineData = new LineData(iLineDataSets);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(8f);
        xAxis.setTextColor(Color.WHITE);

        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(true);
        xAxis.setLabelRotationAngle(90);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(false);
        // The zone's offset on 1 January 1970, the day on which the labels are formatted.
        int offsetFromUtc = ltz.getOffset(0);
        // The formatter is called for each x-axis label with the step value at that position.
        xAxis.setValueFormatter(new ValueFormatter() {
                                private final SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

            @Override
            public String getFormattedValue(float value) {
              // 15 steps make one hour, and the fraction is dropped, so 157 shows as 10:00.
              // Subtracting that offset cancels the one mFormat applies: value 150 at UTC+2
              // gives 8 h, printed as 10:00, and at UTC+5:30 4:30 h, also printed as 10:00.
              long millis = TimeUnit.HOURS.toMillis((long) (value / 15)) - offsetFromUtc;

                // mFormat uses the device's default time zone, which is why offsetFromUtc is
                // subtracted above.
                return mFormat.format(new Date(millis));
            }
        });

        lineChart.setData(lineData);
        Description description = new Description();
        description.setText("");
        lineChart.setDescription(description);//remove description
        // Fixed at -100..100 so the scale does not follow the data; the curves stay within ±99.
        lineChart.getAxisLeft().setAxisMaximum(100 );
        lineChart.getAxisLeft().setAxisMinimum(-100);
        lineChart.getAxisRight().setEnabled(false);
        // 360 steps of 4 minutes show the full day across the chart's width.
        lineChart.setVisibleXRangeMaximum(360f);
         lineChart.setClickable(false);
        lineChart.getLegend().setTextColor(getResources().getColor(R.color.text_shadow_white));
        lineChart.setDrawGridBackground(false);
        lineChart.getAxisLeft().setTextSize(7f);
        lineChart.getAxisLeft().setTextColor(getResources().getColor(R.color.text_shadow_white));
        lineChart.getAxisLeft().setDrawZeroLine(true);
        // Forces exactly 24 evenly spaced labels. Each passes through the formatter above and
        // shows a whole hour.
        lineChart.getXAxis().setLabelCount(24, true);
        lineChart.getXAxis().setTextColor(Color.WHITE);
        // notifyDataSetChanged recomputes ranges after the data and axis settings, and invalidate
        // requests a redraw.
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();

String nametide;
// A negative total at the current step selects the tide label, and zero or above selects the flood
// label. With moon 40 and sun -12 the total is 28, shown with the flood label.
if(( moonCurve[hmgmt] + sunCurve[hmgmt]) < 0){
        nametide=tide;
}else{
        nametide=flood;
        }
        moontime.setText(moont + "  " +  moonCurve[hmgmt] + " %");
        suntime.setText(sunt + "  " + sunCurve[hmgmt] + " %");
        timepercent.setText(nametide + "  " + (moonCurve[hmgmt] + sunCurve[hmgmt]) + " %");



        // Finds the same view as compassimageView, since both use R.id.compassimageView; the click
        // listener below turns that view into a reload button.
        ImageView compassimageButton = (ImageView) view.findViewById(R.id.compassimageView);
        tvAddress = (TextView) view.findViewById(R.id.tvAddress);
        dateTimeDisplay = (TextView) view.findViewById(R.id.textView1);
        dateTimeDisplay1 = (TextView) view.findViewById(R.id.textView2);
        // lunarday holds a whole number here, so the "00" pattern gives two digits, e.g. 6 as 06.
        String stringday = formatter.format(lunarday);
        // A two-step lookup: mntcot picks a table row, and that row's value picks the names from
        // both month resource arrays. The same mntcot also picks the text and shadow colors.
        int rescourcemoon = intArray[mntcot];
        dateTimeDisplay1.setText(stringday + " " + month_array[rescourcemoon] + "  " + Omonth_array[rescourcemoon]);

        dateTimeDisplay1.setTextColor(Color.parseColor(fontcolor[mntcot]));
        dateTimeDisplay1.setShadowLayer(2, 2, 2, Color.parseColor(colorshadow[mntcot]));
        // Formats the same instant the offset was taken from, using the device locale and the
        // weekday, day, month, year pattern.
        dateTimeDisplay.setText(m_ISO8601Local.format(timenowdate.getTime()));
        // The string resource is parsed as HTML. LinkMovementMethod makes links in it respond to
        // taps, and they are drawn in colorPrimaryLink.
        tvAddress.setText(Html.fromHtml(getResources().getString(R.string.starposion)));
        tvAddress.setLinkTextColor(getResources().getColor(R.color.colorPrimaryLink));
        tvAddress.setMovementMethod(LinkMovementMethod.getInstance());


        // Does the same reload as setUserVisibleHint: it clears the four series, then detaches and
        // reattaches the fragment. This rebuilds the view with the current time and a new location
        // read.
        compassimageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFragmentManager() != null) {
                    entryList.clear();
                    entryList1.clear();
                    entryList2.clear();
                    DataPoint.clear();
        getFragmentManager().beginTransaction()
        .detach(Tab3Fragment.this)
        .attach(Tab3Fragment.this)
        .commit();
                }

            }
        });

    }

}
