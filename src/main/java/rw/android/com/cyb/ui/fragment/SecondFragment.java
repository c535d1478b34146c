/*
 * Shows a lucky-draw panel. initData fetches the prize list and writes each prize's picture, name
 * and GUID into the panel's item views. The action button then asks the server for a draw result
 * and matches its GUID against the GUIDs held by the panel items to choose where the spin stops.
 * About 3 seconds after the spin starts the panel is told to stop, and 2 seconds later the winning
 * slot is focused, the prize dialog opens and the button is enabled again. mData and mLuckdrawData
 * are shared between these callbacks, and a draw is refused until mData is set. The other icons
 * open the sign-in calendar or the prize history.
 */
package rw.android.com.cyb.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;

import java.util.List;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseFragment;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.luckyDraw.ItemView;
import rw.android.com.cyb.luckyDraw.LuckyMonkeyPanelView;
import rw.android.com.cyb.luckyDraw.PanelItemView;
import rw.android.com.cyb.model.LuckdrawData;
import rw.android.com.cyb.model.LuckdrawListData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.ui.activity.CalendarSignActivity;
import rw.android.com.cyb.ui.activity.MyPrizeHistoryListActivity;
import rw.android.com.cyb.utils.MyUtils;

public class SecondFragment extends BaseFragment {
    @BindView(R.id.iv_qd)
    ImageView mIvQd;
    @BindView(R.id.tv_qd_history)
    TextView mTvQdHistory;
    @BindView(R.id.iv_my_prize_history)
    ImageView mIvMyPrizeHistory;
    @BindView(R.id.btn_action)
    Button mBtnAction;
    @BindView(R.id.lmpv_view)
    LuckyMonkeyPanelView mLmpvView;

