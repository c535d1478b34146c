// Stand-in for com.bigkoo.convenientbanner.holder.Holder (ConvenientBanner 2.1.x), which no registry serves:
// the view holder of one banner page. ConvenientBanner calls initView(itemView) once, right after
// CBViewHolderCreator.createHolder returned the holder (so a subclass's own constructor fields are already set),
// and updateUI(data) each time the page is bound to its item.
package com.bigkoo.convenientbanner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
