/*
 * Builds a panel cell view from an inflated layout holding an overlay, an icon and a title.
 * upDataUi fills the icon through GlideUtils and the title, and records an id. Focus is shown by
 * hiding the overlay, and getFocus reads that visibility back.
 */
package rw.android.com.cyb.luckyDraw;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import rw.android.com.cyb.R;
import rw.android.com.cyb.utils.GlideUtils;

public class PanelItemView extends FrameLayout implements ItemView{

    private View overlay;

    private ImageView mIvItemIcon;

    private TextView mTvItemTitle;

    /**
     * Set only by upDataUi and public, so callers read the item's id straight from the field.
     */
    public String mId;

    public PanelItemView(@NonNull Context context) {
        this(context, null);
    }

    public PanelItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view, so the findViewById lookups below only succeed
        // after this call.
        inflate(context, R.layout.view_panel_item, this);
        overlay = findViewById(R.id.overlay);
        mIvItemIcon = findViewById(R.id.iv_item_icon);
        mTvItemTitle = findViewById(R.id.tv_item_title);
    }

    /**
     * The id is stored even when the icon or title view is missing.
     */
    public void upDataUi(String imageUrl, String title, String id){
        if(mIvItemIcon != null){
            GlideUtils.loadImage(getContext(), imageUrl, mIvItemIcon);
        }
        if(mTvItemTitle != null){
            mTvItemTitle.setText(title);
        }
        mId = id;

    }

    @Override
    public void setFocus(boolean focus) {
        if (overlay != null) {
            // Focused hides the overlay, and INVISIBLE keeps its layout space; unfocused shows it
            // dimming the cell.
            overlay.setVisibility(focus ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public boolean getFocus() {
        if (overlay != null) {
            // Both INVISIBLE and GONE count as focused; with no overlay the view always reports
            // focused.
            return (overlay.getVisibility() != View.VISIBLE);
        }
        return true;
    }
}
