/*
 * Generic request envelope that pairs a payload of any type with a token string, both filled
 * through setters.
 */
package rw.android.com.cyb.net;

public class PostRequest<T> {

    private T Data;//数据源
    private String Token;//请求密钥

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }



}
