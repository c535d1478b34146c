// Stand-in for com.baidu.location.BDAbstractLocationListener (Baidu Location SDK), which no registry serves: receives
// the fixes of a LocationClient, on the main thread.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    /**
     * The SDK class's other, optional callbacks are absent here.
     */
    public abstract void onReceiveLocation(BDLocation location);
}
