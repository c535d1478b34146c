package rw.android.com.cyb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;

/**
 * 会员等级说明：one row per level name MyUtils.getTextData gives ("VIP0" to "VIP8"), with what it
 * takes to reach that level.
 */
public class VIPListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * What each level needs, by level number; the same thresholds VIPListActivity's hints name.
     */
    private static final String[] REQUIRE = {"注册会员", "注册实名认证通过", "荣耀值≥10点", "荣耀值≥20点", "荣耀值≥40点",
            "荣耀值≥200点", "荣耀值≥500点", "荣耀值≥800点", "荣耀值≥1200点"};

    public VIPListAdapter() {
        super(R.layout.item_vip_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The level number is the digits after "VIP".
        int level = -1;
        try {
            // "VIP3" parses to 3 and reads "荣耀值≥20点". A name that does not parse stays at -1. Any
            // level outside 0 to 8 shows empty text.
            level = Integer.parseInt(item.replace("VIP", ""));
        } catch (NumberFormatException ignored) {
        }
        helper.setText(R.id.tv_name, item)
                .setText(R.id.tv_text, level >= 0 && level < REQUIRE.length ? REQUIRE[level] : "");
    }
}
