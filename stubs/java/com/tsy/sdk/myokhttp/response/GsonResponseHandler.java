/*
 * Stand-in for com.tsy.sdk.myokhttp.response.GsonResponseHandler in the project's locally modified copy of
 * MyOkHttp (not served). It keeps the request's AES key (setAes/getAes, set by AppActionImpl.post),
 * decrypts the answer with it (Base64, then AES/ECB/PKCS5Padding; a body that already is JSON is taken as
 * it is) and parses the JSON with Gson into the type argument of the anonymous subclass. Results and
 * failures are delivered on the main thread; a body that cannot be decrypted or parsed reaches
 * onFailure(statusCode, "fail parse gson, body=...").
 */
package com.tsy.sdk.myokhttp.response;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Response;

public abstract class GsonResponseHandler<T> implements IResponseHandler {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Gson GSON = new Gson();

    private final Type mType;
    private String aes;

    public GsonResponseHandler() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new RuntimeException("Missing type parameter.");
        }
        mType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    public final Type getType() {
        return mType;
    }

    public void setAes(String aes) {
        this.aes = aes;
    }

    public String getAes() {
        return aes;
    }

    @Override
    public final void onSuccess(Response response) {
        final int statusCode = response.code();
        String body = null;
        T parsed;
        try {
            body = response.body() == null ? "" : response.body().string();
            String json = decrypt(body);
            parsed = GSON.fromJson(json, mType);
        } catch (Exception e) {
            final String msg = "fail parse gson, body=" + body + " (" + e + ")";
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onFailure(statusCode, msg);
                }
            });
            return;
        }
        final T result = parsed;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onSuccess(statusCode, result);
            }
        });
    }

    /** The JSON of the answer: the body itself when it is JSON, else Base64 + AES/ECB/PKCS5 with the key. */
    private String decrypt(String body) throws Exception {
        String trimmed = body.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[") || aes == null) {
            return trimmed;
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aes.getBytes(), "AES"));
        return new String(cipher.doFinal(Base64.decode(trimmed, Base64.DEFAULT)), UTF8);
    }

    public abstract void onSuccess(int statusCode, T response);
}
