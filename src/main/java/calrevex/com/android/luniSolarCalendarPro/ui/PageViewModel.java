/*
 * Keeps the current location and displayed date-time in static LiveData, so every caller in the
 * process shares one pair. Setters publish through setValue, and getters expose read-only views
 * for observers.
 */
package calrevex.com.android.luniSolarCalendarPro.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;

public class PageViewModel extends ViewModel {

    private final static MutableLiveData<LatLng> mlatlon = new MutableLiveData<>();
    private static MutableLiveData<Calendar> mCalendar = new MutableLiveData<>();

    /**
     * Observers get the value at once, so this must run on the main thread.
     */
    public static void addTime(Calendar value){
        mCalendar.setValue(value);
    }

    public static void setLatLon(LatLng value){
        mlatlon.setValue(value);
    }

    public static LiveData<Calendar> getCalendar() {
        if(mCalendar == null) {
            mCalendar = new MutableLiveData<Calendar>();
        }
        return mCalendar;
    }


    public static LiveData<LatLng> getLatLng(){
        return mlatlon;
    }

}
