/*
 * Wraps a single String Body, stored and returned as given.
 */
package rw.android.com.cyb.model;

public class RealAccountData {
    private String Body;

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }
}
