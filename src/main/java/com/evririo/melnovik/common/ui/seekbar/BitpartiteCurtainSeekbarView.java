/*
 * Shows a two-panel curtain control as two CurtainSeekBar widgets, with the right bar reversed so
 * the two thumbs move as mirror images. The shared position is kept in progressValue on a 0–100
 * scale. setProgress and setTypeAndProgress convert an outside value from the minValue..maxValue
 * range into that scale, and BipartiteCurtainView's static helpers then push it onto both bars
 * according to type. While the user drags either bar, its listener copies the value onto the other
 * bar and reports scaled values to OnProgressChangeListener. animateToProgress moves progressValue
 * over time instead, and setProgress, setType, setTypeAndProgress, a drag start and detaching from
 * the window each cancel a running animation first.
 */
package com.evririo.melnovik.common.ui.seekbar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evririo.melnovik.R;
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.BipartiteCurtainView;
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils;

public class BitpartiteCurtainSeekbarView extends FrameLayout {

    public ConstraintLayout cardLayout;
    public CurtainSeekBar leftSeekBar;
    public CurtainSeekBar rightSeekBar;
    public TextView subTitle;
    public View divider;
    /**
     * Position on the internal 0..MAX_PROGRESS scale, not on the minValue..maxValue range;
     * getProgress scales it back out. It starts at 100, the top of the scale.
     */
    public volatile int progressValue = 100;

    // 定义滚动条的最小值和最大值范围
    public int minValue = MIN_PROGRESS;
    /**
     * Outside range used by getProgress, setValueFromProgress and the onSlide callbacks. Changing
     * it does not move the bars.
     */
    public int maxValue = MAX_PROGRESS;

    /**
     * Holds the animator built by animateToProgress; each call cancels the previous one and
     * replaces it.
     */
    public volatile ValueAnimator animator = null;
    public static final int MIN_PROGRESS = 0;
    public static final int MAX_PROGRESS = 100;

    public OnProgressChangeListener progressListener;

    /**
     * Passed unchanged to BipartiteCurtainView's configureSeekBars and applySeekBarProgress, which
     * decide from it how the two bars are set up.
     */
    public int type = 3;
    public TouchListener touchListener;
    /**
     * Passed to ValueAnimator.setDuration, so it is in milliseconds: the time for a travel across
     * the whole bar. animateToProgress scales it by the distance.
     */
    public long runtimeSec = 8000;
    /**
     * Set while either bar is being dragged. Only then does a change on one bar update
     * progressValue and get copied onto the other; programmatic changes leave the other bar alone.
     */
    public boolean isTracking = false;

    /**
     * When set, a user drag that reaches the bar's end triggers vibration feedback.
     */
    public boolean isShake = false;


    /**
     * Notified from onInterceptTouchEvent when a press starts and when it ends anywhere in this
     * card.
     */
    public interface TouchListener {
        void onStartTouch();

        void onEndTouch();
    }

    /**
     * Cancelling leaves progressValue at the last animated frame. The animator's cancel callback
     * reports onAnimEnd.
     */
    public void stopAnimation() {
        if (isAnimating()) {
            animator.cancel();
        }
    }

    public void setCardBackground(boolean showBackground) {
        if (showBackground) {
            cardLayout.setBackgroundResource(R.drawable.common_ctrl_card_bg);
        } else {
            cardLayout.setBackground(null);
        }
    }

    public int getProgress() {
        return scaleProgress(progressValue);
    }

    /**
     * Divides in float before multiplying, then truncates. Example: min 10, max 50, progress 25
     * gives 10 + 0.25 × 40 = 20.
     */
    public final int scaleProgress(int progress) {
        return (int) (minValue + progress * 1f / MAX_PROGRESS * (maxValue - minValue));
    }

    public BitpartiteCurtainSeekbarView(@NonNull Context context) {
        this(context, null);
    }

    public BitpartiteCurtainSeekbarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BitpartiteCurtainSeekbarView(@NonNull Context context, @Nullable AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates the card into this FrameLayout, finds the child views, marks the right bar
     * reversed, wires both listeners, then applies the default type and progressValue. Every
     * setter reads these fields, so this must run first.
     */
    public final void initViews(Context context) {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.seek_bar_card_layout, this);
        cardLayout = findViewById(R.id.card_layout);
        leftSeekBar = findViewById(R.id.seek_bar_left);
        rightSeekBar = findViewById(R.id.seek_bar_right);
        subTitle = findViewById(R.id.sub_title);
        divider = findViewById(R.id.divider);
        rightSeekBar.setReverse(true);
        // 设置滚动条的监听
        leftSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The left bar checks its real progress against max. The right bar's check below
                // uses the raw callback value, which for the reversed bar at max means real
                // progress 0.
                if (isShake && fromUser && leftSeekBar.getRealProgress() == leftSeekBar.getMax()) {
                    AnimUtils.Companion.vibratorFeedback();
                }
                if (BitpartiteCurtainSeekbarView.this.isTracking) {
                    progressValue = leftSeekBar.getRealProgress();
                    // Example with max 100: when the left bar is dragged to 30, this calls
                    // setProgress(70) on the right bar. The reversed bar stores raw 30, so its
                    // real progress reads 70.
                    rightSeekBar.setProgress(rightSeekBar.getMax() - progress);
                }
                if (progressListener != null) {
                    // Fires for every change, dragged or not. isUserOperation mirrors isTracking,
                    // so animated or programmatic changes report false.
                    progressListener.onSlide(scaleProgress(leftSeekBar.getRealProgress()), false,
                            BitpartiteCurtainSeekbarView.this.isTracking);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops any animation so its frames don't overwrite the bars during the drag.
                stopAnimation();
                BitpartiteCurtainSeekbarView.this.isTracking = true;
                if (progressListener != null) {
                    progressListener.onSlideStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Both bars share isTracking, so the end of a drag is reported only when a start
                // was seen.
                if (BitpartiteCurtainSeekbarView.this.isTracking) {
                    BitpartiteCurtainSeekbarView.this.isTracking = false;
                    if (progressListener != null) {
                        // The end of a drag reports onSlide with stopSlide true, then onSlideEnd,
                        // both with the same scaled value.
                        progressListener.onSlide(scaleProgress(leftSeekBar.getRealProgress()), true,
                                true);
                        progressListener.onSlideEnd(scaleProgress(leftSeekBar.getRealProgress()));
                    }
                }
            }
        });

        rightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isShake && fromUser && progress == rightSeekBar.getMax()) {
                    AnimUtils.Companion.vibratorFeedback();
                }
                if (BitpartiteCurtainSeekbarView.this.isTracking) {
                    progressValue = rightSeekBar.getRealProgress();
                    // Example: when the right bar's real progress is 40, the left bar is set to 40
                    // and progressValue becomes 40.
                    leftSeekBar.setProgress(rightSeekBar.getRealProgress());
                }
                if (progressListener != null) {
                    progressListener.onSlide(scaleProgress(rightSeekBar.getRealProgress()), false,
                            BitpartiteCurtainSeekbarView.this.isTracking);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                stopAnimation();
                BitpartiteCurtainSeekbarView.this.isTracking = true;
                // Asks the view three levels up to stop intercepting touches for the rest of the
                // drag. This needs at least three ancestors, and only the right bar's listener
                // does it.
                getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                if (progressListener != null) {
                    progressListener.onSlideStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //允许父控件重新拦截事件
                getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);

                if (BitpartiteCurtainSeekbarView.this.isTracking) {
                    BitpartiteCurtainSeekbarView.this.isTracking = false;
                    if (progressListener != null) {
                        progressListener.onSlide(scaleProgress(rightSeekBar.getRealProgress()), true,
                                true);
                        progressListener.onSlideEnd(
                                scaleProgress(rightSeekBar.getRealProgress()));
                    }
                }
            }
        });
        // Applies the default type and a progressValue of 100 before any caller sets them.
        BipartiteCurtainView.configureSeekBars(type, leftSeekBar, rightSeekBar);
        BipartiteCurtainView.applySeekBarProgress(type, progressValue, leftSeekBar, rightSeekBar);
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    /**
     * Truncates each animated float to int, stores it so getProgress follows the animation, and
     * applies it to both bars.
     */
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.progressValue = ((Float) animation.getAnimatedValue()).intValue();
        // 应用进度值到滚动条
        BipartiteCurtainView.applySeekBarProgress(type, progressValue, leftSeekBar, rightSeekBar);
    }

    /**
     * Inverse of scaleProgress. Example: min 10, max 50, progress 20 gives (20 − 10) / 40 × 100 =
     * 25. Values outside the range are not clamped.
     */
    public final void setValueFromProgress(int progress) {
        // 根据 minValue 和 maxValue 将实际值转换为 0~100 的内部进度
        progressValue = (int) ((progress * 1f - minValue) / (maxValue - minValue) * MAX_PROGRESS);
    }

    /**
     * The slide callbacks come from the bar listeners, and the anim callbacks come from
     * animateToProgress.
     */
    public interface OnProgressChangeListener {
        void onSlideStart();

        void onAnimStart();

        /**
         * 当滚动条拖动时回调。
         *
         * @param progress        滚动条的当前进度值。
         * @param stopSlide       指示滑动是否已停止。
         * @param isUserOperation 指示用户是否执行了操作。
         */
        void onSlide(int progress, boolean stopSlide,
                     boolean isUserOperation);

        void onSlideEnd(int progress);

        void onAnimEnd();
    }

    /**
     * targetProgress is on the internal 0–100 scale, not the outside range. Duration grows with
     * distance: with runtimeSec 8000, a move from 100 to 40 and max 100, it is 8000 × 60 / 100 =
     * 4800 ms. A zero distance gives zero duration.
     */
    public void animateToProgress(int targetProgress) {
        stopAnimation();
        int times = Math.abs(targetProgress - progressValue);
        animator = ValueAnimator.ofFloat(progressValue, targetProgress);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(runtimeSec * times / leftSeekBar.getMax());
        animator.addUpdateListener(animation -> onAnimationUpdate(animation));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (progressListener != null) {
                    progressListener.onAnimStart();
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (progressListener != null) {
                    progressListener.onAnimEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (progressListener != null) {
                    progressListener.onAnimEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Changes only the mapping; progressValue and the bars stay as they are. Call it before
     * setProgress so that the new range is used for the conversion.
     */
    public void setRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setShake(boolean shake) {
        isShake = shake;
    }

    @Override
    public void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null) {
                    touchListener.onStartTouch();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    touchListener.onEndTouch();
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * progress is in the outside range. It is converted, then the bars are reconfigured for the
     * new type and set.
     */
    public void setTypeAndProgress(int type,
                                   int progress) {
        stopAnimation();
        this.type = type;
        setValueFromProgress(progress);
        // 初始化滚动条值
        BipartiteCurtainView.configureSeekBars(this.type, leftSeekBar, rightSeekBar);
        // 应用进度值到滚动条
        BipartiteCurtainView.applySeekBarProgress(this.type, this.progressValue, leftSeekBar,
                rightSeekBar);
    }

    @Override
    public void setEnabled(boolean enabled) {
        leftSeekBar.setEnabled(enabled);
        rightSeekBar.setEnabled(enabled);
    }

    public void setOnInterceptTouchEventListener(
            TouchListener onInterceptTouchEventListener) {
        this.touchListener = onInterceptTouchEventListener;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener mListener) {
        this.progressListener = mListener;
    }

    /**
     * Jumps straight to the converted value without animating.
     */
    public void setProgress(int progress) {
        stopAnimation();
        setValueFromProgress(progress);
        BipartiteCurtainView.applySeekBarProgress(type, this.progressValue, leftSeekBar,
                rightSeekBar);
    }

    public void setRuntimeSec(long runtimeSec) {
        this.runtimeSec = runtimeSec;
    }

    public void setSubTitleVisibility(int visibility) {
        this.subTitle.setVisibility(visibility);
        this.divider.setVisibility(visibility);
    }

    public void setThumb(Drawable thumb) {
        this.rightSeekBar.setThumb(thumb);
        this.leftSeekBar.setThumb(thumb);
    }

    /**
     * Reconfigures the bars for the new type and keeps the current progressValue.
     */
    public void setType(int type) {
        stopAnimation();
        this.type = type;
        BipartiteCurtainView.configureSeekBars(type, leftSeekBar, rightSeekBar);
        BipartiteCurtainView.applySeekBarProgress(type, this.progressValue, leftSeekBar,
                rightSeekBar);
    }
}
