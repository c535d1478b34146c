// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate.EMCallBack): result callback of asynchronous calls.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
