/*
 * Popup menu attached to an anchor with three entries. The first opens group creation, the second
 * opens add-friend, and the third starts the QR scan screen for a result. Every tap closes the
 * menu afterwards.
 */
package rw.android.com.cyb.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.core.AttachPopupView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import rw.android.com.cyb.R;
import rw.android.com.cyb.ui.activity.im.AddFriendActivity;
import rw.android.com.cyb.ui.activity.im.group.CreateGroupActivity;

public class FirstMoreDialog extends AttachPopupView implements View.OnClickListener {
    public FirstMoreDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_fist_more;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout ll_tag_1 = findViewById(R.id.ll_tag_1);
        LinearLayout ll_tag_2 = findViewById(R.id.ll_tag_2);
        LinearLayout ll_tag_3 = findViewById(R.id.ll_tag_3);

        ll_tag_1.setOnClickListener(this);
        ll_tag_2.setOnClickListener(this);
        ll_tag_3.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tag_1:
                // Starts from whichever activity is on top, not from this popup's own context.
                ActivityUtils.startActivity(ActivityUtils.getTopActivity(), CreateGroupActivity.class);
                break;
            case R.id.ll_tag_2:
                ActivityUtils.startActivity(ActivityUtils.getTopActivity(), AddFriendActivity.class);
                break;
            case R.id.ll_tag_3:
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                // Started for a result on the hosting Activity, so that Activity's
                // onActivityResult gets the scan under request code 15245; the context must be an
                // Activity or the cast throws.
                ActivityUtils.startActivityForResult((Activity) getContext(), intent, 15245);
                break;
        }
        // Runs after any click, including an id matched by no case.
        dismiss();
    }
}
