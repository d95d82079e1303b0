package calrevex.com.android.luniSolarCalendarPro;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the address of a place off the main thread and hands it to a Handler.
 */
public class LocationAddress {

    /**
     * Sends handler a Message with what 1 and the address lines, one per line, under "address";
     * where the geocoder finds nothing or fails, the Message has what 0 and no data.
     */
    public static void getAddressFromLocation(final double latitude, final double longitude,
                                              final Context context, final Handler handler) {
        new Thread(() -> {
            Message message = Message.obtain(handler);
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        text.append(i > 0 ? "\n" : "").append(address.getAddressLine(i));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("address", text.toString());
                    message.what = 1;
                    message.setData(bundle);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            message.sendToTarget();
        }).start();
    }
}
