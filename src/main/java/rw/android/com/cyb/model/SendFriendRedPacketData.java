/*
 * Carries one RedEnvelopeRecordGUID string, returned exactly as set and null until
 * setRedEnvelopeRecordGUID runs.
 */
package rw.android.com.cyb.model;

public class SendFriendRedPacketData {

    private String RedEnvelopeRecordGUID;

    public String getRedEnvelopeRecordGUID() {
        return RedEnvelopeRecordGUID;
    }

    public void setRedEnvelopeRecordGUID(String RedEnvelopeRecordGUID) {
        this.RedEnvelopeRecordGUID = RedEnvelopeRecordGUID;
    }
}
