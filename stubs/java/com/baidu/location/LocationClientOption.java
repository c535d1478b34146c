// Stand-in for com.baidu.location.LocationClientOption (Baidu Location SDK), which no registry serves: the request
// options of a LocationClient. Only the address option is kept: without it a fix carries no address parts.
package com.baidu.location;

public class LocationClientOption {

    boolean needAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.needAddress = isNeedAddress;
    }
}
