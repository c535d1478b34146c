// Stand-in for com.baidu.location.BDLocation (Baidu Location SDK), which no registry serves: one location fix.
// Made by the LocationClient stand-in; the app reads its type and address parts.
package com.baidu.location;

public class BDLocation {

    /** A GPS fix. */
    public static final int TypeGpsLocation = 61;

    /** A fix computed offline, on the device. */
    public static final int TypeOffLineLocation = 66;

    /** A fix computed from the network (cell / Wi-Fi). */
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final String country;
    private final String province;
    private final String city;
    private final String district;

    /**
     * Package-private here; the SDK's BDLocation also has a public no-argument constructor.
     */
    BDLocation(int locType, String country, String province, String city, String district) {
        this.locType = locType;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public int getLocType() {
        return locType;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
