package rw.android.com.cyb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.FarmCZZlDialogData;

/**
 * 成长之路 task rows: name, progress, reward and whether the reward can be claimed.
 */
public class FarmCZZlDialogAdapter extends BaseQuickAdapter<FarmCZZlDialogData, BaseViewHolder> {

    public FarmCZZlDialogAdapter() {
        super(R.layout.item_farm_czzl_dialog);
    }

    /**
     * A finished task reads "领取" (the dialog claims it on tap), a claimed one "已领取", any other
     * "未完成".
     */
    @Override
    protected void convert(BaseViewHolder helper, FarmCZZlDialogData item) {
        String state;
        // isDone is tested before isGet, so a task with both flags set still reads "领取".
        if (item.isDone()) {
            state = "领取";
        } else if (item.isGet()) {
            state = "已领取";
        } else {
            state = "未完成";
        }
        helper.setText(R.id.tv_name, item.getTaskName())
                .setText(R.id.tv_progress, "进度:" + item.getAlreadyDone() + "/" + item.getLimit())
                .setText(R.id.tv_reward, "奖励:" + item.getGetNum())
                .setText(R.id.tv_state, state);
    }
}
