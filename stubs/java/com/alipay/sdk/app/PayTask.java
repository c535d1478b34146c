// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK), which no registry serves, and for the Alipay app and
// payment service behind it. No payment can be made here: payV2 answers as if the user left the payment
// unfinished, {resultStatus=6001, memo=用户取消, result=""} (not "9000", so nothing is paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Pays orderInfo (an Alipay order string). Called off the main thread, like the real SDK; returns the result
     * map (resultStatus, memo, result).
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Both arguments are ignored; every call gives this same result.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
