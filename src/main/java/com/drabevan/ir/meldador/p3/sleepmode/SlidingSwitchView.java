/*
 * Draws three temperature bars side by side on a time axis and lets the user drag a bar's top to
 * change its temperature, or drag the marker between two bars to move the time where one ends and
 * the next begins. bindBeans takes exactly three SleepBean items and setTimeRange sets the overall
 * start and end times. onLayout works out the drawing area and the pixels per minute, layoutBeans
 * turns each bean's times and value into a rectangle, and drawBeans paints the rectangles.
 * onTouchEvent records on ACTION_DOWN what was hit (changeType, the touched bean and its index).
 * ACTION_MOVE then uses that state to edit the rectangles, values and time strings, redraws, and
 * calls sourceData.changeTempData().
 */
package com.drabevan.ir.meldador.p3.sleepmode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.ir.R;
import com.drabevan.ir.meldador.p3.entity.ACSleepModeData;
import com.drabevan.ir.meldador.p3.entity.SleepBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.Regex;

public class SlidingSwitchView extends AppCompatTextView {

    /**
     * Shared by both rectangles of every bar; its colour is set again before each drawRect, so
     * whatever colour it holds between draws does not matter.
     */
    public Paint barPaint = new Paint();
    public Paint textPaint = new Paint();
    public Paint indicatorPaint = new Paint();
    /**
     * Thumb image drawn centred on the top edge of each bar; initPaints loads it once in every
     * constructor.
     */
    public Bitmap controlView;

    public static int getChangeTypeNone() {
        return changeTypeNone;
    }

    public static int getChangeTypeHeight() {
        return changeTypeHeight;
    }

    public static int getChangeTypeBounds() {
        return changeTypeMoveBounds;
    }

    /**
     * -1 无效改变 1 改变高度 2改变边界
     */
    public static final int changeTypeNone = -1;
    public static final int changeTypeHeight = 1;
    public static final int changeTypeMoveBounds = 2;

    public Bitmap getControlView() {
        return controlView;
    }

    public void setControlView(Bitmap controlView) {
        this.controlView = controlView;
    }

    /**
     * Field initializers have already run before initPaints is called. initPaints reads
     * indicatorColorTouchable before initDimensions assigns it, but drawBeans sets the indicator
     * colour again before each marker, so the order does no harm.
     */
    public SlidingSwitchView(Context context) {
        super(context);
        initPaints();
        initDimensions();
    }

