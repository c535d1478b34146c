/*
 * Lists feedback messages, each row showing the sender's portrait, name, date and the question
 * text led by a reply-state tag. The tag and its colour come from the status field, and SpanUtils
 * builds the styled text straight into the row's TextView.
 */
package rw.android.com.cyb.adapter;

import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.FeedbackListData;
import rw.android.com.cyb.utils.GlideUtils;

/**
 * 反馈消息适配器
 */
public class FeedbackListAdapter extends BaseQuickAdapter<FeedbackListData,BaseViewHolder>{

    public FeedbackListAdapter(){
        super(R.layout.item_feed_back_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackListData item) {
        // The portrait loads asynchronously through GlideUtils, while the name and date are set at
        // once.
        GlideUtils.loadImage(mContext,item.getUserPic(),helper.getView(R.id.iv_portrait));
        helper.setText(R.id.tv_name,item.getUserName())
                .setText(R.id.tv_date,item.getCreateDate());
        //  判断状态（"0":未回复，"1":已回复）
        if (item.getStatus()==0){
            // SpanUtils styles the most recently appended text, so the colour and bold apply only
            // to the tag, and the question detail that follows keeps the view's own style.
            SpanUtils.with(helper.getView(R.id.tv_text))
                    .append("[未回复]")
                    .setForegroundColor(ContextCompat.getColor(mContext,R.color.rgb_333333))
                    .setBold()
                    .append(item.getQuestionDetial())
                    .create();
        }else {
            // Any status other than 0 takes this branch, so a value such as 2 also shows the
            // replied tag in the green colour.
            SpanUtils.with(helper.getView(R.id.tv_text))
                    .append("[已回复]")
                    .setForegroundColor(ContextCompat.getColor(mContext,R.color.rgb_01C471))
                    .setBold()
                    .append(item.getQuestionDetial())
                    .create();
        }

    }
}