    /**  奖品选项列表  */
    private List<LuckdrawListData> mData;
    /**
     * Holds the last draw result. showLuckDialog reads it, and it stays set between draws, so the
     * dialog always shows the newest award.
     */
    private LuckdrawData mLuckdrawData;
    /**
     * Holds the slot index passed to tryToStop. It is one slot before the winning slot, and wraps
     * to 7 when the winner is slot 0.
     */
    int mPosition = 0;
    private Intent mIntent;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static SecondFragment newInstance() {
        Bundle bundle = new Bundle();
        SecondFragment secondFragment = new SecondFragment();
        secondFragment.setArguments(bundle);
        return secondFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.a_fragment_second;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Loads the prize list with the stored token. On success the list is reordered and copied
        // slot by slot into the panel.
        AppActionImpl.getInstance().getLuckdrawList(getActivity(), MyUtils.getTokenData(), new BaseHttpCallbackListener<List<LuckdrawListData>>() {
            @Override
            public Void onSuccess(List<LuckdrawListData> data) {
                mData = data;
                ItemView[] itemViewArr = mLmpvView.getItemViewArr();
                // Moves the entry at index 7 to the front, then drops the last entry. With exactly
                // eight prizes p0..p7 the list becomes p7,p0..p6, a right rotation by one. Index 7
                // must exist.
                mData.add(0, mData.get(7));
                mData.remove(mData.size() - 1);
                // Fills one item per panel slot, so the list needs at least as many entries as the
                // panel has item views. Each item's GUID goes to both setTag and upDataUi, and
                // getluckyDrawResults later compares the draw result with each item's mId.
                for (int i = 0; i < itemViewArr.length; i++) {
                    LuckdrawListData luckdrawListData = mData.get(i);
                    PanelItemView itemView = (PanelItemView) itemViewArr[i];
                    itemView.setTag(luckdrawListData.getLuckdrawGUID());
                    itemView.upDataUi(luckdrawListData.getLuckdrawPic(), luckdrawListData.getLuckdrawName(),luckdrawListData.getLuckdrawGUID());
                }
                return null;
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * iv_qd and tv_qd_history open the same calendar screen, with extra "type" set to 0 or 1. The
     * prize icon opens the history list, and btn_action starts a draw.
     */
    @OnClick({R.id.iv_qd, R.id.tv_qd_history, R.id.iv_my_prize_history, R.id.btn_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qd:
                mIntent = new Intent(getActivity(), CalendarSignActivity.class);
                mIntent.putExtra("type",0);
                ActivityUtils.startActivity(getActivity(), mIntent);
            break;
            case R.id.tv_qd_history:
                mIntent = new Intent(getActivity(), CalendarSignActivity.class);
                mIntent.putExtra("type",1);
                ActivityUtils.startActivity(getActivity(), mIntent);
                break;
            case R.id.iv_my_prize_history:
                ActivityUtils.startActivity(getActivity(), MyPrizeHistoryListActivity.class);
                break;
            case R.id.btn_action:
                // The button stays disabled until the draw finishes or fails.
                mBtnAction.setEnabled(false);
                // mData is only set in initData's success callback, so no draw request is sent
                // before the prize list has loaded.
                if (mData != null) {
                    getluckyDrawResults();
                } else {
                    mBtnAction.setEnabled(true);
                    ToastUtils.showShort("没有获取到抽奖列表！");
                }
                break;
        }
    }
    /**
     * Requests a draw result. If the prize is on the panel, the spin is animated before the prize
     * is shown. A failed request re-enables the button.
     */
    private void getluckyDrawResults() {
        AppActionImpl.getInstance().getLuckDraw(getActivity(), MyUtils.getTokenData(), new BaseHttpCallbackListener<LuckdrawData>() {
            @Override
            public Void onSuccess(LuckdrawData data) {
                mLuckdrawData = data;
                ItemView[] itemViewArr = mLmpvView.getItemViewArr();
                // Runs a linear search for the first item whose mId equals the result's GUID.
                // select stays -1 if there is no match.
                int select = -1;
                for (int i = 0; i < itemViewArr.length; i++) {
                    PanelItemView panelItemView = (PanelItemView) itemViewArr[i];
                    if (mLuckdrawData.getLuckdrawGUID().equals(panelItemView.mId)) {
                        select = i;
                        break;
                    }
                }
                // the drawn prize is not on the panel: it is shown without a spin
                if (select == -1) {
                    showLuckDialog();
                    mBtnAction.setEnabled(true);
                    return null;
                }
                final PanelItemView itemView = (PanelItemView) itemViewArr[select];
                // Example: a winner at slot 3 gives mPosition 2, and a winner at slot 0 wraps to
                // 7. itemView is taken before select is decremented, so it still points at the
                // winner.
                if (select == 0) {
                    mPosition = 7;
                } else {
                    mPosition = --select;
                }
                // The spin and its two timed steps only run when no game is already running.
                if (!mLmpvView.isGameRunning()) {
                    mLmpvView.startGame();
                    // After 3000 ms the panel is asked to stop at mPosition. After a further 2000
                    // ms the result is shown, so the dialog appears about 5 s after the spin
                    // begins.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A null button means the views were unbound while waiting, so nothing
                            // further is touched; the second wait checks the same.
                            if (mBtnAction != null) {
                                LogUtils.i(mPosition);
                                mLmpvView.tryToStop(mPosition);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mBtnAction == null) {
                                            return;
                                        }
                                        // If the winner is not yet focused, it gets focus and the
                                        // slot before mPosition loses it. With mPosition 2 that is
                                        // slot 1; with mPosition 0 it wraps to slot 7.
                                        if (!itemView.getFocus()) {
                                            itemView.setFocus(true);
                                            if (mPosition == 0) {
                                                mLmpvView.getItemViewArr()[7].setFocus(false);
                                            } else {
                                                mLmpvView.getItemViewArr()[mPosition -1].setFocus(false);
                                            }
                                        }
                                        showLuckDialog();
                                        mBtnAction.setEnabled(true);
                                    }
                                }, 2000);
                            }
                        }
                    }, 3000);
                }
                return null;
            }

            @Override
            public Void onFailure(int code, String msg) {
                // Re-enables the button before the base failure handling, so a failed draw can be
                // tried again.
                mBtnAction.setEnabled(true);
                return super.onFailure(code, msg);
            }
        });
    }
    /**
     * Shows the last result's award text in a centered dialog. Nothing is shown until a result has
     * been received, and only a click on btn_submit closes the dialog.
     */
    private void showLuckDialog() {
        if (mLuckdrawData != null){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_item_success, null);
            TextView tvText = view.findViewById(R.id.tv_text);
            TextView tvHint = view.findViewById(R.id.tv_hint);
            tvText.setText(mLuckdrawData.getAward());
            tvHint.setText("恭喜您中奖了");
            MyUtils.showDialogPlus(view, getActivity(), Gravity.CENTER, new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View v) {
                    if (v.getId() == R.id.btn_submit){
                        dialog.dismiss();
                    }
                }
            }).show();
        }
    }

}
