/*
 * Draws a sleep timeline: a header band for a tooltip, a chart band split into maxValue dashed
 * rows, and a footer with hour labels every two hours. setEntities takes time-ordered segments and
 * derives the time span; each draw lays the segments out left to right with widths proportional to
 * their durations and rows chosen by type, and stores each bar's rectangle on its entity. Touch
 * hit-tests those stored rectangles, so selection works only after a draw, and the selected
 * segment's name appears in a tooltip above the chart.
 */
package com.evririo.melnovik.device.devicewidgets.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevan.external.utils.DateUtil;
import com.evririo.melnovik.R;

import java.util.Date;
import java.util.List;

import app.log.DateUtil2;

public class SleepBarChartView extends View {
    
    public Paint barPaint; //柱状图画笔
    public Paint labelPaint; //文字画笔
    
    public int viewWidth; //view宽
    public int viewHeight; //view高
    
    /**
     * Replaced on each draw by the chart band height divided by maxValue.
     */
    public float rowHeight = dp2px(20); //刻度间隔距离
    public float labelTextSize = dp2px(11); //文字大小
    
    /**
     * Number of rows; entity types 0 to maxValue - 1 fall inside the chart band.
     */
    public float maxValue = 4; //最大刻度
    public float offsetX; //偏移量
    
    public float startMillis; //开始时间
    public float endMillis; //结束时间
    public float totalDuration; //时间总长度
    
    public RectF headerRect; //头部tooltip
    public RectF labelRect; //时间文字
    public RectF chartRect; //柱状图绘制
    
    public boolean showTooltip; //是否展示tooltip
    public SleepChartEntity selectedEntity; //选中节点
    
    public Drawable tooltipBackground; //tootip背景
    
    public List<SleepChartEntity> entities; //节点数据
    
    public SleepBarChartView(Context context) {
        this(context, null);
    }
    
