/*
 * Stand-in for com.tsy.sdk.myokhttp.MyOkHttp (the MyOkHttp library, in the project's locally modified copy),
 * which no registry serves. Written from the callers (MyApplication, AppActionImpl, MainFragment) on the
 * served OkHttp 3.12: get()/post() builders whose results reach the response handler on the main thread.
 * OkHttp's default ProxySelector honours -Dhttp.proxyHost/-Dhttp.proxyPort; no proxy is set here.
 */
package com.tsy.sdk.myokhttp;

import com.tsy.sdk.myokhttp.builder.GetBuilder;
import com.tsy.sdk.myokhttp.builder.PostBuilder;

import okhttp3.OkHttpClient;

public class MyOkHttp {

    private final OkHttpClient mClient;

    public MyOkHttp() {
        this(new OkHttpClient());
    }

    public MyOkHttp(OkHttpClient client) {
        mClient = client != null ? client : new OkHttpClient();
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    /** A POST request with a form body (application/x-www-form-urlencoded). */
    public PostBuilder post() {
        return new PostBuilder(this);
    }

    /** A GET request; params are appended to the URL's query. */
    public GetBuilder get() {
        return new GetBuilder(this);
    }
}
