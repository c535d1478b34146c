package rw.android.com.cyb.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import rw.android.com.cyb.MyApplication;

/**
 * One-shot location through the Baidu location client: each requestLocation starts the client, hands the first
 * fix (with its address) to the caller on the main thread, and stops the client again.
 */
public class BdLocationUtils {

    /** Receives the fix; location may be null when none could be made. */
    public interface MyLocationListener {
        void myLocation(BDLocation location);
    }

    /**
     * Created lazily. getInstance is synchronized, so all threads share one instance.
     */
    private static BdLocationUtils instance;

    public static synchronized BdLocationUtils getInstance() {
        if (instance == null) {
            instance = new BdLocationUtils();
        }
        return instance;
    }

    private BdLocationUtils() {
    }

    public void requestLocation(final MyLocationListener listener) {
        // Each request gets its own client, so overlapping requests never share a listener. The
        // application context keeps no activity alive.
        final LocationClient client = new LocationClient(MyApplication.getInstance());
        LocationClientOption option = new LocationClientOption();
        // The callers read country, province, city and district.
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Unregisters and stops before the callback, so only the first fix is delivered
                // and the client is stopped even if the listener throws.
                client.unRegisterLocationListener(this);
                client.stop();
                // A null listener still lets the client start and stop, but the fix is discarded.
                if (listener != null) {
                    listener.myLocation(location);
                }
            }
        });
        client.start();
    }
}