    public SleepBarChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public SleepBarChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }
    
    public static int dp2px(float dpValue) {
        // Uses the system density, not the view's; e.g. 11 dp at 480 dpi gives scale 3 and 33 px.
        final float scale = Resources.getSystem().getDisplayMetrics().densityDpi / 160f;
        return Math.round(dpValue * scale);
    }
    
    
    public final void initPaints(Context context) {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setDither(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setTextAlign(Paint.Align.CENTER);
        barPaint.setTextSize(labelTextSize);
       
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setDither(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(Color.parseColor("#777777"));
    
        tooltipBackground = context.getResources().getDrawable(R.drawable.curve_information_card);
    }
    
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }
    
    public float getMaxValue() {
        return maxValue;
    }
    
    
    //绘制网格，时间轴，
    public final void drawGrid(Canvas canvas) {
        // The three bands are rebuilt every draw: 30 dp header, 30 dp footer, chart between;
        // drawBars and drawTooltip read these rectangles, so this must run first.
        headerRect = new RectF(0, 0, viewWidth, dp2px(30));
        labelRect = new RectF(0, viewHeight - dp2px(30), viewWidth, viewHeight);
        chartRect = new RectF(0, headerRect.bottom, viewWidth, labelRect.top);
        rowHeight = chartRect.height() / maxValue;
        
        barPaint.setColor(Color.parseColor("#DDDDDD"));
        
        for (int i = 0; i < maxValue + 1; i++) {
            // With maxValue 4 this draws five lines, i = 0 to 4, dashed except the last at the
            // chart bottom, which is solid.
            if (i != maxValue) {
                barPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
            } else {
                barPaint.setPathEffect(null);
            }
            
            float y = chartRect.top + rowHeight * i;
            float y1 = chartRect.top + rowHeight * i;
            
            canvas.drawLine(0f, y, SleepBarChartView.this.getWidth(), y1, barPaint);
            
        }
        
        if (entities == null || entities.size() == 0) {
            return;
        }
        
        barPaint.setColor(Color.parseColor("#777777"));
        
        // e.g. an 8 h 30 min span gives totalHour 8 and hourRange 9, so labels go at i = 0, 2, 4,
        // 6, 8.
        int totalHour = (int) (totalDuration / (1000 * 60 * 60));
        int hourRange = (totalHour + 1); //显示范围
        
        long hourDuration = 1000 * 60 * 60;
        
        long time = entities.get(0).startTime;
        
        float hourWidth = dp2px(6);
        
        // hourRange / 2 is integer division: a 1080 px footer, 6 dp = 18 px and hourRange 9 give
        // step (1080 - 18) / 4 = 265, so labels centre at 18, 283, 548, 813.
        int step = (int) ((labelRect.width() - dp2px(6)) / (hourRange / 2)); //每次偏移量
    
        for (int i = 0; i < hourRange; i+=2) {
            // The label where i equals totalHour, reached only when totalHour is even, is pinned 6
            // dp from the right edge instead, e.g. 1062 above.
            if (i == totalHour) {
                hourWidth = labelRect.width() - dp2px(6);
            }
            // Each label is the hour of the first entity's start plus i hours, centred on x by the
            // paint alignment.
            String hour = DateUtil.INSTANCE.formatDate("HH", time + i * hourDuration);
            canvas.drawText(hour, hourWidth, labelRect.top + (labelRect.height() / 2), barPaint);
            hourWidth += step;

        }
        
    }
    
    public void setEntities(List<SleepChartEntity> entities) {
        // Keeps the caller's list; startMillis and endMillis come from the first entity's start
        // and the last entity's end, passed to DateUtil2 with 0 and 1 hours, so the list must be
        // in time order. New data always hides the tooltip.
        if (entities == null || entities.size() <= 0) {
            this.entities = null;
        } else {
            this.entities = entities;
            startMillis = DateUtil2.minusHours(new Date(entities.get(0).startTime), 0).getTime();
            endMillis = DateUtil2.plusHours(new Date(entities.get(this.entities.size() - 1).endTime), 1).getTime();
            totalDuration = endMillis - startMillis;
        }
        showTooltip = false;
        invalidate();
    }
    
    public static float getTextHeight(Paint textPaint) {
        // ascent is negative, so e.g. ascent -30 and descent 8 give 22.
        return -textPaint.ascent() - textPaint.descent();
    }
    
    public final void drawTooltip(Canvas canvas, RectF rect, String title) {
        // Box width is the text plus 40 dp, centred on the bar; e.g. 100 px text plus 120 px gives
        // 220, and a bar centred at 1000 in a 1080 px header pushes the box to 860..1080.
        float halfTextWidth = (labelPaint.measureText(title) + dp2px(40)) / 2;
        float centerX = rect.centerX();
        float left = centerX - halfTextWidth;
        float right = centerX + halfTextWidth;
        float top = 0;
        float bottom = headerRect.bottom;
        Rect tooltip;
        if (right > headerRect.width()) {
            tooltip = new Rect((int) (headerRect.width() - halfTextWidth * 2), (int) top, (int) headerRect.width(), (int) bottom);
        } else if (left < headerRect.left) {
            tooltip = new Rect((int) headerRect.left, (int) top, (int) (headerRect.left + halfTextWidth * 2), (int) bottom);
        } else {
            tooltip = new Rect((int) left, (int) top, (int) right, (int) bottom);
        }
        tooltipBackground.setBounds(tooltip);
        tooltipBackground.draw(canvas);
        canvas.drawText(title, tooltip.centerX(), tooltip.centerY() + dp2px(2), labelPaint);
    }
    
    //绘制柱状图
    public final void drawBars(Canvas canvas) {
        // Only the first bar uses its offset from startMillis; later bars start where the previous
        // one ended, so gaps between segments are not shown.
        offsetX = (entities.get(0).startTime - startMillis) / totalDuration * chartRect.width();
        
        //计算节点宽度
        for (SleepChartEntity entity : entities) {
            barPaint.setColor(entity.color);
            
            float width = (entity.endTime - entity.startTime) / totalDuration * chartRect.width();
            // Width: e.g. 90 min of a 9 h span over 900 px is 150 px. Height: type picks a row,
            // e.g. type 2 of 4 in a 400 px band spans 200 to 300 px below its top. The rectangle
            // stays on the entity for hit testing.
            entity.rf = new RectF(offsetX, chartRect.top + chartRect.height() * (entity.type / maxValue), offsetX + width, chartRect.top + chartRect.height() * ((entity.type + 1) / maxValue));
            canvas.drawRect(entity.rf, barPaint);
            offsetX += width;
        }
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size is reread each draw; the grid is drawn even without data, bars and tooltip only
        // with it.
        viewWidth = SleepBarChartView.this.getWidth();
        viewHeight = SleepBarChartView.this.getHeight();
        
        //绘制网格，时间轴，
        drawGrid(canvas);

        //绘制柱状图
        if (entities == null) {
            return;
        }
        drawBars(canvas);

        //展示选中节点
        if (showTooltip && selectedEntity != null) {
            drawTooltip(canvas, selectedEntity.rf, selectedEntity.name);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 宽 如果确定数值，直接用
        if (widthMode == MeasureSpec.EXACTLY) {
            this.viewWidth = widthSize;
        } else {
            //没确定数值 初始用360dp兜底
            this.viewWidth = dp2px(360f);
        }
        // 高 如果确定数值，直接用
        if (heightMode == MeasureSpec.EXACTLY) {
            this.viewHeight = heightSize;
        } else {
            //没确定数值 初始用300dp兜底
            this.viewHeight = dp2px(300f);
        }

        setMeasuredDimension(viewWidth, viewHeight);

    }
    
    @Override
    public boolean onTouchEvent(MotionEvent e) {
       
        // Down and move both select and consume the event, so dragging moves the tooltip across
        // bars; other actions go to View.
        if(e.getAction() == MotionEvent.ACTION_DOWN) {
            final float eventX = e.getX();
            final float eventY = e.getY();
            selectEntityAt(eventX, eventY);
            return true;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            final float eventX = e.getX();
            final float eventY = e.getY();
            selectEntityAt(eventX, eventY);
            return true;
        }
        return super.onTouchEvent(e);
        
    }
    
    public final void selectEntityAt(float x, float y) {
        if (entities == null) {
            return;
        }
        
        // The first entity whose drawn rectangle contains the point wins; entities with no
        // rectangle yet are skipped, and a miss hides the tooltip.
        for (SleepChartEntity entity : entities) {
            if (entity.rf != null && entity.rf.contains(x, y)) {
                showTooltip = true;
                selectedEntity = entity;
                invalidate();
                return;
            }
        }

        showTooltip = false;
        invalidate();
    }

    public List<SleepChartEntity> getEntities() {
        return entities;
    }
    
    public static class SleepChartEntity {
        public long startTime; //开始时间 毫秒
        public long endTime; //结束时间 毫秒
        public String name = ""; //提示框显示的名称
        /**
         * Row index counted from the top of the chart band.
         */
        public int type; //所在行序号
        public int color;
        public int state;
        /**
         * Set by drawBars on each draw.
         */
        public RectF rf;
    }
    
}
