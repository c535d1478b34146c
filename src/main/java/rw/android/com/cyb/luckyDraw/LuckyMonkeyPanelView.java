/*
 * Draws eight cells around the empty centre of a 3×3 grid and moves one highlight around them on a
 * main-thread Handler. Each tick of mStepRunnable moves the highlight one cell clockwise and posts
 * itself again. While stopping, a step counter runs down and the delay grows toward SLOWEST_DELAY;
 * at zero the runnable stops posting. onMeasure makes each cell a third of the padded area less
 * the gaps, and onLayout places the cells by CELL_POSITION. Detaching cancels pending ticks and
 * resets the running flags.
 */
package rw.android.com.cyb.luckyDraw;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 九宫格抽奖面板：八个 PanelItemView 围成一圈（中间空出），高亮格按顺时针转动。
 * 格子下标从左上角开始顺时针：
 * <pre>
 *   0 1 2
 *   7   3
 *   6 5 4
 * </pre>
 * startGame() 开始转动；tryToStop(position) 后逐渐减速，停在 position 的下一格上
 * （调用方传入的是目标格的前一格，见 SecondFragment），约 1.6 秒内停下。
 */
public class LuckyMonkeyPanelView extends FrameLayout {
    private static final int CELL_COUNT = 8;
    /**
     * 每个格子所在的行、列
     */
    private static final int[][] CELL_POSITION = {
            {0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}
    };
    /**
     * 匀速转动时每格的间隔
     */
    private static final long RUN_DELAY = 60;
    /**
     * 停下前最后一格的间隔
     */
    private static final long SLOWEST_DELAY = 200;
    /**
     * 减速阶段至少走的格数
     */
    private static final int MIN_STOP_STEPS = 5;

    /**
     * Index i is the i-th cell clockwise from the top left, matching the rows of CELL_POSITION.
     */
    private final PanelItemView[] itemViewArr = new PanelItemView[CELL_COUNT];
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 4dp in pixels; applied on each side of every cell inside its third of the grid.
     */
    private final int mGap;

    /**
     * -1 means nothing is lit yet, so the first tick lights cell 0 without clearing any earlier
     * cell.
     */
    private int currentIndex = -1;
    private boolean isGameRunning = false;
    private boolean isTryToStop = false;
    /**
     * mStopSteps is the total length of the current slowdown; mStepsLeft counts down to 0 on the
     * target cell.
     */
    private int mStopSteps;
    private int mStepsLeft;

    private final Runnable mStepRunnable = new Runnable() {
        @Override
        public void run() {
            int preIndex = currentIndex;
            currentIndex = (currentIndex + 1) % CELL_COUNT;
            if (preIndex >= 0) {
                itemViewArr[preIndex].setFocus(false);
            }
            itemViewArr[currentIndex].setFocus(true);
            // Stays 60 ms per cell until a stop is requested. Example with mStopSteps 8: at 7 left
            // the delay is 60 + 140×1/8 = 77 ms, at 1 left 60 + 140×7/8 = 182 ms (integer
            // division).
            long delay = RUN_DELAY;
            if (isTryToStop) {
                // Counted after moving, so the cell lit when the count reaches 0 is the target.
                mStepsLeft--;
                if (mStepsLeft <= 0) {
                    // 停在目标格上
                    isTryToStop = false;
                    isGameRunning = false;
                    // Returning without posting again ends the loop, with the target still lit.
                    return;
                }
                // 越接近目标越慢
                delay = RUN_DELAY + (SLOWEST_DELAY - RUN_DELAY) * (mStopSteps - mStepsLeft) / mStopSteps;
            }
            mHandler.postDelayed(this, delay);
        }
    };

    public LuckyMonkeyPanelView(@NonNull Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyMonkeyPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < CELL_COUNT; i++) {
            PanelItemView itemView = new PanelItemView(context);
            itemView.setFocus(false);
            itemViewArr[i] = itemView;
            addView(itemView);
        }
    }

    /**
     * 八个格子，下标顺序见类注释
     */
    public ItemView[] getItemViewArr() {
        return itemViewArr;
    }

    public boolean isGameRunning() {
        return isGameRunning;
    }

    /**
     * 开始转动；正在转动时忽略
     */
    public void startGame() {
        if (isGameRunning) {
            return;
        }
        isGameRunning = true;
        isTryToStop = false;
        // Clears any queued tick so a single runnable chain runs.
        mHandler.removeCallbacks(mStepRunnable);
        mHandler.postDelayed(mStepRunnable, RUN_DELAY);
    }

    /**
     * 减速并停在 position 的下一格（position 为 7 时停在 0）。
     * 没在转动时直接高亮该格。
     */
    public void tryToStop(int position) {
        // The double modulo keeps the result in 0 to 7 even for negative input. Example: position
        // 7 gives 0; position -2 gives (-1 + 8) % 8 = 7.
        int target = ((position + 1) % CELL_COUNT + CELL_COUNT) % CELL_COUNT;
        // Not running: jump straight to the target with no animation.
        if (!isGameRunning) {
            for (int i = 0; i < CELL_COUNT; i++) {
                itemViewArr[i].setFocus(i == target);
            }
            currentIndex = target;
            return;
        }
        // Example: currentIndex 2 and target 5 give 3 steps, below MIN_STOP_STEPS, so 8 are added
        // for an extra lap (11). Before the first tick, currentIndex -1 and target 5 give (5 + 1 +
        // 8) % 8 = 6 steps, ending on 5.
        int steps = (target - currentIndex + CELL_COUNT) % CELL_COUNT;
        if (steps < MIN_STOP_STEPS) {
            steps += CELL_COUNT;
        }
        mStopSteps = steps;
        mStepsLeft = steps;
        isTryToStop = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // An UNSPECIFIED width takes the given height, or 300dp when both are unspecified.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            width = heightMode == MeasureSpec.UNSPECIFIED
                    ? (int) (300 * getResources().getDisplayMetrics().density) : height;
        }
        // Example: AT_MOST height 600 with width 400 gives 400×400; an UNSPECIFIED height copies
        // the width.
        if (heightMode != MeasureSpec.EXACTLY) {
            // 没有指定高度时为正方形
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(width, height) : width;
        }
        setMeasuredDimension(width, height);
        // Example: width 300px, no padding, gap 4px gives 300 / 3 - 8 = 92px cells; Math.max keeps
        // tiny sizes from going negative.
        int cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / 3 - 2 * mGap);
        int cellHeight = Math.max(0, (height - getPaddingTop() - getPaddingBottom()) / 3 - 2 * mGap);
        for (PanelItemView itemView : itemViewArr) {
            itemView.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int columnWidth = (right - left - getPaddingLeft() - getPaddingRight()) / 3;
        int rowHeight = (bottom - top - getPaddingTop() - getPaddingBottom()) / 3;
        for (int i = 0; i < CELL_COUNT; i++) {
            View itemView = itemViewArr[i];
            // Each cell starts one gap inside its column and row, so with 92px cells a 4px margin
            // is left on every side of the 100px third.
            int l = getPaddingLeft() + CELL_POSITION[i][1] * columnWidth + mGap;
            int t = getPaddingTop() + CELL_POSITION[i][0] * rowHeight + mGap;
            itemView.layout(l, t, l + itemView.getMeasuredWidth(), t + itemView.getMeasuredHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the tick chain so no runnable keeps changing this view after it leaves the window,
        // and clears the flags so startGame can run again.
        mHandler.removeCallbacks(mStepRunnable);
        isGameRunning = false;
        isTryToStop = false;
    }
}
