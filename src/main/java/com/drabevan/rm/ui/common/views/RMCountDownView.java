/*
 * Draws a circular countdown: a background bitmap scaled to the view's height, the remaining time
 * centered, a caption under it, and a tick mark turned by the fraction of time already elapsed.
 * Callers set the total and remaining time in milliseconds, then call startCountDown. A runnable
 * on a private HandlerThread then ticks once a second, lowers the seconds, and posts a redraw to
 * the main thread. When the seconds reach zero it calls the finish listener. Detaching from the
 * window clears both handlers' queues and quits the thread.
 */
package com.drabevan.rm.ui.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;

public class RMCountDownView extends View {

    /**
     * Milliseconds added to milliSecs on each tick and taken off restTime while seconds remain.
     */
    private final int countdownInterval = 1000;

    private String decsText;
    private OnCountDownFinishListener mOnCountDownFinishListener;

    private Paint mTextPaint;
    private Paint mTimePaint;
    private Paint mIndexPaint;
    private Bitmap circleBitmap;
    /**
     * Remaining whole seconds, rounded up by setRestTime. drawTime prints it and drawIndex derives
     * the tick angle from it.
     */
    private int countdownSecs;
    private HandlerThread countDownHandlerThread;
    private Handler countDownHandler;
    private Handler mainHandler;
    private Runnable countDownRunnable;
    Matrix rgbMatrix = new Matrix();
    /**
     * Each tick adds 1000 here, so it reaches the 1000 threshold on every run and is reset there.
     */
    private int milliSecs = 0;
    private int totalTime;
    private int restTime;


    public RMCountDownView(Context context) {
        super(context);
        init();
    }

    public RMCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void drawCircle(Canvas canvas) {
        // Scales the bitmap so its height matches the view's height, keeping its aspect ratio. The
        // translate then centers it on the origin that onDraw moved to the view center.
        float scale = 1.0f * getHeight() / circleBitmap.getHeight();
        rgbMatrix.reset();
        rgbMatrix.setScale(scale, scale);
        rgbMatrix.postTranslate(-scale * circleBitmap.getWidth() / 2, -scale * circleBitmap.getHeight() / 2);
        canvas.drawBitmap(circleBitmap, rgbMatrix, mTextPaint);
    }

    private void drawIndex(Canvas canvas) {
        canvas.save();
        float indexHeight = getHeight() * 0.1f;
        // totalTime is in milliseconds and countdownSecs in seconds, hence the factor 1000. For
        // example, totalTime 60000 with 45 seconds left gives 15000 / 60000 × 360 = 90 degrees
        // clockwise from the top.
        canvas.rotate(1.0f * (totalTime - 1000 * countdownSecs) / totalTime * 1.0f * 360);
        // Before rotation the mark sits at the top edge. It runs from 3% to 10% of the height
        // inside the circle, so it is 7% of the height long.
        canvas.drawLine(0, (float) (-getHeight() / 2.0 + 0.3 * indexHeight), 0, (float) (-getHeight() / 2.0 + indexHeight), mIndexPaint);
        canvas.restore();
    }

    private void drawText(Canvas canvas) {
        decsText = decsText == null ? "" : decsText;
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        int marginTop = RMUIPixelUtil.dp2px(5.0f);
        int fontHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        int textWidth = (int) mTextPaint.measureText(decsText);
        // Placed below the time text's baseline at y = 0 by one font height plus a 5 dp margin.
        // Subtracting half the measured width centers it horizontally.
        canvas.drawText(decsText, -textWidth / 2, fontHeight + marginTop, mTextPaint);
    }

    private void drawTime(Canvas canvas) {
        // Converts back to milliseconds because the formatter takes milliseconds.
        String timeStr = time2HHlmmlss(getContext(), countdownSecs * 1000);
        Paint.FontMetrics fontMetrics = mTimePaint.getFontMetrics();
        float drawBaseinePonit = fontMetrics.bottom;
        int timeWidth = (int) (mTimePaint.measureText(timeStr));
        // The baseline is y = 0, the view center, so the digits sit just above the middle and the
        // caption goes under them.
        canvas.drawText(timeStr, -timeWidth / 2, 0, mTimePaint);
    }

    private void init() {
        mTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTimePaint.setTextSize(dp2px(getContext(), 35));
        mTimePaint.setColor(Color.parseColor("#333333"));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(dp2px(getContext(), 13));
        mTextPaint.setColor(Color.parseColor("#666666"));

        mIndexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIndexPaint.setStyle(Paint.Style.FILL);
        mIndexPaint.setColor(Color.parseColor("#6092FA"));
        mIndexPaint.setStrokeWidth(dp2px(getContext(), 4));

        circleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lumi_rm_countdown_round);

