/*
 * Drives a contact list with a side index. Each Contacts row shows an optional selection mark, a
 * name, an image and a header. getSections walks the items once to build the sections and two
 * lookup maps, which getPositionForSection and getSectionForPosition then read, so getSections
 * must run before either lookup. Subclasses fill in setHeaderLogic to decide where headers appear,
 * and can change the image section style through getEasyImageSection.
 */
package rw.android.com.cyb.adapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.camnter.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.camnter.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.camnter.easyrecyclerviewsidebar.helper.EasyRecyclerSectionIndexer;
import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;

import java.util.ArrayList;
import java.util.List;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.Contacts;
import rw.android.com.cyb.utils.GlideUtils;

public class SectionAdapter extends EasyRecyclerViewAdapter implements EasyRecyclerSectionIndexer<EasySection> {

    @SuppressWarnings("all")
    @Override
    public int[] getItemLayouts() {
        // A single layout; getRecycleViewItemType returns 0 for every row, so all rows use it.
        return new int[]{
                R.layout.item_image_section
        };
    }

    @SuppressWarnings("all")
    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder easyRecyclerViewHolder, int position) {
        // A null item leaves the recycled views untouched.
        Contacts resource = (Contacts) getItem(position);
        if (resource == null) {
            return;
        }

        TextView header = (TextView) easyRecyclerViewHolder.findViewById(R.id.section_header_tv);
        ImageView image = (ImageView) easyRecyclerViewHolder.findViewById(R.id.section_iv);
        TextView name = (TextView) easyRecyclerViewHolder.findViewById(R.id.section_name_tv);

        ImageView iv_select = (ImageView) easyRecyclerViewHolder.findViewById(R.id.iv_select);
        // showCheck decides whether the selection icon is shown; select only chooses which icon,
        // so select is ignored while showCheck is false.
        if (resource.showCheck) {
            iv_select.setVisibility(View.VISIBLE);
            iv_select.setImageResource(resource.select ?
                    R.mipmap.group_btn_select :
                    R.mipmap.group_btn_unselect);
        } else {
            iv_select.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(resource.name)) {
            name.setText(resource.name);
        } else {
            name.setText("");
        }
        // A contact without an image id gets a fallback: a userid of "10000" gets the group icon,
        // any other gets the default avatar.
        if (!TextUtils.isEmpty(resource.resId)) {
            GlideUtils.displayNative(image, resource.resId);
        } else {
            if (resource.userid.equals("10000")) {
                GlideUtils.displayNative(image, R.mipmap.im_group_icon);
            } else {
                GlideUtils.displayNative(image, R.drawable.ease_default_avatar);
            }
        }

        // The header is decided last, by the subclass hook.
        setHeaderLogic(resource, header, easyRecyclerViewHolder, position);
    }

    @SuppressWarnings("all")
    public void setHeaderLogic(Contacts resource, TextView tvHeader, EasyRecyclerViewHolder easyRecyclerViewHolder, int position) {

    }

    @Override
    public int getRecycleViewItemType(int position) {
        return 0;
    }

    /**
     * When isTop is false the header text is not read, so callers may pass null.
     */
    public void setHeader(boolean isTop, TextView tvHeader, String header) {
        if (isTop) {
            tvHeader.setText(header);
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }
    }

    /**
     * ArrayList of item's index and header
     * data
     */
    private List<EasySection> easySections;

    /**
     * the map of position and section
     */
    private SparseIntArray sectionOfPosition;

    /**
     * the map of section and position
     */
    private SparseIntArray positionOfSection;

    /**
     * Rebuilds the sections from scratch on each call. section starts as the index of the last
     * section so far. A top item always opens an image section. A letter item opens a new section
     * after an image section or when its letter differs from the last one; otherwise it joins it.
     * For items [top, A, A, B] this gives sections image, A, B, with positionOfSection {0:0, 1:1,
     * 2:3} and sectionOfPosition {0:0, 1:1, 2:1, 3:2}. Only the last section is compared, so a
     * letter that comes back later opens a second section.
     */
    @Override
    public List<EasySection> getSections() {
        this.resetSectionCache();
        int position = 0;
        int itemCount = this.getItemCount();
        // getting section data
        if (itemCount < 1) {
            return this.easySections;
        }
        // traversal list data, setting section data
        do {
            Contacts resource = (Contacts) getItem(position);
            String letter = resource.getHeader();
            int section = this.easySections.size() == 0 ? 0 : this.easySections.size() - 1;
            if (resource.top) {
                // A top item at position 0 takes section 0; any later one takes the index after
                // the last section, which is the index it gets when added.
                section = position == 0 ? section : section + 1;
                this.positionOfSection.put(section, position);
                this.easySections.add(new EasyImageSection(resource.resId, this.getEasyImageSection(), position));
            } else if (section < this.easySections.size()) {
                if (this.easySections.get(section) instanceof EasyImageSection) {
                    this.easySections.add(new EasySection(letter));
                    section = section + 1;
                    this.positionOfSection.put(section, position);
                } else if (this.easySections.get(section).letter.equals(letter) == false) {
                    this.easySections.add(new EasySection(letter));
                    section = section + 1;
                    this.positionOfSection.put(section, position);
                }
            } else {
                // This branch is reached only while the list is empty, which happens only for a
                // non-top item at position 0.
                if (section == 0) {
                    this.easySections.add(new EasySection(letter));
                    this.positionOfSection.put(section, position);
                }
            }
            this.sectionOfPosition.put(position, section);
            position++;
        } while ((itemCount - position) > 0);
        return this.easySections;
    }

    /**
     * Creates the cache on first use and empties it on later calls, so each getSections call
     * starts with no old sections.
     */
    private void resetSectionCache() {
        if (this.easySections == null) {
            this.easySections = new ArrayList<>();
        }
        if (this.easySections.size() > 0) {
            this.easySections.clear();
        }

        if (this.sectionOfPosition == null) {
            this.sectionOfPosition = new SparseIntArray();
        }
        if (this.sectionOfPosition.size() > 0) {
            this.sectionOfPosition.clear();
        }

        if (this.positionOfSection == null) {
            this.positionOfSection = new SparseIntArray();
        }
        if (this.positionOfSection.size() > 0) {
            this.positionOfSection.clear();
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // SparseIntArray returns 0 for a missing key, so an unknown section maps to position 0.
        return this.positionOfSection.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Likewise an unknown position maps to section 0.
        return this.sectionOfPosition.get(position);
    }

    /**
     * Style used for every image section; a subclass can override it to change how those sections
     * are drawn.
     */
    public int getEasyImageSection() {
        return EasyImageSection.ROUND;
    }
}
