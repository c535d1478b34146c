/*
 * Stand-in for com.tsy.sdk.myokhttp.response.IResponseHandler (MyOkHttp library, not served): what a
 * request's handler receives. onSuccess(Response) runs on OkHttp's thread with a 2xx answer and posts its
 * own results to the main thread; onFailure is always called on the main thread.
 */
package com.tsy.sdk.myokhttp.response;

import okhttp3.Response;

public interface IResponseHandler {

    void onSuccess(Response response);

    void onFailure(int statusCode, String error_msg);
}
