/*
 * Groups three String values behind plain getters and setters; unset fields read back as null.
 */
package rw.android.com.cyb.model;

public class BaseData {

    private String AdvertisingUrl;
    private String AdvertisingType;
    /**
     * JbNumber is kept as a String and never parsed here, so any numeric use needs a conversion by
     * the caller.
     */
    private String JbNumber;

    public String getAdvertisingUrl() {
        return AdvertisingUrl;
    }

    public void setAdvertisingUrl(String AdvertisingUrl) {
        this.AdvertisingUrl = AdvertisingUrl;
    }

    public String getAdvertisingType() {
        return AdvertisingType;
    }

    public void setAdvertisingType(String AdvertisingType) {
        this.AdvertisingType = AdvertisingType;
    }

    public String getJbNumber() {
        return JbNumber;
    }

    public void setJbNumber(String JbNumber) {
        this.JbNumber = JbNumber;
    }
}
