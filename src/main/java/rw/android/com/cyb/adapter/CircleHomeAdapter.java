package rw.android.com.cyb.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.CircleHomeData;
import rw.android.com.cyb.utils.GlideUtils;
import rw.android.com.cyb.widget.decortion.CircleItemDecoration;

/**
 * 朋友圈动态：avatar, name, text, a three-column picture grid, time, likes and comments. The
 * avatar, like, comment and delete views are child-click targets handled by CircleHomeActivity.
 */
public class CircleHomeAdapter extends BaseQuickAdapter<CircleHomeData.CircleMessageListBean, BaseViewHolder> {

    public CircleHomeAdapter() {
        super(R.layout.item_circle_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleHomeData.CircleMessageListBean item) {
        GlideUtils.loadImage(mContext, item.getUserPic(), helper.getView(R.id.iv_portrait));
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_content, item.getCircleContent())
                .setGone(R.id.tv_content, !TextUtils.isEmpty(item.getCircleContent()))
                .setText(R.id.tv_time, item.getDayTimes())
                // isDZ 1: the viewer already liked this post.
                .setImageResource(R.id.iv_hot, item.getIsDZ() == 1 ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off)
                // isDelete 1: the post is the viewer's own and may be deleted.
                .setGone(R.id.tv_del, item.getIsDelete() == 1)
                .addOnClickListener(R.id.iv_portrait)
                .addOnClickListener(R.id.iv_hot)
                .addOnClickListener(R.id.iv_comment)
                .addOnClickListener(R.id.tv_del);

        // CirclePic holds the picture URLs separated by commas; an empty value hides the grid.
        List<String> pics = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getCirclePic())) {
            // Blank pieces are dropped, e.g. "a.jpg, ,b.jpg," gives two pictures.
            for (String pic : item.getCirclePic().split(",")) {
                if (!TextUtils.isEmpty(pic.trim())) {
                    pics.add(pic.trim());
                }
            }
        }
        RecyclerView rlvImg = helper.getView(R.id.rlv_img);
        // The grid is set up once per row view; recycled rows keep their adapter and decoration.
        PicAdapter picAdapter = (PicAdapter) rlvImg.getAdapter();
        // The cast assumes rlv_img only ever holds a PicAdapter. Adding the decoration only here
        // stops spacing from stacking up on every bind.
        if (picAdapter == null) {
            rlvImg.setLayoutManager(new GridLayoutManager(mContext, 3));
            rlvImg.addItemDecoration(new CircleItemDecoration());
            picAdapter = new PicAdapter();
            rlvImg.setAdapter(picAdapter);
        }
        // Replaces the list even when it is empty, so a recycled row drops the previous post's
        // pictures.
        picAdapter.setNewData(pics);
        helper.setGone(R.id.rlv_img, !pics.isEmpty());

        // Likes are listed by nickname, comments one per line as "nickname：text".
        StringBuilder hot = new StringBuilder();
        // A null like or comment list counts as empty. Two likes read "A，B".
        if (item.getHotList() != null) {
            for (CircleHomeData.CircleMessageListBean.CircleCommentListBean bean : item.getHotList()) {
                if (hot.length() > 0) {
                    hot.append("，");
                }
                hot.append(bean.getNickName());
            }
        }
        StringBuilder comment = new StringBuilder();
        if (item.getCommentList() != null) {
            for (CircleHomeData.CircleMessageListBean.CircleCommentListBean bean : item.getCommentList()) {
                if (comment.length() > 0) {
                    comment.append("\n");
                }
                comment.append(bean.getNickName()).append("：").append(bean.getCircleContent());
            }
        }
        // tv_hot is hidden when nobody liked, so the "♥ " prefix never shows alone.
        helper.setText(R.id.tv_hot, "♥ " + hot)
                .setGone(R.id.tv_hot, hot.length() > 0)
                .setText(R.id.tv_comment, comment.toString())
                .setGone(R.id.tv_comment, comment.length() > 0);
    }

    /**
     * One picture of a post's grid.
     */
    static class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        PicAdapter() {
            super(R.layout.item_circle_pic);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            GlideUtils.loadImage(mContext, item, helper.getView(R.id.iv_img));
        }
    }
}
