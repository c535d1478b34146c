// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate.chat.EMLocationMessageBody): a location body,
// {"address","latitude","longitude"}.
package com.hyphenate.chat;

import com.google.gson.JsonObject;

/**
 * Unlike the SDK's location body, this stub has no getLatitude or getLongitude.
 */
public class EMLocationMessageBody extends EMMessageBody {
    private final String address;
    private final double latitude;
    private final double longitude;

    public EMLocationMessageBody(String address, double latitude, double longitude) {
        this.address = address == null ? "" : address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    @Override
    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("address", address);
        o.addProperty("latitude", latitude);
        o.addProperty("longitude", longitude);
        return o;
    }
}
