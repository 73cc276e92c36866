/*
 * Draws one segment of a time ruler covering visibleSeconds seconds from startTimeSecond: optional
 * edge lines, coloured fills for time slots, narrow bars for timeline events, and tick marks with
 * time labels. A host configures it through the setters. setVisibleSeconds must come before
 * setStartTimeSecond, because endTimeSecond is derived from visibleSeconds at that moment. Both
 * must come before setTimeSlots, which filters slots against that range. index decides which ticks
 * are big and labelled, so segments with consecutive indices form a repeating pattern. Seconds map
 * to pixels linearly as (t - startTimeSecond) * width / visibleSeconds.
 */
package com.drabevan.module.camera.widget.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.drabevan.module.camera.R;
import app.util5.DateUtils2;
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo;
import com.drabevan.module.p2p.entity.TimeSlot;

import java.util.ArrayList;
import java.util.List;

import player.timebar.TimeBarKeyStep;

import app.util5.DateUtils2;
import app.util5.FontUtils;

class RulerItemView extends View {


    /**
     * Stroke paints for short and long ticks; their colours and widths come only from the
     * setSmallRuler and setBigRuler setters, and antialiasing is turned on in initPaints.
     */
    public Paint smallRulerPaint = new Paint();
    public Paint bigRulerPaint = new Paint();
    /**
     * Shared by the top and bottom edge lines; its stroke width is also subtracted from every
     * label baseline in drawRulers, so a thicker line lifts the labels.
     */
    public Paint linePaint = new Paint();
    public TextPaint textPaint = new TextPaint();
    /**
     * Recoloured for each item in drawTimeSlots and drawTimelineEvents, so after a draw it holds
     * the colour of the last item painted.
     */
    public Paint eventPaint = new Paint();

    /**
     * 小刻度线的高度
     */
    public float smallRulerHeight;
    /**
     * 大刻度线的高度
     */
    public float bigRulerHeight;
    /**
     * Gap in pixels between a label and the top of a big tick rising from the bottom edge; it is
     * subtracted from the label baseline.
     */
    public float textMarginBottom;

    /**
     * 开始时间的秒数
     */
    public long startTimeSecond;

    /**
     * 该段时间尺的结束时间秒数
     */
    public long endTimeSecond;
    /**
     * 可见的时长
     */
    public long visibleSeconds;
    /**
     * 刻度尺模式
     */
    public TimeBarKeyStep scaleMode;


    /**
     * The Ruler flags choose whether ticks grow from the top edge (Up) or the bottom edge (Down);
     * the Line flags choose whether a full-width line runs along that edge. All default to false,
     * and labels are drawn regardless of them.
     */
    public boolean drawDownRuler;
    public boolean drawUpRuler;
    public boolean drawDownLine;
    public boolean drawUpLine;
    /**
     * 当前View的位置，用于画刻度
     */
    public int index;

    /**
     * Chains through the two-argument constructor to the three-argument one with style 0, so
     * initPaints runs once whichever constructor is used.
     */
    public RulerItemView(Context context) {
        this(context, null);
    }


    /**
     * fillRect is reused for every slot and event fill, so drawing allocates no rectangles.
     */
    public RectF fillRect = new RectF();
    public RectF auxRect = new RectF();
    public Paint auxPaint = new Paint();


    /**
     * Holds only slots that overlapped the range when setTimeSlots last ran; drawTimeSlots tests
     * each one again against the current range.
     */
    public List<TimeSlot> visibleTimeSlots = new ArrayList<>();

    /**
     * A non-null setTimelineEvents replaces this with the caller's own list, so later changes the
     * caller makes to that list show on the next draw.
     */
    public List<TimelineEventInfo> timelineEvents = new ArrayList<>();

    /**
     * Turns on antialiasing for the tick, line, label and fill paints, and passes only the label
     * paint to FontUtils; colours and stroke widths stay at Paint defaults until the setters run.
     */
    public final void initPaints(Context context) {
        smallRulerPaint.setAntiAlias(true);
        bigRulerPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        FontUtils.applyPaintFont(context, textPaint);
        eventPaint.setAntiAlias(true);
        linePaint.setAntiAlias(true);
    }

