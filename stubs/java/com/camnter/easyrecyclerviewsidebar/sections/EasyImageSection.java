// Stand-in for com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection (CaMnter EasyRecyclerViewSidebar),
// which no registry serves: a sidebar section shown as an image. resId holds the image the section was made with
// (the app passes a picture URL / path, possibly empty); imageType is CIRCLE (2601) or ROUND (2602), the shape
// EasyFloatingImageView gives it.
package com.camnter.easyrecyclerviewsidebar.sections;

public class EasyImageSection extends EasySection {

    public static final int CIRCLE = 2601;
    public static final int ROUND = 2602;

    public String resId;
    public int imageType;

    public EasyImageSection(String resId, int imageType, int position) {
        super("");
        this.resId = resId;
        this.imageType = imageType;
    }
}
