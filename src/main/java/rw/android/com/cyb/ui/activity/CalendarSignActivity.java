/*
 * Sign-in calendar: a month calendar spanning January 2016 to December of the current year, with
 * one selected day. Opening the screen or choosing a day posts that date to getSign, then shows
 * either the returned record or a not-signed message. The sign-in button calls setSign and, on
 * success, reloads the record for the selected day. The challenge button opens a ChallengeDialog
 * whose callback shows a success dialog. An int "type" intent extra decides which bottom control
 * changes visibility.
 */
package rw.android.com.cyb.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hss01248.dialog.StyledDialog;
import com.lxj.xpopup.XPopup;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.weiget.CalendarView;
import com.othershe.calendarview.weiget.WeekView;

import java.util.HashMap;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.CalendarSignListData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.MyUtils;
import rw.android.com.cyb.widget.dialog.ChallengeDialog;

/**
 * 签到页
 */
public class CalendarSignActivity extends BaseActivity {

    @BindView(R.id.iv_last)
    ImageView mIvLast;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_next)
    ImageView mIvNext;
    @BindView(R.id.week_view)
    WeekView mWeekView;
    @BindView(R.id.calendar_view)
    CalendarView mCalendarView;
    @BindView(R.id.ll_date_root)
    LinearLayout mLlDateRoot;
    @BindView(R.id.tv_tz_title)
    TextView mTvTzTitle;
    @BindView(R.id.tv_tz_price)
    TextView mTvTzPrice;
    @BindView(R.id.rl_sign)
    RelativeLayout mRlSign;
    @BindView(R.id.tv_tz_type)
    TextView mTvTzType;
    @BindView(R.id.tv_tz_date)
    TextView mTvTzDate;
    @BindView(R.id.rl_button)
    RelativeLayout mRlButton;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.bt_transparent)
    Button mBtTransparent;
    @BindView(R.id.tv_not_sign)
    TextView mTvNotSign;

    /**
     * Copied from the "type" intent extra; it defaults to 0 when the extra is absent.
     */
    private int mType;
    /**
     * Holds year, month and day at indices 0, 1 and 2, as used to build the calendar ranges and
     * the header text.
     */
    private int[] cDate = CalendarUtil.getCurrentDate();

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(1);
        setToobarTitleText("签到");
        mType = getIntent().getIntExtra("type", 0);
        // The two branches touch different views and neither undoes the other, so the layout's own
        // initial visibility decides the view not named in each branch.
        if (mType == 1) {
            mBtTransparent.setVisibility(View.GONE);
        } else {
            mRlButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_calendar_sign;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mCalendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                // Paging months only changes the header text to year and month; it does not load
                // any record.
                mTvDate.setText(date[0] + "年" + date[1] + "月");
            }
        });
        mCalendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                mTvDate.setText(date.getSolar()[0] + "年" + date.getSolar()[1] + "月");
                // Each choice of day triggers a fresh getSign request for that day.
                loadData(date);
            }
        });
    }

    private void loadData(DateBean date) {
        // Starts from the envelope returned by MyUtils.getTokenData and replaces its data with a
        // single-entry map.
        PostRequest<Object> postRequest = MyUtils.getTokenData();
        Map<String, String> map = new HashMap<>();
        // The parts are joined without zero padding, so a solar array of {y, 3, 7} gives "y-3-7".
        map.put("Getdate", date.getSolar()[0] + "-" + date.getSolar()[1] + "-" + date.getSolar()[2]);
        postRequest.setData(map);
        AppActionImpl.getInstance().getSign(this, postRequest, new BaseHttpCallbackListener<CalendarSignListData>() {
            @Override
            public Void onSuccess(CalendarSignListData data) {
                // Only the success path is handled here; it closes the loading indicator before
                // the views change.
                StyledDialog.dismissLoading(CalendarSignActivity.this);
                // A null model means there is no record for the day: the not-signed text is shown
                // and the record panel hidden, and a record reverses both.
                if (data == null) {
                    mTvNotSign.setVisibility(View.VISIBLE);
                    mRlSign.setVisibility(View.GONE);
                } else {
                    mTvNotSign.setVisibility(View.GONE);
                    mRlSign.setVisibility(View.VISIBLE);
                    // Labels are built by concatenating model values with fixed suffixes, e.g. an
                    // amount of 5 gives "5金币挑战" and a count of 3 gives "+3金币".
                    mTvTzTitle.setText(data.getTzSignInAmount()+"金币挑战");
                    mTvTzPrice.setText("+" + data.getCurrencyCzNumber() + "金币");
                    mTvTzType.setText(data.getIsSignName());
                    mTvTzDate.setText(data.getCreateDate());
                }
                return null;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // With current date {Y, M, D}, the range runs from "2016.1" to "Y.12", the disable range
        // is "2016.10.10" to "Y.M.D", the first page is "Y.M" and today is preselected.
        mCalendarView.setStartEndDate("2016.1", cDate[0] + ".12")
                .setDisableStartEndDate("2016.10.10", cDate[0] + "." + cDate[1] + "." + cDate[2])
                .setInitDate(cDate[0] + "." + cDate[1])
                .setSingleDate(cDate[0] + "." + cDate[1] + "." + cDate[2])
                .init();
        // The current date is read again after init, and the header is then built from that fresh
        // value.
        cDate = CalendarUtil.getCurrentDate();
        mTvDate.setText(cDate[0] + "年" + cDate[1] + "月");
        // Loads the record for the preselected day, so the first request on opening is for today.
        loadData(mCalendarView.getSingleDate());
    }

    /**
     * One handler serves the month arrows and both action buttons, switching on the clicked view's
     * id.
     */
    @OnClick({R.id.iv_last, R.id.iv_next, R.id.iv_qd, R.id.iv_tz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
                mCalendarView.lastMonth();
                break;
            case R.id.iv_next:
                mCalendarView.nextMonth();
                break;
            case R.id.iv_qd://签到
                // Sends the token envelope without adding fields, then reloads the record for the
                // day currently selected, which need not be today.
                AppActionImpl.getInstance().setSign(this, MyUtils.getTokenData(), new BaseHttpCallbackListener<Void>() {
                    @Override
                    public Void onSuccess(Void data) {
                        loadData(mCalendarView.getSingleDate());
                        return null;
                    }
                });
                break;
            case R.id.iv_tz:
                // No request is made here; the dialog's callback only opens the local success
                // dialog.
                new XPopup.Builder(this)
                        .asCustom(new ChallengeDialog(this, new ChallengeDialog.MyOnClickListener() {
                            @Override
                            public void onClick() {
                                showLuckDialog();
                            }
                        }))
                        .show();
                break;
        }
    }

    /**
     * Inflates the shared success layout with a null parent, which is why the lint warning is
     * suppressed, and sets the fixed challenge texts.
     */
    private void showLuckDialog() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.dialog_item_success, null);
        TextView tvText = view.findViewById(R.id.tv_text);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvText.setText("挑战成功");
        tvHint.setText("明天6:40-7:40am记得来签到哦!");
        DialogPlus dialogPlus = MyUtils.showDialogPlus(view, this, Gravity.CENTER, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View v) {
                // Only the btn_submit click dismisses the dialog; any other view id is ignored.
                switch (v.getId()) {
                    case R.id.btn_submit:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialogPlus.show();
    }
}
