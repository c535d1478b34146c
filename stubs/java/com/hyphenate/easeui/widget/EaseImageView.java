// Stand-in for the EaseUI 3.x module (com.hyphenate.easeui.widget.EaseImageView): the avatar image view
// (a plain ImageView here), with the helper that shows a user's avatar.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseImageView extends ImageView {

    public EaseImageView(Context context) {
        super(context);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The user's avatar picture, or the default avatar. */
    public void showAvatar(EaseUser user) {
        String url = user == null ? null : user.getAvatar();
        if (TextUtils.isEmpty(url)) {
            setImageResource(R.drawable.ease_default_avatar);
            return;
        }
        try {
            Glide.with(this).load(url).apply(RequestOptions.placeholderOf(R.drawable.ease_default_avatar)
                    .error(R.drawable.ease_default_avatar)).into(this);
        } catch (RuntimeException e) {
            setImageResource(R.drawable.ease_default_avatar);
        }
    }
}
