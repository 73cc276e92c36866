/*
 * Draws a fading bitmap thumb under the standard seek bar drawing, positioned from the current
 * progress on a 0 to 100 scale. onMeasure takes the track width, the x where fading starts, and
 * the thumb's size and vertical centring from the bitmap. onDraw uses those stored values to place
 * the thumb and set its alpha.
 */
package com.evririo.melnovik.device.devicepage.subdevice.dimmer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.evririo.melnovik.R;

public class DimmerSeekBar extends AppCompatSeekBar {


    public int minVisibleProgress = 10;
    public Bitmap thumbBitmap;
    public int thumbHeight = 0;
    public int thumbWidth;
    public int trackWidth = 0;
    public int fadeStartX = 0;
    public int thumbY = 0;
    public Paint paint = new Paint();

    public DimmerSeekBar(Context context) {
        super(context);
        initResources(context);
    }


    public DimmerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }


    public DimmerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context);
    }

    public final void initResources(Context context) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.dimmer_seekbar_shape);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // 只有进度大于minVisibleProgress，才会显示滑块
        if (getProgress() > minVisibleProgress) {

            // For example, trackWidth 500 and progress 40 give progressX 200. With a 90 px wide
            // thumb, paintOffset is 80, so the bitmap's left edge sits at 120.
            int progressX = getProgress() * trackWidth / 100;

            // 滑块左端绘制偏移量
            int paintOffset = thumbWidth * 8 / 9;
            int leftX = progressX - paintOffset;
            int alpha;
            // Alpha rises linearly over one thumb width past fadeStartX. With trackWidth 500,
            // fadeStartX is 50; at progressX 95 and thumbWidth 90, alpha is 45 * 255 / 90 = 127.
            if (progressX > fadeStartX + thumbWidth) {
                // 超过渐变区域后透明度为255
                alpha = 255;
            } else {
                alpha = (progressX - fadeStartX) * 255 / thumbWidth;
            }
            paint.setAlpha(alpha);
            canvas.drawBitmap(thumbBitmap, leftX, thumbY, paint);
        }

        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 计算滑块可以移动的总宽度
        trackWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        // Fading starts at minVisibleProgress percent of the track, the same point where onDraw
        // begins drawing, so alpha starts near 0.
        fadeStartX = minVisibleProgress * trackWidth / 100;
        thumbHeight = thumbBitmap.getHeight();
        thumbWidth = thumbBitmap.getWidth();
        // Centres the thumb within the padded height. getWidth and getHeight return the size from
        // the last layout pass.
        thumbY = (getHeight() - getPaddingTop() - getPaddingBottom() - thumbHeight) / 2;
    }


}
