/*
 * Starts the app with a location fix already in place, then checks that the pager offers exactly
 * four pages and that turning to each one shows the expected fragment type. Afterwards it reads
 * the static LiveData on PageViewModel to check that the fix and a calendar were published.
 */
package calrevex.com.android.luniSolarCalendarPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import calrevex.com.android.luniSolarCalendarPro.ui.PageViewModel;
import calrevex.com.android.luniSolarCalendarPro.ui.compass.CompassFragment;
import calrevex.com.android.luniSolarCalendarPro.ui.daytimes.DaytimesFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheFourScreensAndPublishesTheFix() {
        // The fix and its permission must exist before start, because the position is expected to
        // be published while the activity is being set up.
        Screens.fix(48.2, 16.37);

        MainActivity activity = Screens.start();

        List<Class<? extends Fragment>> screens = List.of(
                Tab2Fragment.class, Tab3Fragment.class, CompassFragment.class, DaytimesFragment.class);
        assertEquals(screens.size(), ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        for (int page = 0; page < screens.size(); page++) {
            // Screens.show throws an AssertionError when the page's fragment type is not among the
            // attached fragments after the pager turns.
            Screens.show(activity, page, screens.get(page));
        }
        // LatLng equality compares both doubles exactly, so the published position must carry the
        // fix's values, not a float-rounded copy.
        assertEquals(new LatLng(48.2, 16.37), PageViewModel.getLatLng().getValue());
        assertNotNull(PageViewModel.getCalendar().getValue());
    }
}
