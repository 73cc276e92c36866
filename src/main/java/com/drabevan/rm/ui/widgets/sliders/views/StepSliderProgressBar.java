/*
 * Draws a horizontal bar split into equal cells, one for each value from a minimum to a maximum in
 * fixed steps. Touching or dragging selects the cell under the finger and fills the bar up to and
 * including that cell. setupStepConfig builds the value array. The width helpers then turn a touch
 * X into a cell index, and onDraw paints the background, the fill and the dividers from the shared
 * selected index, where -1 means nothing is selected. The listener hears each change while the
 * finger is down, and the final index on release or on a programmatic set with callbacks enabled.
 */
package com.drabevan.rm.ui.widgets.sliders.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;

/**
 * 刻度进度条
 */
public class StepSliderProgressBar extends View {

    /**
     * Both methods get the cell index, which is -1 when nothing is selected, and the value from
     * getCurStepValue, which is -1 in that case.
     */
    public interface OnStepProgressChangedCallback {
        /**
         * 停止拖动回调
         *
         * @param progress 刻度
         * @param value    当前刻度对应的值
         */
        void onStepEndChanged(int progress, float value);

        /**
         * 拖动中回调
         *
         * @param newProgress 新刻度
         * @param newValue    新刻度对应的值
         */
        void onStepTouchChanged(int newProgress, float newValue);
    }

    private static final String TAG = "StepSliderProgressBar";

    private static final int COLOR_BACKGROUND = Color.parseColor("#F3F3F3");
    private static final int COLOR_PROGRESS = Color.parseColor("#7096E5");
    private static final int COLOR_DIVISION_DARK = Color.parseColor("#999999");
    /**
     * Same as the background color, so dividers inside the filled part stand out against the fill
     * color.
     */
    private static final int COLOR_DIVISION_LIGHT = Color.parseColor("#F3F3F3");

    private static final int SIZE_VIEW_HEIGHT = RMUIPixelUtil.dp2px(40);
    private static final int SIZE_DIVISION_WIDTH = RMUIPixelUtil.dp2px(0.5f);
    /**
     * Inset at both top and bottom, so each divider is shorter than the bar by twice this amount.
     */
    private static final int SIZE_DIVISION_HEIGHT_PADDING = RMUIPixelUtil.dp2px(4);

    private static final int DEFAULT_UNSELECTED_INDEX = -1;

    /**
     * 刻度（步长）最小值
     */
    private float stepValueMin = 0;
    /**
     * 刻度（步长）最大值
     */
    private float stepValueMax = 0;
    /**
     * 刻度（步长）
     */
    private float stepValueStep = 0;

    /**
     * 刻度值数组
     */
    private float[] stepValueArr = new float[0];

    /**
     * 当前选中刻度索引进度
     */
    private int stepIndexProgress = DEFAULT_UNSELECTED_INDEX;


    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint divisionPaint;

    private OnStepProgressChangedCallback onStepProgressChangedCallback;

    public StepSliderProgressBar(Context context) {
        super(context);
        init(context);
    }

    public StepSliderProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StepSliderProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 根据当前X坐标计算刻度
     */
    private int calStepProgress(float progressX) {
        // A touch at or left of the start selects nothing rather than cell 0.
        if (progressX <= 0) {
            return DEFAULT_UNSELECTED_INDEX;
        }

        // Only zero when the measured width is zero, as before layout, which would otherwise
        // divide by zero below.
        if (getStepItemWidth() == 0) {
            return DEFAULT_UNSELECTED_INDEX;
        }

        if (stepValueArr.length == 0) {
            return DEFAULT_UNSELECTED_INDEX;
        }

        // Takes the floor of X over the cell width and clamps it to the last cell, so touches past
        // the right edge keep that cell. For example, a width of 300 with 3 cells gives 100 each:
        // X 250 yields 2, and X 350 yields 3, clamped to 2.
        int newIndex = (int) (progressX / getStepItemWidth());
        if (newIndex >= stepValueArr.length) {
            newIndex = stepValueArr.length - 1;
        }
        return newIndex;
    }

    /**
     * 绘制背景
     */
    private void drawBackground(Canvas canvas, int width, int height) {
        canvas.drawRect(0, 0, width, height, backgroundPaint);
    }

