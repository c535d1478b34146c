/*
 * Spaces a three-column grid by adapter position: the first column gets a right gap only, the
 * middle column both gaps, the last column a left gap only, and every item a top gap of twice the
 * unit.
 */
package rw.android.com.cyb.widget.decortion;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

public class CircleItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * This is the unit gap, 4dp in pixels, which gives an 8dp top gap.
     */
    int w = ConvertUtils.dp2px(4);
    /**
     * A position of -1 matches none of the three remainders, because Java's % keeps the sign, so
     * no offset is set for it.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //由于我们是九宫格，因此只存在取余数为0或1或2这三种情况！
        if (parent.getChildAdapterPosition(view) % 3 == 0) {//说明是第一列，此时要做特殊处理
            outRect.left = 0;
            outRect.right = w;
            outRect.top = w * 2;
        } else if (parent.getChildAdapterPosition(view) % 3 == 1) {
            outRect.left = w;
            outRect.right = w;
            outRect.top = w * 2;
        } else if (parent.getChildAdapterPosition(view) % 3 == 2) {
            outRect.left = w;
            outRect.right = 0;
            outRect.top = w * 2;
        }
    }
}
