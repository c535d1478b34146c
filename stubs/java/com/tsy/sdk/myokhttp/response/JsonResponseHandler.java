/*
 * Stand-in for com.tsy.sdk.myokhttp.response.JsonResponseHandler (MyOkHttp library, not served), as
 * MainFragment uses it: a 2xx body that is a JSON object goes to onSuccess(int, JSONObject), an array to
 * onSuccess(int, JSONArray), both on the main thread; anything else reaches
 * onFailure(statusCode, "fail parse jsonobject, body=...").
 */
package com.tsy.sdk.myokhttp.response;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Response;

public abstract class JsonResponseHandler implements IResponseHandler {

    @Override
    public final void onSuccess(Response response) {
        final int statusCode = response.code();
        String body = null;
        Runnable delivery;
        try {
            body = response.body() == null ? "" : response.body().string().trim();
            if (body.startsWith("{")) {
                final JSONObject object = new JSONObject(body);
                delivery = new Runnable() {
                    @Override
                    public void run() {
                        onSuccess(statusCode, object);
                    }
                };
            } else if (body.startsWith("[")) {
                final JSONArray array = new JSONArray(body);
                delivery = new Runnable() {
                    @Override
                    public void run() {
                        onSuccess(statusCode, array);
                    }
                };
            } else {
                throw new IllegalStateException("not json");
            }
        } catch (Exception e) {
            final String msg = "fail parse jsonobject, body=" + body;
            delivery = new Runnable() {
                @Override
                public void run() {
                    onFailure(statusCode, msg);
                }
            };
        }
        new Handler(Looper.getMainLooper()).post(delivery);
    }

    public void onSuccess(int statusCode, JSONObject response) {
    }

    public void onSuccess(int statusCode, JSONArray response) {
    }
}
