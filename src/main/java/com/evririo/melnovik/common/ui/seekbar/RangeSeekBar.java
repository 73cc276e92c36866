/*
 * A seek bar that shows a shifted range. setRange sets the bar's max to maxValue − minValue, so
 * the stored progress runs from 0 to that span. minValue is added when reading and subtracted when
 * writing. Each constructor registers an internal listener that forwards tracking callbacks, with
 * converted progress, to an optional CustomSeekBarChangeListener. onTouchEvent reports the start
 * and end of a touch to the same listener. A SeekBar holds one change listener, so calling
 * setOnSeekBarChangeListener from outside replaces the forwarder.
 */
package com.evririo.melnovik.common.ui.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * RangeSeekBar 支持自定义范围的 Android 进度条。
 */
public class RangeSeekBar extends AppCompatSeekBar {

    // 定义滚动条的最小值和最大值范围
    public int minValue = MIN_VALUE;
    /**
     * Only setRange reads it, to compute max; the conversions use minValue alone.
     */
    public int maxValue = MAX_VALUE;
    /**
     * May be null; every forward checks it first.
     */
    public CustomSeekBarChangeListener customListener;
    public static final int MIN_VALUE = 0;
    public static final int MAX_VALUE = 100;
    public OnSeekBarChangeListener internalListener;

    /**
     * 构造函数，初始化 RangeSeekBar。
     *
     * @param context 上下文
     */
    public RangeSeekBar(@NonNull Context context) {
        super(context);
        // Converts the bar's own progress to the custom range before handing it on, and passes
        // this view as the source.
        internalListener = new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 转换为自定义范围的进度
                if (customListener != null) {
                    customListener.onProgressChanged(RangeSeekBar.this, toCustomProgress(progress),
                            fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (customListener != null) {
                    customListener.onStartTrackingTouch(RangeSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (customListener != null) {
                    customListener.onStopTrackingTouch(RangeSeekBar.this);
                }
            }
        };
        // Registers the forwarder so that changes reach customListener without callers touching
        // the base listener.
        setOnSeekBarChangeListener(internalListener);
    }


    /**
     * 构造函数，初始化 RangeSeekBar。
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    public RangeSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Same forwarder as the one-argument constructor, built for views inflated from XML.
        internalListener = new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 转换为自定义范围的进度
                if (customListener != null) {
                    customListener.onProgressChanged(RangeSeekBar.this, toCustomProgress(progress),
                            fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (customListener != null) {
                    customListener.onStartTrackingTouch(RangeSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (customListener != null) {
                    customListener.onStopTrackingTouch(RangeSeekBar.this);
                }
            }
        };
        setOnSeekBarChangeListener(internalListener);
    }



    /**
     * 将内部进度转换为自定义范围的进度。
     *
     * @param internalProgress 内部进度值
     * @return 自定义范围的进度值
     */
    public final int toCustomProgress(int internalProgress) {
        // Example: minValue 20 and stored progress 15 give 35.
        return minValue + internalProgress;
    }

    /**
     * 将自定义范围的进度转换为内部进度。
     *
     * @param customProgress 自定义范围的进度值
     * @return 内部进度值
     */
    public final int toInternalProgress(int customProgress) {
        // Example: minValue 20 and custom value 35 give 15. A value below minValue comes out
        // negative, and SeekBar clamps it to 0 in setProgress.
        return customProgress - minValue;
    }

    /**
     * 设置自定义范围。
     *
     * @param minValue 最小值
     * @param maxValue 最大值
     */
    public void setRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        // Example: setRange(20, 80) gives max 60. The stored progress is kept, so the custom value
        // it stands for shifts by the change in minValue.
        setMax(maxValue - minValue);
    }

    /**
     * 获取当前进度值在自定义范围内的位置。
     *
     * @return 当前进度
     */
    public int getCustomProgress() {
        return toCustomProgress(getProgress());
    }

    /**
     * 按下、抬起或取消触摸时通知自定义监听器。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // These calls run before SeekBar handles the event, so onStartTouch comes ahead of
        // onStartTrackingTouch. Cancel and up both count as the end of a touch.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (customListener != null) {
                    customListener.onStartTouch();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (customListener != null) {
                    customListener.onEndTouch();
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 设置自定义范围内的进度。
     *
     * @param customProgress 自定义范围内的进度值
     */
    public void setCustomProgress(int customProgress) {
        // Values are converted by subtracting minValue, so they line up with getCustomProgress.
        setProgress(toInternalProgress(customProgress));
    }

    /**
     * 自定义进度条变化监听器接口。
     */
    public interface CustomSeekBarChangeListener {
        /**
         * progress is already in the custom range.
         */
        void onProgressChanged(RangeSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(RangeSeekBar seekBar);

        void onStopTrackingTouch(RangeSeekBar seekBar);

        void onStartTouch();

        void onEndTouch();
    }

    /**
     * 设置自定义进度条变化监听器。
     *
     * @param customSeekBarChangeListener 自定义进度条变化监听器
     */
    public void setCustomSeekBarChangeListener(CustomSeekBarChangeListener customSeekBarChangeListener) {
        // Replaces any earlier listener; passing null stops all forwarding.
        this.customListener = customSeekBarChangeListener;
    }
}
