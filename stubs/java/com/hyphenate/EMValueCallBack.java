// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate.EMValueCallBack): callback carrying a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
