package calrevex.com.android.luniSolarCalendarPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calrevex.com.android.luniSolarCalendarPro.ui.PageViewModel;
import calrevex.com.android.luniSolarCalendarPro.ui.compass.CompassFragment;
import calrevex.com.android.luniSolarCalendarPro.ui.daytimes.DaytimesFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheFourScreensAndPublishesTheFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.2);
        fix.setLongitude(16.37);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewPager pager = activity.findViewById(R.id.pager);
        Class<?>[] screens = {Tab2Fragment.class, Tab3Fragment.class, CompassFragment.class, DaytimesFragment.class};
        assertEquals(screens.length, pager.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            pager.setCurrentItem(i);
            shadowOf(activity.getMainLooper()).idle();
            assertEquals(screens[i], ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        assertEquals(new LatLng(48.2, 16.37), PageViewModel.getLatLng().getValue());
        assertNotNull(PageViewModel.getCalendar().getValue());
    }
}
