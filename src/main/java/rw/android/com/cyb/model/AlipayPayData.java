/*
 * Carries a single String value through one getter and setter, with no checks on it.
 */
package rw.android.com.cyb.model;

public class AlipayPayData {
    private String AlipayTradeWapPay;

    public String getAlipayTradeWapPay() {
        return AlipayTradeWapPay;
    }

    public void setAlipayTradeWapPay(String AlipayTradeWapPay) {
        this.AlipayTradeWapPay = AlipayTradeWapPay;
    }
}
