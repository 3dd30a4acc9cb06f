// Stand-in for a device: the AMap location client, as a Robolectric shadow that reports a set place.
package stub.location;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the AMap 5.5.0 location client, which cannot locate under Robolectric (its
 * APSService finds no network or satellites here). Registered in robolectric.properties.
 * startLocation reports once, on the main looper, the location the system property
 * {@value #PROPERTY} gives as "latitude,longitude[,city]"; without it, a failed fix. A start while
 * started reports nothing more, as one fix per start stands in for the periodic fixes.
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {

    public static final String PROPERTY = "melrirex.location";

    private AMapLocationListener listener;
    private AMapLocation last;
    private boolean started;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void __constructor__(Context context, Intent intent) {
    }

    @Implementation
    protected void __constructor__(Looper looper, Context context) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        if (started) {
            return;
        }
        started = true;
        AMapLocation location = new AMapLocation("lbs");
        String setting = System.getProperty(PROPERTY, "");
        String[] parts = setting.split(",");
        if (parts.length >= 2) {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setCity(parts.length > 2 ? parts[2].trim() : "");
            location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
            last = location;
        } else {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("no location set (" + PROPERTY + ")");
        }
        AMapLocationListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onLocationChanged(location));
        }
    }

    @Implementation
    protected void stopLocation() {
        started = false;
    }

    @Implementation
    protected boolean isStarted() {
        return started;
    }

    @Implementation
    protected AMapLocation getLastKnownLocation() {
        return last;
    }

    @Implementation
    protected void onDestroy() {
        listener = null;
        started = false;
    }
}
