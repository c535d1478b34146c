/*
 * Shows a small popup attached to a farm plot that names the seed planted there and counts down,
 * once a second, the time left until it ripens. The constructor stores the plot bean. onCreate
 * binds the two text views and starts a CountDownTimer from the bean's remaining seconds.
 * onDismiss cancels that timer so ticks stop writing to the view after the popup closes.
 */
package rw.android.com.cyb.widget.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.FarmHomeData;

public class FarmDateDialog extends AttachPopupView {


    /**
     * Plot whose seed name and remaining seconds drive the popup; it is set in the constructor and
     * read in onCreate.
     */
    private FarmHomeData.LandListBean mLandListBean;

    /**
     * Created and started in onCreate, then cancelled and dropped in onDismiss, so one timer lives
     * per showing.
     */
    private CountDownTimer mCountDownTimer;

    private TextView mTv_date;

    public FarmDateDialog(@NonNull Context context, FarmHomeData.LandListBean landListBean) {
        super(context);
        mLandListBean = landListBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_farm_date;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_name = findViewById(R.id.tv_name);
        mTv_date = findViewById(R.id.tv_date);
        tv_name.setText(mLandListBean.getFarmSeedsName());
        // Remaining seconds become milliseconds; with no bean the timer gets zero and shows
        // nothing, though setting the name above already needs a non-null bean.
        mCountDownTimer = new CountDownTimer(mLandListBean != null ? mLandListBean.getRemainSecond() * 1000 : 0, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into hours, minutes and seconds; for example 3725 s
                // gives hour 1, leaving 125, then min 2 and second 5, formatted as "01:02:05".
                int second = (int) (millisUntilFinished / 1000);
                int hour = second / 3600;
                second = second % 3600;
                int min = second / 60;
                second = second % 60;
                second = second % 60;
                String time = getFormatTime(hour, min, second);
                // With three values getFormatTime always returns two colons, so this branch runs
                // and the three parts get hour, minute and second labels.
                if (time.contains(":")) {
                    String[] split = time.split(":");
                    mTv_date.setText(split[0] + "小时" + split[1] + "分" + split[2] + "秒后成熟");
                } else {
                    mTv_date.setText(time);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDismiss() {
        // Cancel comes first so no tick runs after the field is nulled; onFinish is then called by
        // hand and is currently empty.
        mCountDownTimer.cancel();
        mCountDownTimer.onFinish();
        mCountDownTimer = null;
        super.onDismiss();
    }

    /**
     * Joins the values with colons, zero-padding each one below 10 to two digits; values of 10 or
     * more are appended unchanged.
     */
    public String getFormatTime(int... arg) {
        StringBuilder sb = new StringBuilder();
        for (int anArg : arg) {
            if (anArg < 10) {
                sb.append("0").append(anArg).append(":");
            } else {
                sb.append(anArg).append(":");
            }
        }
        // Drops the trailing colon, so at least one value is needed: with none the builder is
        // empty and deleteCharAt(-1) throws.
        return sb.deleteCharAt(sb.length() - 1).toString();
    }
}
