/*
 * Generic Serializable holder for a response: a payload of type T, a success flag, a message and
 * an integer status code, each with plain getters and setters.
 */
package rw.android.com.cyb.callback;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    private T Data;
    private boolean Result;
    private String Message;
    /**
     *   返回状态码
     */
    private int StrCode;

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getStrCode() {
        return StrCode;
    }

    public void setStrCode(int strCode) {
        StrCode = strCode;
    }

    @Override
    public String toString() {
        // Falls back to Object's toString, so the fields are not printed.
        return super.toString();
    }
}
