// Stand-in for com.bigkoo.convenientbanner.listener.OnPageChangeListener (ConvenientBanner 2.1.x), which no
// registry serves: the banner's RecyclerView scroll events and the index of the page that became current.
package com.bigkoo.convenientbanner.listener;

import android.support.v7.widget.RecyclerView;

public interface OnPageChangeListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
