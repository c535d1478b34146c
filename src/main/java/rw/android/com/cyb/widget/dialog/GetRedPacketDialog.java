/*
 * Centered popup, 240dp wide, that shows a red packet amount set through setText and closes on its
 * back icon.
 */
package rw.android.com.cyb.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import rw.android.com.cyb.R;
import rw.android.com.cyb.utils.MyUtils;

public class GetRedPacketDialog extends CenterPopupView {

    /**
     * Looked up in the constructor so setText can be called right after the popup is built.
     */
    private final TextView tv_price;

    public GetRedPacketDialog(@NonNull Context context) {
        super(context);
        tv_price = findViewById(R.id.tv_price);
        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_get_red_packet;
    }

    @Override
    protected int getMaxWidth() {
        return MyUtils.dip2px(getContext(), 240);
    }

    /**
     * If the price view wasn't found the update is skipped.
     */
    public void setText(String text){
        if (tv_price!=null){
            tv_price.setText(text);
        }
    }
}