    public RulerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RulerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);

    }

    /**
     * Must precede setStartTimeSecond: endTimeSecond is computed from the value stored here at
     * that point, and changing this afterwards leaves endTimeSecond stale.
     */
    public void setVisibleSeconds(long visibleSeconds) {
        this.visibleSeconds = visibleSeconds;
    }

    /**
     * A null argument clears whatever list is held now, which after an earlier non-null call is
     * the list that caller passed in; a non-null list is stored by reference, not copied.
     */
    public void setTimelineEvents(List<TimelineEventInfo> timelineEvents) {

        if (timelineEvents == null) {
            this.timelineEvents.clear();
            return;
        }
        this.timelineEvents = timelineEvents;
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
    }

    public void setLineWidth(float width) {
        linePaint.setStrokeWidth(width);
    }


    /**
     * 只设置范围之内的TimeSlot值
     */
    public void setTimeSlots(List<TimeSlot> timeSlotList) {

        // Rebuilds the list from scratch against the current range, so call it after
        // setStartTimeSecond; a null argument throws NullPointerException at the loop below.
        visibleTimeSlots.clear();

        // Every branch adds the slot, so a slot is kept when it covers the whole range or has its
        // start or end inside it, inclusive. With range 1000–1600: 900–2000 covers it, 1500–1800
        // starts inside, 800–1000 ends exactly at 1000 and is kept, and 100–900 is dropped.
        for (TimeSlot timeSlot : timeSlotList) {
            boolean in = isSlotWithinRange(timeSlot);
            boolean start = isTimeInRange(timeSlot.getStartTimeSecond());
            boolean end = isTimeInRange(timeSlot.getEndTimeSecond());

            if (in) {
                visibleTimeSlots.add(timeSlot);
            } else if (start && end) {
                visibleTimeSlots.add(timeSlot);
            } else if (start) {
                visibleTimeSlots.add(timeSlot);
            } else if (end) {
                visibleTimeSlots.add(timeSlot);
            }
        }

    }

    /**
     * Runs only when drawDownLine is set, from the bottom-left corner at y = height to the right
     * edge at y = height minus half the stroke width.
     */
    public final void drawDownLine(Canvas canvas) {

        if (!drawDownLine) {
            return;
        }
        int width = getWidth();
        canvas.drawLine(0, getHeight(), width, getHeight() - linePaint.getStrokeWidth() / 2, linePaint);


    }

    /**
     * KEY_HALF_HOUSE, and any other mode including null, split the view into two half-width steps
     * with ticks at x = 0 and x = width / 2; KEY_HOUSE draws a single tick at x = 0. Every label
     * is centred horizontally on x = 0, whichever tick it belongs to.
     */
    public final void drawRulers(Canvas canvas) {

        float width = getWidth();


        if (scaleMode == TimeBarKeyStep.KEY_HALF_HOUSE) {
            float interval = width / 2;
            float distance = 0;
            for (int j = 0; j < 2; j++) {
                // In KEY_HALF_HOUSE only the first step can be big: with index 3, x = 0 gets a big
                // tick and a label and x = width / 2 a small tick; with index 4 both ticks are
                // small.
                if (j == 0 && index % 3 == 0) {
                    if (drawUpRuler) {
                        canvas.drawLine(distance, 0, distance, bigRulerHeight, bigRulerPaint);
                    }
                    if (drawDownRuler) {
                        canvas.drawLine(distance, getHeight(), distance, getHeight() - bigRulerHeight, bigRulerPaint);
                    }

                    distance += interval;


                    // startTimeSecond is scaled by 1000 so DateUtils2 receives milliseconds; the
                    // baseline is height − line stroke − bigRulerHeight − textMarginBottom, just
                    // above a bottom big tick.
                    String text = DateUtils2.formatTime(startTimeSecond * 1000);
                    float textWidth = textPaint.measureText(text);
                    // For a "00:00" label the month-day is stacked above the time in a two-line
                    // StaticLayout as wide as the wider line. The translation centres it on x = 0
                    // and raises it by its full height, so its bottom lands at the single-line
                    // baseline.
                    if ("00:00".equals(text)) {
                        String monthDayText = DateUtils2.formatMonthDay(startTimeSecond * 1000);
                        float monthDayTextWidth = textPaint.measureText(monthDayText);
                        float realTextWidth = Math.max(monthDayTextWidth, textWidth);

                        String combinesText = monthDayText + "\n" + text;
                        StaticLayout staticLayout = new StaticLayout(combinesText, textPaint, (int) realTextWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);

                        canvas.translate(-realTextWidth / 2, getHeight() - linePaint.getStrokeWidth() - bigRulerHeight - textMarginBottom - staticLayout.getHeight());
                        staticLayout.draw(canvas);

                    } else {
                        canvas.drawText(text, -textWidth / 2, getHeight() - linePaint.getStrokeWidth() - bigRulerHeight - textMarginBottom, textPaint);
                    }


                } else {
                    if (drawUpRuler) {
                        canvas.drawLine(distance, 0, distance, smallRulerHeight, smallRulerPaint);
                    }
                    if (drawDownRuler) {
                        canvas.drawLine(distance, getHeight(), distance, getHeight() - smallRulerHeight, smallRulerPaint);
                    }


                    distance += interval;

                }
            }
        } else if (scaleMode == TimeBarKeyStep.KEY_HOUSE) {
            // One tick per view at x = 0; it is big and labelled on every sixth index (0, 6, 12,
            // …) and small otherwise.
            if (index % 6 == 0) {
                if (drawUpRuler) {
                    canvas.drawLine(0, 0, 0, bigRulerHeight, bigRulerPaint);
                }
                if (drawDownRuler) {
                    canvas.drawLine(0, getHeight(), 0, getHeight() - bigRulerHeight, bigRulerPaint);
                }

                String text = DateUtils2.formatTime(startTimeSecond * 1000);
                float textWidth = textPaint.measureText(text);

                if ("00:00".equals(text)) {
                    String monthDayText = DateUtils2.formatMonthDay(startTimeSecond * 1000);
                    float monthDayTextWidth = textPaint.measureText(monthDayText);
                    float realTextWidth = Math.max(monthDayTextWidth, textWidth);

                    String combinesText = monthDayText + "\n" + text;
                    StaticLayout staticLayout = new StaticLayout(combinesText, textPaint, (int) realTextWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);

                    canvas.translate(-realTextWidth / 2, getHeight() - linePaint.getStrokeWidth() - bigRulerHeight - textMarginBottom - staticLayout.getHeight());
                    staticLayout.draw(canvas);

                } else {
                    canvas.drawText(text, -textWidth / 2, getHeight() - linePaint.getStrokeWidth() - bigRulerHeight - textMarginBottom, textPaint);
                }

            } else {
                if (drawUpRuler) {
                    canvas.drawLine(0, 0, 0, smallRulerHeight, smallRulerPaint);
                }
                if (drawDownRuler) {
                    canvas.drawLine(0, getHeight(), 0, getHeight() - smallRulerHeight, smallRulerPaint);
                }

            }


        } else {
            // The first step is big when index % 3 == 0 and the second when (index − 1) % 3 == 0,
            // so big ticks fall every three half-steps across consecutive views: index 0 at x = 0,
            // index 1 at width / 2, index 3 at x = 0, index 4 at width / 2.
            float interval = width / 2;
            float distance = 0;


            for (int i = 0; i < 2; i++) {
                if (i == 0 && index % 3 == 0) {

                    if (drawUpRuler) {
                        canvas.drawLine(distance, 0, distance, bigRulerHeight, bigRulerPaint);
                    }
                    if (drawDownRuler) {
                        canvas.drawLine(distance, getHeight(), distance, getHeight() - bigRulerHeight, bigRulerPaint);
                    }


                    distance += interval;


                    String text = DateUtils2.formatTime(startTimeSecond * 1000);
                    float textWidth = textPaint.measureText(text);
                    if ("00:00".equals(text)) {
                        String monthDayText = DateUtils2.formatMonthDay(startTimeSecond * 1000);
                        float monthDayTextWidth = textPaint.measureText(monthDayText);
                        float realTextWidth = Math.max(monthDayTextWidth, textWidth);

                        String combinesText = monthDayText + "\n" + text;
                        StaticLayout staticLayout = new StaticLayout(combinesText, textPaint, (int) realTextWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);

                        canvas.translate(-realTextWidth / 2, getHeight() - linePaint.getStrokeWidth() - bigRulerHeight - textMarginBottom - staticLayout.getHeight());
                        staticLayout.draw(canvas);

                    } else {
                        canvas.drawText(text, -textWidth / 2, getHeight() - linePaint.getStrokeWidth() - bigRulerHeight - textMarginBottom, textPaint);
                    }


                } else if (i == 1 && (index - 1) % 3 == 0) {
                    if (drawUpRuler) {
                        canvas.drawLine(distance, 0, distance, bigRulerHeight, bigRulerPaint);
                    }
                    if (drawDownRuler) {
                        canvas.drawLine(distance, getHeight(), distance, getHeight() - bigRulerHeight, bigRulerPaint);
                    }

                    distance += interval;

                    // Labels the midpoint. visibleSeconds / 2 is integer division done before
                    // scaling, so a visibleSeconds of 601 adds 300000 ms. The month-day line for
                    // "00:00" still comes from startTimeSecond.
                    String text = DateUtils2.formatTime(startTimeSecond * 1000 + visibleSeconds / 2 * 1000);
                    float textWidth = textPaint.measureText(text);

                    if ("00:00".equals(text)) {
                        String monthDayText = DateUtils2.formatMonthDay(startTimeSecond * 1000);
                        float monthDayTextWidth = textPaint.measureText(monthDayText);
                        float realTextWidth = Math.max(monthDayTextWidth, textWidth);

                        String combinesText = monthDayText + "\n" + text;
                        StaticLayout staticLayout = new StaticLayout(combinesText, textPaint, (int) realTextWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);

                        canvas.translate(-realTextWidth / 2, getHeight() - linePaint.getStrokeWidth() - bigRulerHeight - textMarginBottom - staticLayout.getHeight());
                        staticLayout.draw(canvas);

                    } else {
                        canvas.drawText(text, -textWidth / 2, getHeight() - linePaint.getStrokeWidth() - bigRulerHeight - textMarginBottom, textPaint);
                    }

                } else {

                    if (drawUpRuler) {
                        canvas.drawLine(distance, 0, distance, smallRulerHeight, smallRulerPaint);
                    }
                    if (drawDownRuler) {
                        canvas.drawLine(distance, getHeight(), distance, getHeight() - smallRulerHeight, smallRulerPaint);
                    }

                    distance += interval;

                }
            }

        }
    }

    /**
     * getTime() is divided by 1000 to compare with the second-based range, and a bar is painted
     * when that second is in range, inclusive. Color.parseColor throws IllegalArgumentException on
     * an unparseable string and runs before the range test, so every event's colour must parse,
     * even off-screen.
     */
    public final void drawTimelineEvents(Canvas canvas) {
        for (TimelineEventInfo eventInfo : timelineEvents) {

            boolean in = startTimeSecond > eventInfo.getTime() / 1000 && endTimeSecond < eventInfo.getTime() / 1000;
            boolean start = isTimeInRange(eventInfo.getTime() / 1000);


            eventPaint.setColor(Color.parseColor(eventInfo.getColor()));

            if (in) {
                return;
            }
            if (start) {
                // 事件以一条窄竖条标记，宽度至少为1
                float left = (eventInfo.getTime() / 1000 - startTimeSecond) * ((float) getWidth() / visibleSeconds);
                // Only half the px3 dimension is added to left, and right is truncated to an int.
                // At visibleSeconds 600 and view width 300 (0.5 px per second), an event 120 s
                // after start gets left 60; with a 4 px dimension, right is (int) 62.0 = 62.
                int width = getContext().getResources().getDimensionPixelSize(R.dimen.px3);
                float right = (int) (left + width / 2f);
                fillRect.set(left, 0, right == 0 ? 1 : right, getHeight());
                canvas.drawRect(fillRect, eventPaint);
            }
        }
    }


    /**
     * Runs only when drawUpLine is set; the line sits half its stroke width below the top so the
     * whole stroke stays inside the view.
     */
    public final void drawUpLine(Canvas canvas) {

        if (!drawUpLine) {
            return;
        }

        int width = getWidth();

        canvas.drawLine(0, linePaint.getStrokeWidth() / 2, width, linePaint.getStrokeWidth() / 2, linePaint);


    }

    /**
     * Uses the same inclusive tests as setTimeSlots to pick the fill. With start 1000,
     * visibleSeconds 600, width 300: slot 1100–1400 fills x 50–200, 1500–2000 fills 250–300,
     * 800–1100 fills 0–50, and 900–2000 fills the whole view. A kept slot that no longer overlaps
     * after the range moves matches no branch and is skipped.
     */
    public final void drawTimeSlots(Canvas canvas) {
        for (TimeSlot timeSlot : visibleTimeSlots) {
            boolean in = isSlotWithinRange(timeSlot);
            boolean start = isTimeInRange(timeSlot.getStartTimeSecond());
            boolean end = isTimeInRange(timeSlot.getEndTimeSecond());

            eventPaint.setColor(timeSlot.getColor());

            if (in) {
                fillRect.set(0, 0, getWidth(), getHeight());
                canvas.drawRect(fillRect, eventPaint);
            } else if (start && end) {
                float left = (timeSlot.getStartTimeSecond() - startTimeSecond) * ((float) getWidth() / visibleSeconds);
                float right = (timeSlot.getEndTimeSecond() - startTimeSecond) * ((float) getWidth() / visibleSeconds);
                fillRect.set(left, 0, right, getHeight());
                canvas.drawRect(fillRect, eventPaint);
            } else if (start) {
                float left = (timeSlot.getStartTimeSecond() - startTimeSecond) * ((float) getWidth() / visibleSeconds);
                fillRect.set(left, 0, getWidth(), getHeight());
                canvas.drawRect(fillRect, eventPaint);
            } else if (end) {
                float right = (timeSlot.getEndTimeSecond() - startTimeSecond) * ((float) getWidth() / visibleSeconds);
                fillRect.set(0, 0, right, getHeight());
                canvas.drawRect(fillRect, eventPaint);
            }
        }
    }

    public int getIndex() {
        return index;
    }

    public TimeBarKeyStep getScaleMode() {
        return scaleMode;
    }

    /**
     * Inclusive at both ends, so a time exactly equal to endTimeSecond counts as in range.
     */
    public final boolean isTimeInRange(long nowTime) {
        return nowTime >= startTimeSecond && nowTime <= endTimeSecond;
    }

    /**
     * True when the slot covers this view's whole range, not when the slot lies inside it: for
     * range 1000–1600, slot 900–2000 gives true and slot 1100–1400 gives false.
     */
    public final boolean isSlotWithinRange(TimeSlot timeSlot) {
        return startTimeSecond >= timeSlot.getStartTimeSecond() && endTimeSecond <= timeSlot.getEndTimeSecond();
    }

    /**
     * The index feeds only the modulo tests in drawRulers that choose big ticks and labels.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setDrawDownLine(boolean drawDownLine) {
        this.drawDownLine = drawDownLine;
    }

    public void setDrawDownRuler(boolean drawDownRuler) {
        this.drawDownRuler = drawDownRuler;
    }

    public void setDrawUpLine(boolean drawUpLine) {
        this.drawUpLine = drawUpLine;
    }

    public void setDrawUpRuler(boolean drawUpRuler) {
        this.drawUpRuler = drawUpRuler;
    }


    /**
     * The call order sets the stacking: edge lines first, then slot fills and event bars over
     * them, then ticks and labels last so they stay above the fills. None of the setters call
     * invalidate, so their changes appear only on the next draw.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawDownLine(canvas);
        drawUpLine(canvas);
        drawTimeSlots(canvas);
        drawTimelineEvents(canvas);
        drawRulers(canvas);

    }

    public void setBigRulerColor(int color) {

        bigRulerPaint.setColor(color);

    }

    /**
     * Also lifts every label, since the label baseline subtracts this height.
     */
    public void setBigRulerHeight(float height) {
        this.bigRulerHeight = height;
    }

    public void setSmallRulerHeight(float height) {
        this.smallRulerHeight = height;
    }

    public void setBigRulerWidth(float width) {

        bigRulerPaint.setStrokeWidth(width);
    }

    public void setSmallRulerWidth(float width) {
        smallRulerPaint.setStrokeWidth(width);
    }

    public void setScaleMode(TimeBarKeyStep scaleMode) {
        this.scaleMode = scaleMode;

    }

    public void setSmallRulerColor(int color) {

        smallRulerPaint.setColor(color);

    }

    /**
     * endTimeSecond = start + visibleSeconds, using whatever visibleSeconds holds now; a start of
     * 1000 with 600 visible seconds gives 1600.
     */
    public void setStartTimeSecond(long startTimeSecond) {
        this.startTimeSecond = startTimeSecond;
        this.endTimeSecond = startTimeSecond + visibleSeconds;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);

    }

    public void setTextMarginBottom(float margin) {
        this.textMarginBottom = margin;
    }

    /**
     * Text size changes the measured widths, which set both the label offsets and the StaticLayout
     * width for "00:00" labels.
     */
    public void setTextSize(float size) {
        textPaint.setTextSize(size);
    }
}