    /**
     * 绘制刻度分割线
     */
    private void drawStepDivision(Canvas canvas, int width, int height) {
        // Translations build up across the loop, so the matrix is saved here and restored at the
        // end to leave the canvas as it was.
        canvas.save();
        int stepCount = getStepCount();
        float stepItemWidth = getStepItemWidth();

        float progressEndX;
        if (stepIndexProgress == DEFAULT_UNSELECTED_INDEX) {
            // -2 lies below every divider offset, since none is negative, so all dividers draw
            // dark.
            progressEndX = -2;
        } else {
            // Right edge of the fill, computed the same way as the loop's offsets, so the divider
            // on that edge compares equal.
            progressEndX = (stepIndexProgress + 1) * getStepItemWidth();
        }

        //第一个是起始点，不绘制
        for (int i = 0; i < stepCount - 1; i++) {
            float baseOffset = (i + 1) * stepItemWidth;
            // Shifts the origin one cell right on each pass, so each divider is drawn at x 0 of
            // the shifted canvas.
            canvas.translate(stepItemWidth, 0);

            // Dividers inside the fill are light, the one on its edge is hidden, and those beyond
            // are dark. For example, with 3 cells of 100 and index 0 the end is 100: the divider
            // at 100 is transparent and the one at 200 is dark.
            if (baseOffset < progressEndX) {
                divisionPaint.setColor(COLOR_DIVISION_LIGHT);
            } else if (baseOffset == progressEndX) {
                divisionPaint.setColor(Color.TRANSPARENT);
            } else {
                divisionPaint.setColor(COLOR_DIVISION_DARK);
            }
            canvas.drawRect(0, SIZE_DIVISION_HEIGHT_PADDING, SIZE_DIVISION_WIDTH, height - SIZE_DIVISION_HEIGHT_PADDING, divisionPaint);
        }
        canvas.restore();
    }

    /**
     * 绘制进度
     */
    private void drawStepProgress(Canvas canvas, int width, int height) {
        int progressIndex = stepIndexProgress;

        if (progressIndex == DEFAULT_UNSELECTED_INDEX) {
            // A zero-size rect paints nothing, leaving only the background.
            canvas.drawRect(0, 0, 0, 0, progressPaint);
        } else {
            // The fill covers cells 0 through the index; for example, index 1 with 100-wide cells
            // reaches x 200.
            canvas.drawRect(0, 0, (progressIndex + 1) * getStepItemWidth(), height, progressPaint);
        }
    }

    /**
     * 根据刻度值，返回刻度总数
     */
    private int getStepCount() {
        int result = 0;
        float startStepValue = stepValueMin;

        // Equal bounds give no cells.
        if (stepValueMin == stepValueMax) {
            return 0;
        }
        // Counts the values min, min+step and so on while they stay at or below max, so max counts
        // when reached exactly. For example, 0 to 10 by 5 counts 0, 5 and 10, giving 3.
        while (startStepValue <= stepValueMax) {
            startStepValue += stepValueStep;
            result++;
        }
        return result;
    }

    /**
     * 返回单个刻度宽度
     */
    private float getStepItemWidth() {
        float result;
        int stepCount = getStepCount();
        int width = getMeasuredWidth();

        // With no cells the whole width is treated as one cell, so the result is nonzero once the
        // view is measured.
        if (stepCount == 0) {
            result = width;
        } else {
            result = 1.0f * width / stepCount;
        }
        return result;
    }


    private void init(Context context) {
        // All three paints fill; divisionPaint's color is reset for each divider while drawing.
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        divisionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        backgroundPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStyle(Paint.Style.FILL);
        divisionPaint.setStyle(Paint.Style.FILL);

        backgroundPaint.setColor(COLOR_BACKGROUND);
        progressPaint.setColor(COLOR_PROGRESS);
        divisionPaint.setColor(COLOR_DIVISION_DARK);
    }

    private void initStepData() {
        int stepCount = getStepCount();

        if (stepCount != 0) {
            // Each entry is min + i*step, computed directly rather than summed. With zero cells
            // the previous array is kept, and the selected index is left untouched either way.
            stepValueArr = new float[stepCount];

            for (int i = 0; i < stepCount; i++) {
                float stepValue = stepValueMin + i * stepValueStep;
                stepValueArr[i] = stepValue;
            }
        }
        // Redraws so the new cell layout shows.
        invalidate();
    }

