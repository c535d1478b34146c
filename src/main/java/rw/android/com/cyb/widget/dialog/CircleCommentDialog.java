/*
 * Bottom popup for writing a comment on one circle post, identified by the GUID given to the
 * constructor. Both the keyboard's send action and the submit button trim the text. Blank text
 * shows a prompt; otherwise the text goes to setData, which posts the comment. On success setData
 * notifies the listener and closes the popup.
 */
package rw.android.com.cyb.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;

import rw.android.com.cyb.R;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.net.AppActionImpl;

public class CircleCommentDialog extends BottomPopupView {

    /**
     * Both fields stay null with the one-argument constructor, and setData uses them without a
     * check.
     */
    private String mCircleGUID;
    private OnListener mListener;

    public CircleCommentDialog(@NonNull Context context) {
        super(context);
    }

    public CircleCommentDialog(@NonNull Context context, String circleGUID, OnListener listener) {
        super(context);
        mCircleGUID = circleGUID;
        mListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText et_text = findViewById(R.id.et_text);
        SuperTextView btn_submit = findViewById(R.id.btn_submit);
        // The multi-line flag, together with setSingleLine(false), lets the text wrap over several
        // lines.
        et_text.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        et_text.setSingleLine(false);
        et_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // The IME send action checks for blank text and shows a toast, as the button
                    // does.
                    if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                        setData(et_text.getText().toString().trim());
                    } else {
                        ToastUtils.showShort("请输入内容！");
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // of it still runs.
                return false;
            }
        });
        btn_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(et_text.getText().toString().trim())) {
                    setData(et_text.getText().toString().trim());
                } else {
                    ToastUtils.showShort("请输入内容！");
                }
            }
        });
    }

    private void setData(String text) {

        // Sends the trimmed text, the circle id and a fixed "0" argument. Only success is handled
        // here; failure goes to the callback's default handling.
        AppActionImpl.getInstance().circlecomments((Activity) getContext(), text, mCircleGUID, "0", new BaseHttpCallbackListener<Void>() {

            @Override
            public Void onSuccess(Void aVoid) {
                mListener.onListene();
                dismiss();
                return null;
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_circle_comment;
    }

    public interface OnListener {
        void onListene();
    }
}
