/*
 * Draws a round countdown: a background bitmap scaled to the view height, the remaining time as a
 * clock, a description line and a tick mark rotated by elapsed fraction, all centred on the view.
 * startCountDown runs a 1 ms RxJava interval on a new thread; onTick lowers restTime once per tick
 * and, every 1000 ticks, lowers restSeconds and calls postInvalidate to redraw from that thread.
 * setTotalTime and setRestTime (both in milliseconds) should be set before starting, since the
 * ring angle divides by totalTime.
 */
package com.evririo.melnovik.common.ui.countdown;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.DensityUtils2;
import com.evririo.melnovik.application.utils.DateUtils2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时view
 */

public class CountDownView extends View {
    public Paint timeTextPaint, descTextPaint, ringPaint;
    public Bitmap backgroundBitmap;
    public Matrix bitmapMatrix = new Matrix();

    public CompositeDisposable disposables = new CompositeDisposable();
    public Disposable timerDisposable;
    public CountDownFinishListener onCountDownFinishListener;
    /**
     * restTime and totalTime are milliseconds, restSeconds is whole seconds rounded up, and
     * elapsedMillis counts ticks inside the current second.
     */
    public int restTime;//剩余时间
    public int totalTime;//总共时间
    public String decsText;//描述
    public int restSeconds;//剩余秒数
    public int elapsedMillis = 0;//已经消耗的毫秒数

    public CountDownView(Context context) {
        super(context);
        initPaints();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int midX = getWidth() / 2;
        int midY = getHeight() / 2;
        // Moving the origin to the centre lets every draw step position itself around (0, 0).
        canvas.translate(midX, midY);
        drawBackgroundBitmap(canvas);
        drawTimeText(canvas);
        drawDescText(canvas);
        drawProgressRing(canvas);
    }

    /**
     * 画背景
     */
    public final void drawBackgroundBitmap(Canvas canvas) {
        // Scales the bitmap to the view height and shifts it by half its scaled size, e.g. height
        // 300 with a 150x150 bitmap gives factor 2 and a shift of -150, -150, centring it.
        float factor = getHeight() / (float) backgroundBitmap.getHeight();
        bitmapMatrix.reset();
        bitmapMatrix.setScale(factor, factor);
        bitmapMatrix.postTranslate(-backgroundBitmap.getWidth() * factor / 2, -backgroundBitmap.getHeight()
                * factor / 2);
        canvas.drawBitmap(backgroundBitmap, bitmapMatrix, descTextPaint);
    }

    /**
     * 画时间
     */
    public final void drawTimeText(Canvas canvas) {
        String time = DateUtils2.formatMillisAsClock(getContext(), restSeconds * 1000);
        Paint.FontMetrics fm = timeTextPaint.getFontMetrics();
        float deep = fm.bottom;

        int width = (int) timeTextPaint.measureText(time);
        // The baseline sits on the centre line, and the text is shifted left by half its measured
        // width.
        canvas.drawText(time, -width / 2, 0, timeTextPaint);
    }

    //画描述文字
    public final void drawDescText(Canvas canvas) {
        this.decsText = decsText == null ? "" : decsText;
        Paint.FontMetrics fm = descTextPaint.getFontMetrics();
        int divider = (int) getResources().getDimension(R.dimen.px5);
        int height = (int) (fm.bottom - fm.top);
        int width = (int) descTextPaint.measureText(this.decsText);
        // A null description is drawn as an empty string, placed below centre by the px5 dimension
        // plus the font height.
        canvas.drawText(this.decsText, -width / 2, divider + height, descTextPaint);
    }

    public final void drawProgressRing(Canvas canvas) {
        canvas.save();
        // Elapsed fraction times 360, e.g. totalTime 60000 and restSeconds 45 give 15000/60000*360
        // = 90 degrees.
        float degree = 1f * (totalTime - restSeconds * 1000) / totalTime * 1f * 360;
        float strokeX = getHeight() * 0.1f;
        double realTurnRate = 0.3;
        canvas.rotate(degree);
        // Draws a radial segment near the top edge, from 3% to 10% of the height below it, which
        // the rotation about the centre moves around the circle; save and restore keep the
        // rotation off later drawing.
        canvas.drawLine(0, (float) (-getHeight() / 2.0 + strokeX * realTurnRate), 0, (float) (-getHeight() / 2.0 + strokeX), ringPaint);
        canvas.restore();
    }

    public final void initPaints() {
        timeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timeTextPaint.setTextSize(DensityUtils2.dpToPx(getContext(), 35f));
        timeTextPaint.setColor(getResources().getColor(R.color.color_333333));

        descTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        descTextPaint.setTextSize(DensityUtils2.dpToPx(getContext(), 13f));
        descTextPaint.setColor(getResources().getColor(R.color.color_666666));

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(getResources().getColor(R.color.color_primary));
        ringPaint.setStrokeWidth(DensityUtils2.dpToPx(getContext(), 4f));

        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.countdown_round);
    }

    /**
     * When restSeconds has already reached 0 at a tick, the listener is called and the timer
     * stopped.
     */
    public final void onTick(Long aLong) throws Exception {
        elapsedMillis += 1;
        if (restSeconds > 0) {
            restTime -= 1;
        } else {
            if (restSeconds == 0 && onCountDownFinishListener != null) {
                onCountDownFinishListener.onCountDownFinish();
            }
            stopCountDown();
        }

        // Every 1000 ticks counts as one second, so restSeconds and the redraw change once per
        // second.
        if (elapsedMillis >= 1000) {
            elapsedMillis = 0;
            restSeconds--;
            postInvalidate();
        }
    }

    public int getRestTime() {
        return restTime;
    }

    public void setTotalTime(int time) {
        this.totalTime = time;
    }

    public void setRestTime(int time) {
        restTime = time;
        int leftTime = restTime % 1000;
        int restSec = restTime / 1000;
        // For example 2500 ms gives 2 whole seconds plus 500, so restSeconds becomes 3; 3000 ms
        // gives exactly 3.
        restSeconds = leftTime > 0 ? restSec + 1 : restSec;//如果存在零头 则算(整数部分+1)秒
    }

    public void setDecsText(String text) {
        this.decsText = text;
    }

    public void startCountDown() {
        // Stopping first keeps a single interval running when start is called twice.
        stopCountDown();
        elapsedMillis = 0;
        timerDisposable = Observable.interval(1, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(aLong -> CountDownView.this.onTick(aLong));
        disposables.add(timerDisposable);
    }

    public void stopCountDown() {
        if (timerDisposable != null) {
            // CompositeDisposable.remove also disposes the timer, which ends the ticks.
            disposables.remove(timerDisposable);
        }
    }

    public void setOnCountDownFinishListener(CountDownFinishListener onCountDownFinishListener) {
        this.onCountDownFinishListener = onCountDownFinishListener;
    }

    public interface CountDownFinishListener {
        void onCountDownFinish();
    }
}
