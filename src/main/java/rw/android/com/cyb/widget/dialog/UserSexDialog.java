/*
 * Bottom popup offering two choices and a cancel; a choice reports an int through OnListener, and
 * every click dismisses the popup.
 */
package rw.android.com.cyb.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;

import rw.android.com.cyb.R;

public class UserSexDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * Null with the one-argument constructor, in which case choosing either option throws in
     * setSex; cancel still works.
     */
    private OnListener mOnListener;

    public UserSexDialog(@NonNull Context context) {
        super(context);
    }

    public UserSexDialog(@NonNull Context context, OnListener onListener) {
        super(context);
        mOnListener = onListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_user_sex;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.stv_man).setOnClickListener(this);
        findViewById(R.id.stv_wuman).setOnClickListener(this);
        findViewById(R.id.stv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Man maps to 1 and wuman to 0, matching the interface doc; cancel falls to default and
        // reports nothing before the shared dismiss.
        switch (view.getId()) {
            case R.id.stv_man:
                setSex(1);
                break;
            case R.id.stv_wuman:
                setSex(0);
                break;
            default:
                break;
        }
        dismiss();
    }

    private void setSex(int sex) {
        mOnListener.onListene(sex);
    }

    /**
     * 性别选择回调：1 男，0 女
     */
    public interface OnListener {
        void onListene(int sex);
    }
}
