/*
 * Indents the row by adding a 36dp left inset before the item at adapter position 0 only; every
 * other item keeps the offsets it is handed.
 */
package rw.android.com.cyb.widget.decortion;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

public class FarmWareHouseDecoration extends RecyclerView.ItemDecoration {
    int w = ConvertUtils.dp2px(36);


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //第一个添加左边距
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = w;
        }
    }
}
