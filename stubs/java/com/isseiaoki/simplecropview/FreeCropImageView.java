// Stand-in for com.isseiaoki.simplecropview.FreeCropImageView (bundled in CysionLiu's ImagePicker fork), which no
// registry serves: the crop view type and its crop modes, of which the app uses FREE (a crop frame of any
// proportions) when it configures ImagePicker.setFreeCrop.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FreeCropImageView extends ImageView {

    /**
     * Only FREE here; the library has more modes.
     */
    public enum CropMode {
        FREE
    }

    public FreeCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
