// Stand-in for com.camnter.easyrecyclerviewsidebar.helper.EasyRecyclerSectionIndexer (CaMnter
// EasyRecyclerViewSidebar), which no registry serves: what an adapter with sections offers to the sidebar.
package com.camnter.easyrecyclerviewsidebar.helper;

import com.camnter.easyrecyclerviewsidebar.sections.EasySection;

import java.util.List;

public interface EasyRecyclerSectionIndexer<T extends EasySection> {

    List<T> getSections();

    int getPositionForSection(int sectionIndex);

    int getSectionForPosition(int position);
}
