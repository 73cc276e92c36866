/*
 * Draws a row of numbered circles joined by short lines, showing progress through stepCount steps
 * with every step up to curStep highlighted. onDraw sizes everything from the view's own width and
 * height, spreading the circles evenly between the left and right edges. Reached steps and
 * connectors use the active colors, later ones use the inactive colors with dashed connectors, and
 * the setters redraw through invalidate.
 */
package com.evririo.melnovik.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.DensityUtils2;

public class ScheduleStepGuideView extends View {

    public Paint textPaint;
    public Paint circlePaint;
    public int stepCount = 3;
    public int curStep = 3;
    public int activeColor = Color.parseColor("#7096E5");
    public int inactiveColor = Color.parseColor("#c3c7cd");
    public int activeTextColor = Color.parseColor("#ffffffff");
    public int inactiveTextColor = Color.parseColor("#999999");
    public float textSize = 30f;
    public DashPathEffect dashEffect = new DashPathEffect(new float[]{9,9}, 1);

    public ScheduleStepGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setAntiAlias(true);
        // Field initializers run first, so these resource colors always replace the hex defaults
        // above.
        activeColor = context.getResources().getColor(R.color.color_7096E5);
        inactiveColor = context.getResources().getColor(R.color.color_c3c7cd);
        activeTextColor = context.getResources().getColor(R.color.white);
        inactiveTextColor = context.getResources().getColor(R.color.color_999999);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        textPaint.setTextSize(textSize);
        // The radius is half the height so each circle fills the view vertically, with every
        // center at y = r.
        float r = h/2;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.bottom+ metrics.descent;
        for (int i = 1 ; i <= stepCount; ++ i) {
            if (i <= curStep) {
                circlePaint.setColor(activeColor);
                textPaint.setColor(activeTextColor);
            } else {
                circlePaint.setColor(inactiveColor);
                textPaint.setColor(inactiveTextColor);
            }
            // Spacing between centers: w=300, h=40 and three steps give r=20 and
            // av=(300-40)/2=130, so the centers fall at 20, 150 and 280.
            float av = (w - 2*r)/(stepCount-1);
            float cx = (i-1)*av+r;
            canvas.drawCircle(cx,r, r, circlePaint);
            float tw = textPaint.measureText(""+i);
            // Subtracting half the measured width centers the number on cx.
            canvas.drawText(""+i, cx - tw/2, textHeight/2 + r, textPaint);
            // textPaint is reused to draw the connector, so its stroke width, color and path
            // effect are set after the number is drawn.
            textPaint.setStrokeWidth(DensityUtils2.dp2px(getContext(), 1f));
            float offset = DensityUtils2.dp2px(getContext(), 3f);
            // Only gaps between steps get a connector; the one after step i is solid once step i+1
            // is reached (i < curStep) and dashed otherwise.
            if (i < stepCount) {
                if (i < curStep) {
                    textPaint.setColor(activeColor);
                    textPaint.setPathEffect(null);
                } else {
                    textPaint.setColor(inactiveColor);
                    textPaint.setPathEffect(dashEffect);
                }
                // The line runs from this circle's right edge to the next circle's left edge,
                // inset by a 3dp gap at each end.
                canvas.drawLine(cx + r +offset, r, cx + av - r -offset , r, textPaint);
            }
        }
    }

    public void setCurStep(int step) {
        // Out-of-range steps are ignored, leaving the current step and the drawing unchanged.
        if (step >= 1 && step <= stepCount) {
            this.curStep = step;
            invalidate();
        }
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
        invalidate();
    }
}