    /**
     * 获取当前刻度索引
     */
    public int getCurStepIndexProgress() {
        return stepIndexProgress;
    }

    /**
     * 获取当前刻度值
     */
    public float getCurStepValue() {
        // Returns -1 when nothing is selected or when the index falls outside the current array.
        if (stepIndexProgress < 0 || stepIndexProgress >= stepValueArr.length) {
            return -1;
        } else {
            return stepValueArr[stepIndexProgress];
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The call order sets stacking: fill over background, and dividers over fill.
        drawBackground(canvas, getMeasuredWidth(), getMeasuredHeight());
        drawStepProgress(canvas, getMeasuredWidth(), getMeasuredHeight());
        drawStepDivision(canvas, getMeasuredWidth(), getMeasuredHeight());
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //禁止父容器拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        // Each of down, move and up recomputes the index from X, so a release anywhere sets the
        // final cell. Down and move report through onStepTouchChanged and up through
        // onStepEndChanged; other actions leave the index as is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stepIndexProgress = calStepProgress(event.getX());
                invalidate();
                if (onStepProgressChangedCallback != null) {
                    onStepProgressChangedCallback.onStepTouchChanged(stepIndexProgress, getCurStepValue());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                stepIndexProgress = calStepProgress(event.getX());
                invalidate();
                if (onStepProgressChangedCallback != null) {
                    onStepProgressChangedCallback.onStepTouchChanged(stepIndexProgress, getCurStepValue());
                }
                break;
            case MotionEvent.ACTION_UP:
                stepIndexProgress = calStepProgress(event.getX());
                invalidate();
                if (onStepProgressChangedCallback != null) {
                    onStepProgressChangedCallback.onStepEndChanged(stepIndexProgress, getCurStepValue());
                }
                break;
        }
        // Always consumes the event, so this view keeps getting the move and up events of the
        // gesture.
        return true;
    }


    /**
     * 设置进度条刻度变化回调
     */
    public void setOnStepProgressChangedCallback(OnStepProgressChangedCallback onStepProgressChangedCallback) {
        this.onStepProgressChangedCallback = onStepProgressChangedCallback;
    }

    /**
     * 根据刻度索引设置进度
     */
    public void setStepIndexProgress(int stepProgress, boolean isCallback) {
        // Negative values clear the selection and values past the end pick the last cell. With an
        // empty array, length - 1 is -1, which also clears it.
        if (stepProgress < 0) {
            stepIndexProgress = DEFAULT_UNSELECTED_INDEX;
        } else if (stepProgress >= stepValueArr.length) {
            stepIndexProgress = stepValueArr.length - 1;
        } else {
            stepIndexProgress = stepProgress;
        }

        invalidate();

        // Passing isCallback false sets the index without notifying the listener.
        if (onStepProgressChangedCallback != null && isCallback) {
            onStepProgressChangedCallback.onStepEndChanged(stepIndexProgress, getCurStepValue());
        }
    }

    /**
     * 根据刻度值设置进度
     */
    public void setStepValueProgress(float stepValue, boolean isCallback) {
        int stepCount = getStepCount();
        // Matches by exact float equality against the built values. A match keeps its index, while
        // every earlier miss resets it, so no match leaves -1. With zero cells the loop never runs
        // and the index stays unchanged.
        for (int i = 0; i < stepCount; i++) {
            if (stepValueArr[i] == stepValue) {
                stepIndexProgress = i;
                break;
            } else {
                stepIndexProgress = DEFAULT_UNSELECTED_INDEX;
            }
        }

        invalidate();

        if (onStepProgressChangedCallback != null && isCallback) {
            onStepProgressChangedCallback.onStepEndChanged(stepIndexProgress, getCurStepValue());
        }
    }


    /**
     * 设置刻度配置，步长必须>0
     */
    public void setupStepConfig(float min, float max, float step) {

        // An identical config returns early, skipping the array rebuild and the redraw.
        if (stepValueMin == min && stepValueMax == max && stepValueStep == step) {
            return;
        }

        stepValueMin = min;
        stepValueMax = max;
        stepValueStep = step;

        initStepData();
    }
}
