// Stand-in for com.camnter.easyrecyclerview.holder.EasyRecyclerViewHolder (CaMnter EasyRecyclerView), which no
// registry serves: a RecyclerView.ViewHolder that finds (and caches) views of its item by id, and the item
// click listener interface EasyRecyclerViewAdapter reports to.
package com.camnter.easyrecyclerview.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class EasyRecyclerViewHolder extends RecyclerView.ViewHolder {

    /** Item click: the clicked item view and its adapter position. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final SparseArray<View> views = new SparseArray<>();

    public EasyRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /** The view with this id inside the item (or the item itself), or null. */
    public View findViewById(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            if (v != null) {
                views.put(id, v);
            }
        }
        return v;
    }
}