        // The countdown runs on this background looper. mainHandler carries redraw requests back
        // to the UI thread.
        countDownHandlerThread = new HandlerThread(getClass().getSimpleName());
        countDownHandlerThread.start();
        countDownHandler = new Handler(countDownHandlerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Under one hour this gives "mm:ss"; otherwise it gives "HH:mm:ss", capped at "99:59:59" once
     * hours exceed 99. Zero or negative input gives "00:00". For example, 3725000 ms is 3725 s,
     * which is 62 minutes, or 1 hour 2 minutes 5 seconds, giving "01:02:05".
     */
    public static String time2HHlmmlss(Context context, long milliTimes) {
        String strTime = "";
        int allSeconds = (int) (milliTimes / 1000);
        if (allSeconds <= 0) {
            strTime = "00:00";
        } else {
            int minute = allSeconds / 60;
            int second;
            if (minute < 60) {
                second = allSeconds % 60;
                strTime = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                int hour = minute / 60;
                if (hour > 99) {
                    strTime = "99:59:59";
                } else {
                    minute %= 60;
                    second = allSeconds - hour * 3600 - minute * 60;
                    strTime = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
                }

            }
        }
        return strTime;
    }

    /**
     * Pads 0 to 9 with a leading zero; negative values and values of 10 or more are returned as
     * plain digits.
     */
    public static String unitFormat(int value) {
        String result = "";
        if (value >= 0 && value < 10)
            result = "0" + value;
        else
            result = "" + value;
        return result;
    }

    public int dp2px(Context context, float dp) {
        int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return value;
    }

    public int getRestTime() {
        return restTime;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownHandler != null) {
            // mainHandler may still hold queued redraw posts, so its queue is cleared along with
            // the countdown queue.
            mainHandler.removeCallbacksAndMessages(null);
            countDownHandler.removeCallbacksAndMessages(null);
        }
        if (countDownHandlerThread != null) {
            countDownHandlerThread.quit();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the view center, so every draw helper works in center-relative
        // coordinates. The circle is drawn first so the text and tick mark paint over it.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        drawCircle(canvas);
        drawTime(canvas);
        drawText(canvas);
        drawIndex(canvas);
    }

    public void setDecsText(String text) {
        this.decsText = text;
    }

    public void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        mOnCountDownFinishListener = listener;
    }

    /**
     * Seconds are rounded up: 2500 ms gives 2 seconds plus a remainder of 500, so countdownSecs
     * becomes 3.
     */
    public void setRestTime(int restTime) {
        this.restTime = restTime;
        int mod = restTime % 1000;
        countdownSecs = restTime / 1000;
        countdownSecs = mod > 0 ? countdownSecs + 1 : countdownSecs;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void startCountDown() {
        // The runnable is built once and reused. That reuse lets removeCallbacks find it in the
        // queue.
        if (countDownRunnable == null) {
            countDownRunnable = new Runnable() {
                @Override
                public void run() {
                    // With countdownSecs 2, the first run happens at once and drops it to 1. The
                    // next run, a second later, drops it to 0. The third sees 0, calls the
                    // listener and stops.
                    milliSecs += countdownInterval;
                    if (countdownSecs > 0) {
                        restTime -= countdownInterval;
                    } else {
                        if (countdownSecs == 0 && mOnCountDownFinishListener != null) {
                            mOnCountDownFinishListener.onCountDownFinish();
                        }
                        stopCountDown();
                    }
                    if (milliSecs >= 1000) {
                        milliSecs = 0;
                        countdownSecs--;
                        // The runnable runs on the background thread, so the redraw request is
                        // routed through the main handler.
                        mainHandler.post(() -> postInvalidate());
                    }
                    countDownHandler.postDelayed(this, 1000);
                }
            };
        }
        // Removing any queued run first keeps repeated start calls from running two tick chains at
        // once. milliSecs is reset so the first run lands on a whole second.
        countDownHandler.removeCallbacks(countDownRunnable);
        milliSecs = 0;
        countDownHandler.post(countDownRunnable);
    }

    public void stopCountDown() {
        if (countDownHandler != null) {
            // When called from inside the runnable, the direct removal happens before the runnable
            // reposts itself. The posted removal then runs after the current run returns and
            // clears that repost.
            countDownHandler.post(() -> countDownHandler.removeCallbacks(countDownRunnable));
            countDownHandler.removeCallbacks(countDownRunnable);
        }
    }

    /**
     * Called on the countdown HandlerThread, not on the main thread.
     */
    public interface OnCountDownFinishListener {
        void onCountDownFinish();
    }
}
