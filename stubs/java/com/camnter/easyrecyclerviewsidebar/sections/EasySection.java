// Stand-in for com.camnter.easyrecyclerviewsidebar.sections.EasySection (CaMnter EasyRecyclerViewSidebar), which
// no registry serves: a sidebar section shown as a letter.
package com.camnter.easyrecyclerviewsidebar.sections;

public class EasySection {

    public String letter;

    public EasySection(String letter) {
        this.letter = letter;
    }
}
