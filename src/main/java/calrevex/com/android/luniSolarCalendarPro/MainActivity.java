package calrevex.com.android.luniSolarCalendarPro;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;

import calrevex.com.android.luniSolarCalendarPro.ui.PageViewModel;
import calrevex.com.android.luniSolarCalendarPro.ui.compass.CompassFragment;
import calrevex.com.android.luniSolarCalendarPro.ui.daytimes.DaytimesFragment;

/**
 * The launcher: publishes the place and the current time, then pages through the four screens.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The device's fix, or else the place that the tabs stored last.
        Location fix = new GpsTracker(this).getLocation();
        if (fix != null) {
            PageViewModel.setLatLon(new LatLng(fix.getLatitude(), fix.getLongitude()));
        } else {
            SharedPreferences stored = getSharedPreferences("SHARED_PREFERENCES_NAME", Context.MODE_PRIVATE);
            PageViewModel.setLatLon(new LatLng(stored.getFloat(Tab2Fragment.LATITUDE, 0),
                    stored.getFloat(Tab2Fragment.LONGITUDE, 0)));
        }
        PageViewModel.addTime(Calendar.getInstance());

        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        // Keep all four pages: a detached Tab3Fragment, attached again after its own rebuild in
        // setUserVisibleHint, would run onViewCreated twice and append its curves twice.
        pager.setOffscreenPageLimit(3);
        // This constructor keeps setUserVisibleHint calls, which Tab3Fragment rebuilds on.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new Tab2Fragment();
                    case 1:
                        return new Tab3Fragment();
                    case 2:
                        return new CompassFragment();
                    default:
                        return new DaytimesFragment();
                }
            }

            @Override
            public int getCount() {
                return 4;
            }
        });
    }
}
