// Stand-in for com.baidu.location.LocationClient (Baidu Location SDK), which no registry serves, and for the
// location device behind it. start() gives one fix, of the locType in the system property location.type (default
// 161, BDLocation.TypeNetWorkLocation), delivered to the registered listeners on the main thread. Its address comes
// from the system properties location.country / location.province / location.city / location.district, defaulting to
// 中国 / 广东省 / 深圳市 / 南山区 (no address parts unless the option asks for the address).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is ignored; the SDK client uses it to reach the device's location sources.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    /** Starts the client: one fix is posted to the listeners on the main thread. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        int locType = Integer.getInteger("location.type", BDLocation.TypeNetWorkLocation);
        final BDLocation fix = option.needAddress
                ? new BDLocation(locType,
                System.getProperty("location.country", "中国"),
                System.getProperty("location.province", "广东省"),
                System.getProperty("location.city", "深圳市"),
                System.getProperty("location.district", "南山区"))
                : new BDLocation(locType, null, null, null, null);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
