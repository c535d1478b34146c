/*
 * Stand-in for the MyOkHttp library's OkHttp callback (not served): a network failure reaches the handler
 * as onFailure(0, exception text), a non-2xx answer as onFailure(code, "fail status=<code>"); a 2xx answer
 * goes to the handler's onSuccess(Response), which parses it and posts the result to the main thread.
 */
package com.tsy.sdk.myokhttp.builder;

import android.os.Handler;
import android.os.Looper;

import com.tsy.sdk.myokhttp.response.IResponseHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MyCallback implements Callback {

    private final IResponseHandler mResponseHandler;

    public MyCallback(IResponseHandler responseHandler) {
        mResponseHandler = responseHandler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        deliverFailure(mResponseHandler, 0, e.toString());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (response.isSuccessful()) {
                mResponseHandler.onSuccess(response);
            } else {
                deliverFailure(mResponseHandler, response.code(), "fail status=" + response.code());
            }
        } finally {
            response.close();
        }
    }

    /** Runs handler.onFailure(code, msg) on the main thread. */
    public static void deliverFailure(final IResponseHandler handler, final int code, final String msg) {
        if (handler == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(code, msg);
            }
        });
    }
}
