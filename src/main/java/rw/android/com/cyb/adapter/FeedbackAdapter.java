/*
 * Drives the picture grid of the add-feedback screen, where each item is either the add-picture
 * slot or a chosen picture.
 */
package rw.android.com.cyb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.FeedbackImgData;
import rw.android.com.cyb.utils.GlideUtils;
import rw.android.com.cyb.utils.MyUtils;

/**
 * 添加反馈适配器
 */
public class FeedbackAdapter extends BaseQuickAdapter<FeedbackImgData, BaseViewHolder> {

    public FeedbackAdapter() {
        super(R.layout.item_feed_back);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackImgData item) {
        //  添加图片
        if (item.getType()==1) {
            // Type 1 marks the add slot: its delete icon is removed and the fixed add-picture
            // image is shown.
            helper.setGone(R.id.iv_del,false)
                    .setImageResource(R.id.iv_img,R.mipmap.feed_back_add_pic);

        }else {
            // Any other type is a chosen picture, drawn with corners rounded by 5dp converted to
            // pixels for this screen, with its delete icon shown.
            GlideUtils.loadCornersImage(mContext,item.getImg(), MyUtils.dip2px(mContext,5.0F),helper.getView(R.id.iv_img));
            helper.setGone(R.id.iv_del,true);
        }
    }
}
