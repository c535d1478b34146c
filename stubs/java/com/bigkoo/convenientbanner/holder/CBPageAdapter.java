// Stand-in for the page adapter of ConvenientBanner 2.1.x (com.bigkoo.convenientbanner), which no registry serves:
// the RecyclerView adapter behind ConvenientBanner. It inflates CBViewHolderCreator.getLayoutId(), asks the creator
// for the Holder, calls its initView(itemView) once, and binds pages with updateUI(item). It lives in the holder
// package so it may call Holder's protected initView.
package com.bigkoo.convenientbanner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CBPageAdapter<T> extends RecyclerView.Adapter<Holder<T>> {

    private final CBViewHolderCreator creator;
    private final List<T> data;

    public CBPageAdapter(CBViewHolderCreator creator, List<T> data) {
        this.creator = creator;
        this.data = data;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Holder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
        // Every page fills the banner.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Holder<T> holder = (Holder<T>) creator.createHolder(view);
        holder.initView(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder<T> holder, int position) {
        holder.updateUI(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
