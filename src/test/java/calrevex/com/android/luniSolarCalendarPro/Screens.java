package calrevex.com.android.luniSolarCalendarPro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Starts the app as the launcher does and opens its pages, for Berlin's zone and place. */
final class Screens {

    static final float BERLIN_LAT = 52.52f;
    static final float BERLIN_LON = 13.405f;

    private Screens() {
    }

    static void berlin() {
        zone("Europe/Berlin");
        Locale.setDefault(Locale.ENGLISH);
        storePlace(BERLIN_LAT, BERLIN_LON);
    }

    /** Sets the default zone of both Java and ICU, which the pickers use. */
    static void zone(String id) {
        TimeZone.setDefault(TimeZone.getTimeZone(id));
        android.icu.util.TimeZone.setDefault(android.icu.util.TimeZone.getTimeZone(id));
    }

    static void storePlace(float latitude, float longitude) {
        RuntimeEnvironment.getApplication().getSharedPreferences("SHARED_PREFERENCES_NAME", Context.MODE_PRIVATE)
                .edit().putFloat("latitude", latitude).putFloat("longitude", longitude).commit();
    }

    /** Grants location permission and puts a fix on the shadow LocationManager. */
    static void fix(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** The app started last; it is closed when the next one starts, so its observers stop. */
    private static ActivityController<MainActivity> started;

    static MainActivity start() {
        if (started != null) {
            started.pause().stop().destroy();
        }
        started = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return started.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the pager to the page and returns its fragment. */
    static <T extends Fragment> T show(MainActivity activity, int page, Class<T> type) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page, false);
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    static TextView text(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    /** The drawable resource that an ImageView of the fragment shows. */
    static int image(Fragment fragment, int id) {
        return shadowOf(((ImageView) fragment.requireView().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Asserts that the last HH:mm in the view's text lies within tolerance minutes of hh:mm. */
    static void assertTime(String hhmm, int tolerance, TextView view) {
        Matcher shown = Pattern.compile(".*(\\d\\d):(\\d\\d)").matcher(view.getText());
        assertTrue("no time in '" + view.getText() + "'", shown.find());
        int minutes = Integer.parseInt(shown.group(1)) * 60 + Integer.parseInt(shown.group(2));
        int expected = Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
        int difference = Math.abs(minutes - expected) % 1440;
        assertTrue(view.getText() + " is not " + hhmm, Math.min(difference, 1440 - difference) <= tolerance);
    }
}
