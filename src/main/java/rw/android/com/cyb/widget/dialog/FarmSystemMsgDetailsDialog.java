/*
 * Centered popup that shows one system bulletin in full. onCreate binds the title and body views
 * and requests the bulletin detail by the id from the constructor. On success it sets the title
 * and renders the HTML body. The close icon dismisses it, and width is capped at 340dp.
 */
package rw.android.com.cyb.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.FarmSystemMsgDialogData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.MyUtils;

public class FarmSystemMsgDetailsDialog extends CenterPopupView {

    public FarmSystemMsgDetailsDialog(@NonNull Context context, String id) {
        super(context);
        mId = id;
    }

    private TextView mRlv_title;

    private TextView mTv_text;

    /**
     * Bulletin id from the list item, sent as the "Id" field of the detail request.
     */
    private String mId;

    @Override
    protected void onCreate() {
        super.onCreate();
        mRlv_title = findViewById(R.id.rlv_title);
        mTv_text = findViewById(R.id.tv_text);
        PostRequest tokenData = MyUtils.getTokenData();
        Map<String, String> map = new HashMap<>();
        map.put("Id", mId);
        tokenData.setData(map);
        AppActionImpl.getInstance().systemBulletinDetial(((Activity) getContext()), tokenData, new BaseHttpCallbackListener<FarmSystemMsgDialogData>() {
            @Override
            public Void onSuccess(FarmSystemMsgDialogData farmSystemMsgDialogData) {
                mRlv_title.setText(farmSystemMsgDialogData.getTitle());
                // Html.fromHtml turns the body's markup into styled text instead of showing raw
                // tags.
                mTv_text.setText(Html.fromHtml(farmSystemMsgDialogData.getBodyContent()));
                return null;
            }
        });

        findViewById(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        // dip2px turns 340dp into pixels for the current screen density, so the cap is the same
        // physical width on any device.
        return MyUtils.dip2px(getContext(), 340);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_farm_system_msg_details;
    }
}
