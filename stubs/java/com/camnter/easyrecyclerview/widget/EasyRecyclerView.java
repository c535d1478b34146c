// Stand-in for com.camnter.easyrecyclerview.widget.EasyRecyclerView (CaMnter EasyRecyclerView), which no registry
// serves: a RecyclerView that lays its items out with a vertical LinearLayoutManager of its own.
package com.camnter.easyrecyclerview.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class EasyRecyclerView extends RecyclerView {

    private final LinearLayoutManager linearLayoutManager;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        setLayoutManager(linearLayoutManager);
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }
}
