/*
 * Base class for HTTP callbacks. Subclasses supply onSuccess. The shared onFailure logs the code
 * and message, then, depending on the code, logs the user out, reports the error to Bugly or shows
 * a toast.
 */
package rw.android.com.cyb.callback;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import rw.android.com.cyb.utils.MyUtils;

public abstract class BaseHttpCallbackListener<T> {
    public abstract Void onSuccess(T result);

    public Void onFailure(int code, String msg) {
        LogUtils.i("code="+code+"-msg="+msg);
        try {
            // Code 7 calls MyUtils.outLogin only when a non-empty "token" is stored in
            // SharedPreferences, so with no stored token this code does nothing.
            if (code==7){
                if(!TextUtils.isEmpty(SPUtils.getInstance().getString("token"))){
                    MyUtils.outLogin();
                }
            }else if (code == 0||code==1||code==2){
                CrashReport.postCatchedException(new Throwable("code="+code+"-msg="+msg));
                if(!TextUtils.isEmpty(msg)){
                    // For codes 0 to 2, a message containing "body", "java" or "net   " is
                    // replaced by the fixed timeout toast, and an empty message shows no toast.
                    if(msg.contains("body")||msg.contains("java")||msg.contains("net   ")){
                        ToastUtils.showShort("网络连接超时，请稍后重试！");
                    }else{
                        ToastUtils.showShort(msg);
                    }
                }
            }else {
                CrashReport.postCatchedException(new Throwable("code="+code+"-msg="+msg));
                if(!TextUtils.isEmpty(msg)){
                    // messages that look like internal errors are not shown
                    if(!msg.contains("body")&&!msg.contains("java")){
                        ToastUtils.showShort(msg);
                    }
                }else{
                    // For every other code, an empty or null message shows the timeout toast,
                    // unlike codes 0 to 2.
                    ToastUtils.showShort("网络连接超时，请稍后重试！");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
