/*
 * A touch surface that draws a large circle and turns a press on a separate target view into
 * long-press speech gestures. onTouchEvent passes touches on when the stored input type is not
 * voice and isTouchEnabled is off, while isReplying is set, or when a new down lands outside
 * clickRect. An accepted down posts showIfLongPressed after LONG_PRESS_DELAY_MS. Moves recolor the
 * circle and report inside or outside once the long press has started. Up reports where the finger
 * lifted, or a click for a short tap when isTouchEnabled is on. setClickRect must be called before
 * touches arrive, because clickRect is read on every accepted event.
 */
package com.drabevan.module.voice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevan.external.utils.SPUtils;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.voice.R;

public class SpeechTouchView extends View {
    public String logTag = "SpeechTouchView: ";
    public Paint paint;
    /**
     * Recomputed in each onDraw from the view size; touch handling uses the values from the last
     * draw.
     */
    public int centerX, centerY, radius;// 可触发范围
    public int clickRectTop = -1, clickRectLeft = -1;// 点击区域的范围顶部位置
    public boolean isInside = true, isPressed; // 记住当前手指是否处于可触发范围内
    public String colorInside = "#E8EFFF", colorOutside = "#F6E5E3"; // 内外圆的颜色
    public boolean isStarted = false; // 用图标记此次长按操作是否触发了动作
    public boolean isReplying = false; // 是否正在回复中
    public boolean isTouchEnabled = false; // 非语音输入模式下也处理触摸，并允许短按点击
    public View clickRect = null; // 根据点击区域来判断是否处理手势事件
    public SpeechTouchListener listener;
    public long pressTime = 0L; // 记住按下屏幕的时间
    public Handler handler; // 通过 postDelayed 作触发操作
    public static final long LONG_PRESS_DELAY_MS = 400L; // 触发时延
    // 延迟 LONG_PRESS_DELAY_MS 后要执行的任务
    public Runnable delayedShowRunnable;

    public SpeechTouchView(Context context) {
        super(context, null);
        initPaint();
    }

    public SpeechTouchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        // 抗锯齿
        paint.setAntiAlias(true);

        paint.setColor(Color.parseColor(colorInside));
        handler = new Handler();

        // Created once, so removeCallbacks cancels exactly the instance that was posted on down.
        delayedShowRunnable = SpeechTouchView.this::showIfLongPressed;
    }

    /**
     * 全局变量记录输入方式 1、键盘输入 2、语音输入
     */
    public final boolean isVoiceInputType() {
        // Reads "HOME_COPILOT_INPUT_TYPE" from "share_data" with 1 as the default; only the value
        // 2 counts as voice.
        Object o = SPUtils.get("HOME_COPILOT_INPUT_TYPE", 1, "share_data");
        if (o != null) {
            return (int) o == 2;
        }
        return false;
    }

    public final void showIfLongPressed() {
        // Runs after the delay. It does nothing if the finger has already lifted or the press has
        // already started, so downToShow fires at most once per press.
        if (!isStarted && isPressed && listener != null) {
            listener.downToShow();
            isStarted = true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        centerX = getWidth() / 2;
        // The radius is 1.3 times the width, and the center lies radius minus px108 below the
        // bottom edge, so only the top arc, px108 tall, shows. With width 1000 and height 300, the
        // radius is 1300 and centerY is 1600 minus px108.
        radius = (int) (getWidth() * 1.3);
        int canvas_x = (int) (getHeight() + radius - getResources().getDimension(R.dimen.px108));
        centerY = canvas_x;

        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isVoiceInputType() && !isTouchEnabled) {
            Logs.d(new Object[]{logTag, "当前不是语音输入，不处理"});
            return super.onTouchEvent(event);
        } else if (isReplying) {
            Logs.d(new Object[]{logTag, "当前回复中，不处理"});
            return super.onTouchEvent(event);
        }

        int[] location = new int[2];
        clickRect.getLocationOnScreen(location);
        clickRectLeft = location[0];
        clickRectTop = location[1];

        // 获取点击位置的坐标
        float touchX = event.getRawX();
        float touchY = event.getRawY();
        boolean isClickSpeechBtn = false;
        // 在语音按钮区域内
        if (touchX > clickRectLeft && touchX < clickRectLeft + clickRect.getWidth()
                && touchY > clickRectTop && touchY < clickRectTop + clickRect.getHeight()) {
            isClickSpeechBtn = true;
        }
        // 点击不在语音按钮的区域，不做处理
        if (!isStarted && event.getAction() == MotionEvent.ACTION_DOWN && !isClickSpeechBtn) {
            Logs.d(new Object[]{logTag, "没有点击到语音按钮，不处理"});
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isPressed = true;
                handler.postDelayed(delayedShowRunnable, LONG_PRESS_DELAY_MS);
                // No break: a down falls through to the move case, so the inside state and color
                // are set from the first touch point.
                pressTime = System.currentTimeMillis();
                // 按下时也进行范围判断

            case MotionEvent.ACTION_MOVE:
                // Measured in view-local coordinates against the last drawn circle, unlike the
                // screen-space button test.
                double distanceFromCenter = Math.sqrt(
                        Math.pow((double) (event.getX() - centerX), 2.0) + Math.pow((double) (event.getY() - centerY), 2.0));
                if (distanceFromCenter <= radius) {
                    isInside = true;
                    paint.setColor(Color.parseColor(colorInside));
                    if (listener != null && isStarted) {
                        listener.moveInside();
                    }
                } else {
                    isInside = false;
                    paint.setColor(Color.parseColor(colorOutside));
                    if (listener != null && isStarted) {
                        listener.moveOutside();
                    }
                }

                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                if (listener != null && isStarted) {
                    if (isInside) {
                        listener.upFromInside();
                    } else {
                        listener.upFromOutside();
                    }
                }

                if (!isStarted) {
                    // Cancels the long press if it has not fired yet.
                    handler.removeCallbacks(delayedShowRunnable);
                }

                // 没有触发长按且按下时间较短，视为点击
                if (System.currentTimeMillis() - pressTime < LONG_PRESS_DELAY_MS && !isStarted && isTouchEnabled) {
                    if (listener != null) {
                        listener.onClick();
                    }
                }

                isStarted = false;
                isPressed = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }

        // 没点击到语音按钮且未触发长按，取消延迟任务
        if (!isClickSpeechBtn && !isStarted) {
            handler.removeCallbacks(delayedShowRunnable);
        }

        return true;
    }

    public void setOnSpeechTouchListener(SpeechTouchListener listener) {
        this.listener = listener;
    }

    public void setClickRect(View clickRect) {
        this.clickRect = clickRect;
    }

    public interface SpeechTouchListener {
        void downToShow(); // 从没触发变成触发的状态
        void moveInside(); // 在点击区域内滑动的事件
        void moveOutside(); // 从点击区域内 -> 区域外
        void upFromInside(); // 从点击区域内 手指抬起
        void upFromOutside(); // 从点击区域内开始 滑动到区域外 抬起
        void onClick(); // 点击语音按钮操作
    }
}
