/*
 * Stand-in for the MyOkHttp library's request builders (com.tsy.sdk.myokhttp.builder), which no registry
 * serves: url, params and tag shared by the GET and POST builders; enqueue sends through OkHttp and hands
 * the answer to the response handler (see MyCallback).
 */
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {

    protected final MyOkHttp mMyOkHttp;
    protected String mUrl;
    protected Object mTag;
    protected final Map<String, String> mParams = new LinkedHashMap<>();

    OkHttpRequestBuilder(MyOkHttp myOkHttp) {
        mMyOkHttp = myOkHttp;
    }

    @SuppressWarnings("unchecked")
    public T url(String url) {
        mUrl = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addParam(String key, String value) {
        mParams.put(key, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        mTag = tag;
        return (T) this;
    }

    /** Builds the OkHttp request; throws IllegalArgumentException for a missing or bad URL. */
    abstract Request buildRequest();

    public void enqueue(IResponseHandler responseHandler) {
        Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            MyCallback.deliverFailure(responseHandler, 0, e.toString());
            return;
        }
        mMyOkHttp.getOkHttpClient().newCall(request).enqueue(new MyCallback(responseHandler));
    }
}