    public SlidingSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        initDimensions();
    }

    public SlidingSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        initDimensions();
    }

    public float getLeftAndRightPadding() {
        return leftAndRightPadding;
    }

    public void setLeftAndRightPadding(float leftAndRightPadding) {
        this.leftAndRightPadding = leftAndRightPadding;
    }

    public float getTimeLineHeight() {
        return timeLineHeight;
    }

    public void setTimeLineHeight(float timeLineHeight) {
        this.timeLineHeight = timeLineHeight;
    }

    public float getTopPaddingOfContent() {
        return topPaddingOfContent;
    }

    public void setTopPaddingOfContent(float topPaddingOfContent) {
        this.topPaddingOfContent = topPaddingOfContent;
    }

    public int getMaxBarValue() {
        return maxBarValue;
    }

    public void setMaxBarValue(int maxBarValue) {
        this.maxBarValue = maxBarValue;
    }

    public int getMinBarValue() {
        return minBarValue;
    }

    public void setMinBarValue(int minBarValue) {
        this.minBarValue = minBarValue;
    }

    /**
     * The three pixel defaults here are replaced by dimension resources in initDimensions, so only
     * code that runs before construction finishes would see them.
     */
    public float leftAndRightPadding = 87.5F;
    public float timeLineHeight = 157.5F;
    public float topPaddingOfContent = 105.0F;
    /**
     * Temperature range mapped onto bar height: minBarValue gives 0 percent and maxBarValue gives
     * 100 percent.
     */
    public int maxBarValue = 33;
    public int minBarValue = 13;
    // 时间跨度 分钟
    public int timeSpan = 0;
    //开始时间 字符串
    public String startTimeStr = "";
    //结束时间 字符串
    public String endTimeStr = "";
    public int startTime = 0;
    public int endTime = 0;
    /**
     * Pixel width given to the 30 minutes each bar always keeps; layout and dragging both subtract
     * 30 minutes per bar before converting the rest to pixels.
     */
    public float minBarWidth = 175.0F;
    /**
     * Kotlin's Regex.matches needs the whole string to match, so only H:mm or HH:mm 24-hour
     * strings pass and anything else makes calcDurationMinutes return 0.
     */
    public Regex timeRegex = new Regex("([01]?[0-9]|2[0-3]):[0-5][0-9]");
    /**
     * Pixels per minute for time beyond each bar's 30-minute minimum; onLayout sets it only while
     * timeSpan is nonzero.
     */
    public float timeDistanceRadio = 0;
    public int indicatorWidth = 5;
    public int indicatorHeight = 20;
    public int indicatorColorTouchable = 0;
    public int indicatorColorUnTouchable = 0;

    /**
     * ACTION_MOVE calls changeTempData on this without a null check, so it must be set before the
     * user can drag anything.
     */
    public ACSleepModeData sourceData;

    public void setSourceData(ACSleepModeData sourceData) {
        this.sourceData = sourceData;
    }

    public ACSleepModeData getSourceData() {
        return sourceData;
    }

    /**
     * Returns this so it can be chained with bindBeans; it does not lay out again, so call it
     * before the next onLayout for timeDistanceRadio to reflect the new range.
     */
    public SlidingSwitchView setTimeRange(String start, String end) {
        this.startTimeStr = start;
        this.endTimeStr = end;
        // Takes 90 minutes, 30 for each of the three bars, off the total. For example, "22:00" to
        // "07:00" is 540 minutes, which gives timeSpan 450.
        timeSpan =  calcDurationMinutes(this.startTimeStr,this.endTimeStr, "") - 30*3;
        return this;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public int getTimeSpan() {
        return timeSpan;
    }

    public void setTimeSpan(int timeSpan) {
        this.timeSpan = timeSpan;
    }

    public float getMinBarWidth() {
        return minBarWidth;
    }

    public void setMinBarWidth(float minBarWidth) {
        this.minBarWidth = minBarWidth;
    }

    public Regex getTimeRegex() {
        return timeRegex;
    }

    public void setTimeRegex(Regex timeRegex) {
        this.timeRegex = timeRegex;
    }

    public int getIndicatorWidth() {
        return indicatorWidth;
    }

    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public float getBarViewWidth() {
        return barViewWidth;
    }

    public int getIndicatorColorTouchable() {
        return indicatorColorTouchable;
    }

    public void setIndicatorColorTouchable(int indicatorColorTouchable) {
        this.indicatorColorTouchable = indicatorColorTouchable;
    }

    public int getIndicatorColorUnTouchable() {
        return indicatorColorUnTouchable;
    }

    public void setIndicatorColorUnTouchable(int indicatorColorUnTouchable) {
        this.indicatorColorUnTouchable = indicatorColorUnTouchable;
    }

    public void setTimeDistanceRadio(float timeDistanceRadio) {
        this.timeDistanceRadio = timeDistanceRadio;
    }

    public float getTimeDistanceRadio() {
        return timeDistanceRadio;
    }

    public void setBarViewWidth(float barViewWidth) {
        this.barViewWidth = barViewWidth;
    }

    public float getBarViewHeight() {
        return barViewHeight;
    }

    public void setBarViewHeight(float barViewHeight) {
        this.barViewHeight = barViewHeight;
    }

    public List<SleepBean> getViewBeanList() {
        return viewBeanList;
    }

    public void setViewBeanList(List<SleepBean> viewBeanList) {
        this.viewBeanList = viewBeanList;
    }

    /**
     * Size of the bar area in pixels without the side padding, the top padding and the time-line
     * strip; recomputed on every onLayout.
     */
    public float barViewWidth = 0;
    public float barViewHeight = 0 ;

    /**
     * bindBeans fills this list only with exactly three beans. setViewBeanList swaps the reference
     * without laying out again.
     */
    public List<SleepBean> viewBeanList = new ArrayList<>();

    /**
     * textPaint is used both to measure and to draw the value and time labels, so its text size
     * decides the label rectangles stored in each bean.
     */
    public final void initPaints() {

        indicatorPaint.setColor(indicatorColorTouchable);
        indicatorPaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(getResources().getColor(R.color.lumi_ir_color_666666));
        textPaint.setTextSize(getResources().getDimension(R.dimen.px14));
        textPaint.setAntiAlias(true);

        controlView = drawableToBitmap(getResources().getDrawable(R.mipmap.lumi_ir_ac_sleep_thumb_flip,
                null));
    }

    public void initDimensions() {
        indicatorColorTouchable = getResources().getColor(R.color.lumi_ir_blue_D2E5FB);
        indicatorColorUnTouchable = getResources().getColor(R.color.lumi_ir_gray_F6F6F6);
        indicatorWidth = getResources().getDimensionPixelOffset(R.dimen.px4);
        indicatorHeight = getResources().getDimensionPixelOffset(R.dimen.px26);
        timeLineHeight = getResources().getDimension(R.dimen.px68);
        leftAndRightPadding = getResources().getDimension(R.dimen.px32);
        topPaddingOfContent = getResources().getDimension(R.dimen.px37);
    }

    /**
     * Places every bean in viewBeanList order. Each bean's left edge is the previous bean's right
     * edge, so the order of the list is the left-to-right order on screen, and the value, height
     * and text sizes are refreshed before the bounds.
     */
    public final void layoutBeans(){
        if (viewBeanList.isEmpty())return;
        // The first bean's start time is the zero point for the middle bean's durations, so a
        // range that crosses midnight still gives a positive length.
        String timeBase = viewBeanList.get(0).getLeftBoundsContent();
        for (int i = 0; i < viewBeanList.size(); i++){
            SleepBean bean = viewBeanList.get(i);
            updateBeanValue(bean, bean.getValue());
            measureBeanBounds(bean);

            // 范围长度
            bean.getPositionBounds().bottom = barViewHeight + topPaddingOfContent;
            // Height is a percentage. At 100 the top sits at topPaddingOfContent, and at 50 it
            // sits halfway down the bar area.
            bean.getPositionBounds().top = topPaddingOfContent + barViewHeight * (100-bean.getHeight()) /100;
            if (i == 0){
                // With an empty base the duration wraps past midnight. With timeDistanceRadio
                // 1.056 px/min and a first bean running 22:00–01:00: 180 − 30 = 150 minutes, so
                // the width is 175 + 158.4 px.
                int beanRangeLength = this.calcDurationMinutes(startTimeStr,bean.getRightBoundsContent(), "") - 30;

                bean.getPositionBounds().left = leftAndRightPadding;
                bean.getPositionBounds().right = leftAndRightPadding + minBarWidth + beanRangeLength * timeDistanceRadio;
            }else if (i == viewBeanList.size() - 1){
                bean.getPositionBounds().left = viewBeanList.get(i-1).getPositionBounds().right;
                // The last bar is stretched to the right edge no matter what times it holds, so it
                // takes up whatever width the first two leave.
                bean.getPositionBounds().right = leftAndRightPadding + barViewWidth;
            }else {
                int beanRangeLength = this.calcDurationMinutes( viewBeanList.get(i-1).getRightBoundsContent(),bean.getRightBoundsContent(), timeBase) - 30;

                bean.getPositionBounds().left = viewBeanList.get(i-1).getPositionBounds().right;
                bean.getPositionBounds().right = bean.getPositionBounds().left + minBarWidth + beanRangeLength * timeDistanceRadio;
            }
        }

    }

    /**
     * Height = (value − min) × 100 / (max − min), clamped to 0–100. With the defaults 13 and 33,
     * value 23 gives 1000 / 20 = 50, and value 10 gives −15, which is clamped to 0. The value
     * label is measured again here.
     */
    public final void updateBeanValue(SleepBean bean, int value) {
        bean.setValue(value);
        bean.setHeight(((float)((bean.getValue() - minBarValue) * 100)) / (maxBarValue - minBarValue));
        if (bean.getHeight() < 0 )bean.setHeight(0f);
        else if (bean.getHeight() > 100)bean.setHeight(100f);
        bean.measureValueContentWithAndHeight(bean.getValue() +"℃",textPaint );
    }

    /**
     * Stores the sizes of the two time labels in the bean; drawBeans uses them to centre and place
     * the text under the markers.
     */
    public final void measureBeanBounds(SleepBean bean) {
        bean.measureBoundContentWidthAndHeight(bean.getLeftBoundsContent(),bean.getRightBoundsContent(), textPaint );
    }

    /**
     * For each bean it draws, in this order, a full-height background, the value bar over it, the
     * thumb, the value label, and then the time markers and labels below. The first bean draws
     * both its left and right marker, the last draws only its right marker in the untouchable
     * colour, and the middle bean draws its right marker in the touchable colour. This matches the
     * boundaries that onTouchEvent lets the user drag.
     */
    public final void drawBeans(Canvas canvas) {

        if (viewBeanList.isEmpty())return;
        for (int i = 0; i < viewBeanList.size(); i ++){

            SleepBean bean = viewBeanList.get(i);

            //画范围线
            barPaint.setColor(bean.getBgColor2());
            canvas.drawRect(bean.getPositionBounds().left,
                    topPaddingOfContent,
                    bean.getPositionBounds().right,
                    bean.getPositionBounds().bottom , barPaint);
            //画bar
            barPaint.setColor(bean.getBgColor());
            canvas.drawRect(bean.getPositionBounds().left,
                    bean.getPositionBounds().top,
                    bean.getPositionBounds().right-2,
                    bean.getPositionBounds().bottom, barPaint);

            //画控制球
            canvas.drawBitmap(controlView,
                    bean.getPositionBounds().left + bean.getPositionBounds().width()/2 - controlView.getWidth()/2.0F,
                    bean.getPositionBounds().top - (controlView.getHeight()/2.0F), barPaint);

            //画bar上面的文字
            float valueContentWidth = textPaint.measureText( bean.getValueContent());
            // The text baseline shares its y with the thumb's centre, so the label sits above that
            // line over the thumb.
            canvas.drawText(bean.getValueContent(),
                    bean.getPositionBounds().left + bean.getPositionBounds().width()/2 - valueContentWidth/2,
                    bean.getPositionBounds().top - (controlView.getHeight()/2.0F), textPaint );

            //画时间线以及时间文字内容
            float boundTop = bean.getPositionBounds().bottom + 5;
            float boundBottom = bean.getPositionBounds().bottom + 5 + indicatorHeight;
            // The label baseline goes below the marker by the label height plus 15 px, so the text
            // does not overlap the marker.
            float boundTextTop = bean.getPositionBounds().bottom + 5 + indicatorHeight + bean.getLeftContentRect().height() + 15;

            if (i == 0) {
                //第一个元素
                float boundLeft = bean.getPositionBounds().left;
                float boundRight = bean.getPositionBounds().left + indicatorWidth;
                indicatorPaint.setColor(indicatorColorUnTouchable);
                //画指示指针
                canvas.drawRect(boundLeft, boundTop, boundRight, boundBottom, indicatorPaint);
                //画左边描述文字
                canvas.drawText(bean.getLeftBoundsContent(), bean.getPositionBounds().left-bean.getLeftContentRect().width()/2.0F , boundTextTop, textPaint );

                //画右边的指示器
                float boundLeft2 = bean.getPositionBounds().right - indicatorWidth/2;
                float boundRight2 = boundLeft2 + indicatorWidth;
                indicatorPaint.setColor(indicatorColorTouchable);
                //画指示指针
                canvas.drawRect(boundLeft2, boundTop, boundRight2, boundBottom, indicatorPaint);
                //画右边描述文字
                canvas.drawText(bean.getRightBoundsContent(), bean.getPositionBounds().right-bean.getLeftContentRect().width()/2.0F , boundTextTop, textPaint );

            }else if(i == viewBeanList.size() - 1) {
                //最后一个元素
                float boundRight = bean.getPositionBounds().right;
                float boundLeft = bean.getPositionBounds().right - indicatorWidth;
                indicatorPaint.setColor(indicatorColorUnTouchable);
                //画指示指针
                canvas.drawRect(boundLeft, boundTop, boundRight, boundBottom, indicatorPaint);
                //画右边描述文字
                canvas.drawText(bean.getRightBoundsContent(), bean.getPositionBounds().right - bean.getRightContentRect().width()/2 , boundTextTop, textPaint );
            }else{
                //中间元素就画右边
                float boundLeft2 = bean.getPositionBounds().right - indicatorWidth/2;
                float boundRight2 = boundLeft2 + indicatorWidth;
                indicatorPaint.setColor(indicatorColorTouchable);
                //画指示指针
                canvas.drawRect(boundLeft2, boundTop, boundRight2, boundBottom, indicatorPaint);
                //画右边描述文字
                canvas.drawText(bean.getRightBoundsContent(), bean.getPositionBounds().right-bean.getRightContentRect().width()/2 , boundTextTop, textPaint );
            }
        }
    }



    /**
     * Lists with a size other than three are ignored and the view is left unchanged. The beans are
     * copied into the view's own list but still shared with the caller. Layout runs now only if
     * the view has already been measured; otherwise the next onLayout does it.
     */
    public SlidingSwitchView bindBeans(List<SleepBean> beanList){
        if (beanList.size() != 3 )return this;
        viewBeanList.clear();
        viewBeanList.addAll(beanList);
        if (this.getMeasuredHeight() != 0 && this.getMeasuredWidth() != 0){
            layoutBeans();
        }
        invalidate();
        return this;
    };

    /**
     * Renders the drawable at its intrinsic size. ARGB_8888 keeps alpha for images that are not
     * opaque, and RGB_565 uses less memory for opaque ones. Bitmap.createBitmap throws if the
     * drawable reports no positive intrinsic size.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 计算两个 HH:mm 时间之间的分钟数，可选以 timeBase 为基准
     */
    public int calcDurationMinutes(String start, String end, String timeBase){
        // Returns 0 if either time, or a non-empty timeBase, fails the regex.
        if (timeRegex.matches(start) && timeRegex.matches(end)){
            if (!TextUtils.isEmpty(timeBase) && !timeRegex.matches(timeBase))return 0;
            // The regex guarantees exactly one colon with digits on both sides, so both parts
            // exist and parseInt succeeds.
            String[] split1 =  start.split(":");
            String[] split2 =  end.split(":");
            int h = split1[0]==null?0 : Integer.parseInt(split1[0]);
            int m =  split1[1]==null?0 : Integer.parseInt(split1[1]);

            int h2 = split2[0]==null?0:  Integer.parseInt(split2[0]);
            int m2 = split2[1]==null?0:  Integer.parseInt(split2[1]);

            if (timeBase.isEmpty()) {
                // Forward difference, wrapping past midnight. 22:30 to 01:15 gives 75 + 1440 −
                // 1350 = 165, and equal times give 1440, not 0.
                return h * 60 + m  < h2 * 60 + m2 ? h2 * 60 + m2 - h * 60 - m : h2*60 + m2 + 60*24 - h*60 - m;

            }
            //start end 只要有一个小于timeBase 则需要整体加1440
            String[] split3 =  timeBase.split(":");
            int h3 = split3[0]==null?0 : Integer.parseInt(split3[0]);
            int m3 =  split3[1]==null?0 : Integer.parseInt(split3[1]);
           // Each time is turned into its forward offset from timeBase and the two offsets are
           // subtracted. With base 22:00, start 01:00 and end 04:00: 360 − 180 = 180.
           return  (h3 * 60 + m3  < h2 * 60 + m2 ? h2 * 60 + m2 - h3 * 60 - m3: h2 * 60 + m2  + 60*24 -h3 * 60 - m3)
                             - (( h3 * 60 + m3  < h * 60 + m ) ? h * 60 + m - h3*60 - m3 : h * 60 + m + 1440 - h3*60 - m3);

        }else {
            return 0;
        }
    }

    //获取时间
    public String minutesToTimeString(int minutes){

        String[] split =  this.startTimeStr.split(":");
        Integer min = Integer.parseInt(split[1]) + minutes%60;
        Integer hour = Integer.parseInt(split[0]) + minutes/60;
        if (min >= 60) {hour = hour + 1; min = min - 60;}
        else if (min < 0){hour = hour - 1; min = min + 60;}

        // Wraps the hour into 0–23. The negative branch corrects Java's % result, which keeps the
        // sign of the dividend.
        if (hour >= 24)hour = hour % 24;
        else if (hour < 0) {hour = hour % 24; if (hour < 0)hour = hour +24;}

        String hourStr = "";
        String minStr = "";

        if(hour%24 < 10 ) hourStr = "0"+hour%24+":";
        else hourStr = hour+":";

        if(min < 10  )  minStr = "0"+min;
        else minStr = min.toString();

        return   hourStr+minStr;
    }


    //----------------------------------------------onDraw --------------------------------------------//
    @Override
    public void onDraw(Canvas canvas) {
        // The TextView content is drawn first and the bars are painted over it.
        super.onDraw(canvas);

        drawBeans(canvas);
    }
    //----------------------------------------------onLayout --------------------------------------------//
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // For example, a measured width of 1000 with padding 50 gives a bar area 900 px wide.
        barViewWidth  = this.getMeasuredWidth() - 2 * leftAndRightPadding;
        barViewHeight =  this.getMeasuredHeight() - topPaddingOfContent - timeLineHeight;

        // Three minimum widths are reserved for the three 30-minute minimums. With width 1000,
        // minBarWidth 175 and timeSpan 450: (1000 − 525) / 450 ≈ 1.056 px per minute.
        if (timeSpan != 0 ) timeDistanceRadio =  (barViewWidth - minBarWidth * 3 )/timeSpan ;

        layoutBeans();

    }


    // 触摸点坐标
    public float touchDownX = 0;
    public float touchDownY = 0;

    public float getTouchDownX() {
        return touchDownX;
    }

    public float getTouchDownY() {
        return touchDownY;
    }

    public void setTouchDownX(float touchDownX) {
        this.touchDownX = touchDownX;
    }

    public void setTouchDownY(float touchDownY) {
        this.touchDownY = touchDownY;
    }


     /* 默认 -1 没有改变
      *     1 改变高度 2改变边界
      */
    public int changeType = changeTypeNone;

    /**
     * Index of the bean whose right boundary is being dragged, or −1. ACTION_UP is not handled, so
     * this and touchedViewBean stay set until cancel, outside or pointer-up clears them or the
     * next down overwrites them.
     */
    public int touchedViewBeanIndex  = -1;
    public SleepBean touchedViewBean = null;
    public SleepBean touchedNextViewBean = null;

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public int getTouchedViewBeanIndex() {
        return touchedViewBeanIndex;
    }

    public void setTouchedViewBeanIndex(int touchedViewBeanIndex) {
        this.touchedViewBeanIndex = touchedViewBeanIndex;
    }

    public SleepBean getTouchedViewBean() {
        return touchedViewBean;
    }

    public void setTouchedViewBean(SleepBean touchedViewBean) {
        this.touchedViewBean = touchedViewBean;
    }

    public SleepBean getTouchedNextViewBean() {
        return touchedNextViewBean;
    }

    public void setTouchedNextViewBean(SleepBean touchedNextViewBean) {
        this.touchedNextViewBean = touchedNextViewBean;
    }

    public float getRangeTimeDistanceRadioCanMoved() {
        return rangeTimeDistanceRadioCanMoved;
    }

    public void setRangeTimeDistanceRadioCanMoved(float rangeTimeDistanceRadioCanMoved) {
        this.rangeTimeDistanceRadioCanMoved = rangeTimeDistanceRadioCanMoved;
    }

    /**
     * Minutes per pixel across the two bars next to the dragged boundary; set on ACTION_DOWN and
     * used on every ACTION_MOVE of that drag.
     */
    public float rangeTimeDistanceRadioCanMoved = 0;


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // 禁止掉父容器的事件
        if (getParent() instanceof RecyclerView){
            getParent().requestDisallowInterceptTouchEvent (true);
        }
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{

                changeType = changeTypeNone;
                float x = event.getX();
                float y = event.getY();

                touchDownX = event.getX();
                touchDownY = event.getY();
                // 判断是否是内容指示器区域 -60 -- +60
                if (y  >= this.getMeasuredHeight() - timeLineHeight){

                    // Returning false from ACTION_DOWN means the view gets no more events from
                    // this gesture.
                    if (viewBeanList.size() <= 1 )return false;

                    String timeBase = viewBeanList.get(0).getLeftBoundsContent();
                    // 判断以及点击了哪个边界
                    for (int i = 0; i < viewBeanList.size(); i++){
                        SleepBean bean = viewBeanList.get(i);
                        // The loop does not stop at the first hit, so when boundaries are within
                        // 120 px of each other the later bean wins. If the last bean's edge is
                        // also in range, the method returns false even after an earlier hit.
                        if (x <= bean.getPositionBounds().right + 60 && x >= bean.getPositionBounds().right - 60 ){

                            changeType  = changeTypeMoveBounds;
                            touchedViewBean = bean;
                            // The last bean's right edge is the fixed end of the whole range, so
                            // it cannot be dragged.
                            if (i == viewBeanList.size() - 1 )return false;
                            else{
                                changeType  = changeTypeMoveBounds;
                                touchedViewBean = bean;
                                touchedNextViewBean = viewBeanList.get(i + 1);
                                touchedViewBeanIndex = i;
                                //计算移动滑块的区域
                                int touchedViewBeanLeftDuration= this.calcDurationMinutes(touchedViewBean.getLeftBoundsContent(),touchedNextViewBean.getRightBoundsContent(), i!= 0? timeBase : "" ) - 2*30;
                                // For example, 22:00–04:00 gives 360 − 60 = 300 minutes. If the
                                // two bars span 667 px with minBarWidth 175, 300 / 317 ≈ 0.946
                                // minutes per pixel.
                                this.rangeTimeDistanceRadioCanMoved = touchedViewBeanLeftDuration/(touchedNextViewBean.getPositionBounds().right - touchedViewBean.getPositionBounds().left - minBarWidth*2);

                            }
                        }

                    }
                }
                else if (y < this.getMeasuredHeight() - timeLineHeight &&
                                  y >= topPaddingOfContent){

                    // Every bean is tested; on a shared edge both neighbours match and the later
                    // one is picked.
                    for (SleepBean bean : viewBeanList) {
                        if (bean.getPositionBounds().left <=  x  &&  bean.getPositionBounds().right >= x){
                            changeType  = changeTypeHeight;
                            touchedViewBean = bean;
                        }
                    }
                }
                else return false;
                break;
            }case MotionEvent.ACTION_MOVE: {
                float xMove = event.getX();
                float yMove = event.getY();

                switch (changeType){
                    case changeTypeHeight:{

                        if (null != touchedViewBean){

                            // Keeps the bar top between the top of the content area and the bar's
                            // bottom, so the height stays between 0 and 100 percent.
                            if (yMove < topPaddingOfContent) yMove = topPaddingOfContent;
                            else if(yMove >= touchedViewBean.getPositionBounds().bottom ) yMove = touchedViewBean.getPositionBounds().bottom;

                            touchedViewBean.getPositionBounds().top = yMove;

                            // Reverses the layout mapping. With barViewHeight 400 and yMove 100 px
                            // below the top padding: temp 0.25, so 0.75 × 20 + 13 = 28. The cast
                            // truncates. The top follows the finger exactly, and the next
                            // layoutBeans snaps it to the whole-degree value.
                            float temp = ((float)(yMove - topPaddingOfContent)) / barViewHeight;
                            int newValue = (int)((1 - temp) * ( maxBarValue - minBarValue) +minBarValue);
                            this.updateBeanValue(touchedViewBean, newValue );
                            invalidate();
                            sourceData.changeTempData();
                        }
                    }
                    break;
                    case changeTypeMoveBounds:{
                        if (null == touchedViewBean)return true;
                        if (touchedViewBeanIndex > 2 || touchedViewBeanIndex < 0)return true;
                        String timeBase = viewBeanList.get(0).getLeftBoundsContent();

                        //限制左边边界以及右边边界
                        float leftBound =  viewBeanList.get(touchedViewBeanIndex).getPositionBounds().left + minBarWidth;
                        float rightBound = viewBeanList.get(touchedViewBeanIndex + 1).getPositionBounds().right - minBarWidth;
                        if (xMove <= leftBound) xMove = leftBound;
                        else if (xMove >= rightBound) xMove = rightBound;

                        touchedViewBean.getPositionBounds().right = xMove ;

                        //更新block的left值

                        if (null != touchedNextViewBean) {
                            // Moves the next bar's left edge with the boundary, so no gap or
                            // overlap opens.
                            touchedNextViewBean.getPositionBounds().left = touchedViewBean.getPositionBounds().right;
                        }
                        // 更新时间差
                        int preBlockLength = 0;
                        if (touchedViewBeanIndex != 0){
                             // Minutes from the previous bean's start to the touched bean's start,
                             // measured against timeBase; this is zero for the first bean.
                             preBlockLength =  this.calcDurationMinutes(viewBeanList.get(touchedViewBeanIndex - 1).getLeftBoundsContent(),touchedViewBean.getLeftBoundsContent(),timeBase);

                        }

                        float touchedViewBrnBeforeLength = (touchedViewBean.getPositionBounds().right - touchedViewBean.getPositionBounds().left - minBarWidth) * rangeTimeDistanceRadioCanMoved;
                        // Pixels beyond the minimum width are converted to minutes and added to
                        // the 30-minute minimum and the earlier length. For example, a 333 px bar
                        // with 0.946 min/px gives 149 + 30 = 179 minutes after startTimeStr, so
                        // starting at 22:00 the new end is "00:59".
                        int touchedViewBeanLeftDuration =  30 + (int)touchedViewBrnBeforeLength + preBlockLength;
                        touchedViewBean.setRightBoundsContent(minutesToTimeString((int)touchedViewBeanLeftDuration));
                        // The next bean's start label is kept equal to the new end time of the
                        // touched bean.
                        touchedNextViewBean.setLeftBoundsContent(touchedViewBean.getRightBoundsContent());

                        // 计算指示器文字的宽高
                        touchedViewBean.measureBoundContentWidthAndHeight(touchedViewBean.getLeftBoundsContent(), touchedViewBean.getRightBoundsContent(), textPaint);

                        invalidate();
                        sourceData.changeTempData();
                        break;
                    }
                }
                break;
            }case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_POINTER_UP:
            {
                // Ends the drag; until the next ACTION_DOWN sets changeType again, moves change
                // nothing.
                touchedViewBeanIndex = -1;
                changeType = changeTypeNone;
                touchedViewBean = null;
                break;
            }
        }
        // Returning true for every event that gets here keeps the rest of the gesture coming to
        // this view.
        return true;
    }
}
