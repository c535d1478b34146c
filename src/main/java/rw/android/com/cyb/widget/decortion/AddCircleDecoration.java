/*
 * Gives each item of a three-column grid spacing by its adapter position. The first column gets
 * only a right gap, the middle column gets gaps on both sides, the last column gets only a left
 * gap, and every item gets a top gap of twice the unit.
 */
package rw.android.com.cyb.widget.decortion;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

public class AddCircleDecoration extends RecyclerView.ItemDecoration {
    /**
     * This is the unit gap, 6dp converted to pixels, so each row sits 12dp below the one above and
     * adjacent columns are 6dp apart.
     */
    int w = ConvertUtils.dp2px(6);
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
