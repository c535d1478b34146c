// Stand-in for com.camnter.easyrecyclerviewsidebar.EasyFloatingImageView (CaMnter EasyRecyclerViewSidebar), which
// no registry serves: the ImageView of the sidebar's floating indicator, clipped to a circle
// (EasyImageSection.CIRCLE = 2601) or a rounded square (EasyImageSection.ROUND = 2602) as setImageType says.
package com.camnter.easyrecyclerviewsidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;

public class EasyFloatingImageView extends ImageView {

    private int imageType = EasyImageSection.CIRCLE;
    private final Path clip = new Path();

    public EasyFloatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setImageType(int imageType) {
        if (imageType == EasyImageSection.CIRCLE || imageType == EasyImageSection.ROUND) {
            this.imageType = imageType;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        clip.reset();
        if (imageType == EasyImageSection.CIRCLE) {
            clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            float r = Math.min(w, h) / 6f;
            clip.addRoundRect(new RectF(0, 0, w, h), r, r, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
