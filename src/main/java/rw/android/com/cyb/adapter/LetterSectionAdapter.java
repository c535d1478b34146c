/*
 * Adds first-letter headers to SectionAdapter's contact list, showing a header on a row only where
 * its letter starts a new run.
 */
package rw.android.com.cyb.adapter;

import android.widget.TextView;

import com.camnter.easyrecyclerview.holder.EasyRecyclerViewHolder;

import rw.android.com.cyb.base.Contacts;

/**
 * 首字母
 */
public class LetterSectionAdapter extends SectionAdapter {


    /**
     * Row 0 always shows its header; each later row compares with the row above. For headers A, A,
     * B the header shows on rows 0 and 2 and is hidden on row 1, so a list sorted by header gets
     * one header per letter.
     */
    @Override
    public void setHeaderLogic(Contacts resource, TextView tvHeader, EasyRecyclerViewHolder easyRecyclerViewHolder, int position) {
        if (position == 0) {
            setHeader(true, tvHeader, resource.getHeader());
        } else {
            Contacts upResource = (Contacts) getItem(position - 1);
            if (!resource.getHeader().equals(upResource.getHeader())) {
                setHeader(true, tvHeader, resource.getHeader());
            } else {
                setHeader(false, tvHeader, null);
            }
        }
    }
}
