/*
 * Turns an adapter's items into a scrollable picker and reports which index sits on the centre
 * row. Dragging changes totalScrollY directly on the main thread. A fling is run by
 * SmoothScrollTask and snapping to a row by ScrollTask, both on a single background scheduler.
 * Each task gets the view itself, so it can reach the scroll state and the main-thread handler
 * through the public accessors. The handler redraws on MSG_INVALIDATE, snaps on MSG_FLING_END and
 * notifies the listener on MSG_SELECTED. onDraw works out the selected index from initPosition
 * plus the whole item heights held in totalScrollY.
 */
package com.evririo.melnovik.common.ui.dialog.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import wheelpicker.FlingListener;
import wheelpicker.OnItemSelectedListener2;
import wheelpicker.PickerItem2;
import wheelpicker.ScrollTask;
import wheelpicker.SmoothScrollTask;
import wheelpicker.WheelAdapter2;

/**
 * 滚轮选择器：itemsVisible 行中间一行为选中项，可循环。拖动、惯性滚动（SmoothScrollTask）与
 * 对齐滚动（ScrollTask）改变 totalScrollY，停下后回调选中项。
 */
public class WheelView extends View {

    /**
     * Handler 消息：刷新、惯性滚动结束后对齐、对齐结束后回调选中项
     */
    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_FLING_END = 2000;
    public static final int MSG_SELECTED = 3000;

    /**
     * Bound to the main looper so messages sent from the executor thread run invalidate, snapping
     * and callbacks on the UI thread. getHandler returns this instance instead of the View's own
     * handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_FLING_END:
                    smoothScrollToItem();
                    break;
                case MSG_SELECTED:
                    onItemSelected();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A single thread, and both scrollBy and smoothScrollToItem call cancelFuture first, so a new
     * fling or snap replaces the previous one rather than running alongside it.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * The running fling or snap task. It is null before the first schedule and after cancelFuture.
     */
    private ScheduledFuture<?> future;
    private final GestureDetector gestureDetector;

    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);

    private WheelAdapter2 adapter;
    private OnItemSelectedListener2 onItemSelectedListener;
    private String label;
    private boolean isOptions = false;
    private boolean isCenterLabel = true;
    private boolean isLoop = true;
    private boolean isDrawDivider = true;
    private int gravity = Gravity.CENTER;

    private float textSize;
    private float labelSize;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private float lineSpacingMultiplier = 1.6f;
    private int itemsVisible = 7;

    /**
     * Pixel height of the fixed sample text. It sets itemHeight and the baseline offset used in
     * onDraw.
     */
    private int maxTextHeight;
    private float itemHeight;
    /**
     * Pixels scrolled away from initPosition. Moving the finger up makes it larger and moves
     * toward higher indices.
     */
    private float totalScrollY;
    /**
     * -1 means unset, and onDraw picks a default start the first time it has data.
     */
    private int initPosition = -1;
    /**
     * Written by onDraw on every frame, so it holds the index of the last drawn centre row.
     */
    private int selectedItem;
    private float previousY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses scaledDensity so the 18 sp default follows the user's font scale.
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        textSize = 18 * density;
        labelSize = textSize;
        gestureDetector = new GestureDetector(context, new FlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        paintIndicator.setColor(dividerColor);
        initPaints();
    }

    /**
     * Must run after any change to textSize or lineSpacingMultiplier, because item height depends
     * on both. For example, a sample 20 px high with multiplier 1.6 gives itemHeight 32.
     */
    private void initPaints() {
        paintOuterText.setColor(textColorOut);
        paintOuterText.setTextSize(textSize);
        paintCenterText.setColor(textColorCenter);
        paintCenterText.setTextSize(textSize);
        Rect rect = new Rect();
        // Measures a fixed two-character sample rather than the items, so row height does not
        // change with adapter content.
        paintCenterText.getTextBounds("星期", 0, 2, rect);
        maxTextHeight = rect.height();
        itemHeight = lineSpacingMultiplier * maxTextHeight;
    }

    ////////////////////////////////////// 设置 //////////////////////////////////////

    public void setAdapter(WheelAdapter2 adapter) {
        this.adapter = adapter;
        // Resetting to -1 lets onDraw choose the default start position for the new data.
        initPosition = -1;
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter2 getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener2 listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public boolean isCyclic() {
        return isLoop;
    }

    public boolean isLoop() {
        return isLoop;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public String getLabel() {
        return label;
    }

    /**
     * true：标签只画在选中项旁；false：每一项后都带标签
     */
    public void setCenter(boolean isCenterLabel) {
        this.isCenterLabel = isCenterLabel;
        invalidate();
    }

    /**
     * 联动选项：整数项按原值显示，不补成两位
     */
    public void setIsOptions(boolean options) {
        isOptions = options;
    }

    public void setIsDrawDivider(boolean drawDivider) {
        isDrawDivider = drawDivider;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paintOuterText.setTypeface(typeface);
        paintCenterText.setTypeface(typeface);
        invalidate();
    }

    /**
     * 文字大小，单位 sp
     */
    public void setTextSize(float size) {
        if (size > 0) {
            // Converts sp to pixels. Sizes of zero or less are ignored.
            textSize = size * getContext().getResources().getDisplayMetrics().scaledDensity;
            initPaints();
            requestLayout();
            invalidate();
        }
    }

    /**
     * 标签文字大小，单位 sp
     */
    public void setLabelSize(float size) {
        if (size > 0) {
            labelSize = size * getContext().getResources().getDisplayMetrics().scaledDensity;
            invalidate();
        }
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        paintCenterText.setColor(color);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            initPaints();
            requestLayout();
            invalidate();
        }
    }

    /**
     * 可见行数，偶数时加一，使选中项居中
     */
    public void setItemsVisible(int visible) {
        // For example, 4 becomes 5 and 5 stays 5. The value only affects the wrap-content height
        // and how many rows are drawn.
        itemsVisible = visible % 2 == 0 ? visible + 1 : visible;
        requestLayout();
        invalidate();
    }

    /**
     * Makes currentItem the new origin and clears the scroll, so it shows centred with no
     * animation. The value is not range-checked here; onDraw caps initPosition at count - 1.
     */
    public void setCurrentItem(int currentItem) {
        selectedItem = currentItem;
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    /**
     * 当前选中项下标；没有数据时为 0
     */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Clamped because selectedItem may be left over from an adapter with more items.
        return Math.max(0, Math.min(selectedItem, count - 1));
    }

    ////////////////////////////////////// 滚动状态（滚动任务读写） //////////////////////////////////////

    @Override
    public Handler getHandler() {
        return handler;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // cancel(true) interrupts the task if it is running. Clearing the field lets the next
            // schedule start fresh.
            future.cancel(true);
            future = null;
        }
    }

    /**
     * 以手指离开时的速度惯性滚动
     */
    public void scrollBy(float velocityY) {
        cancelFuture();
        // Starts at once and repeats every 5 ms with the release velocity.
        future = executor.scheduleWithFixedDelay(new SmoothScrollTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /**
     * 滚到最近的一项并对齐
     */
    private void smoothScrollToItem() {
        cancelFuture();
        // The double modulo keeps the remainder in [0, itemHeight) even for negative scrolls. For
        // example, with itemHeight 32 and totalScrollY -40, -40 % 32 is -8, and (-8 + 32) % 32 is
        // 24.
        float extraOffset = (totalScrollY % itemHeight + itemHeight) % itemHeight;
        // A remainder past half an item snaps forward, otherwise back. With 24 > 16, the offset is
        // 8, and -40 + 8 lands exactly on -32. A remainder of 10 would give -10. The int cast
        // drops any fraction.
        int offset = (int) (extraOffset > itemHeight / 2 ? itemHeight - extraOffset : -extraOffset);
        future = executor.scheduleWithFixedDelay(new ScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    private void onItemSelected() {
        if (onItemSelectedListener != null) {
            // The listener gets getCurrentItem as it stands 200 ms later, posted on the view's own
            // queue.
            postDelayed(() -> onItemSelectedListener.onItemSelected(getCurrentItem()), 200L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending scroll task so it no longer drives this view after it leaves the window.
        cancelFuture();
    }

    ////////////////////////////////////// 测量与绘制 //////////////////////////////////////

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width always comes from the spec. Height is exact when asked, otherwise itemsVisible
        // rows, e.g. 7 rows of 32 px make 224.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (itemHeight * itemsVisible);
        setMeasuredDimension(width, height);
    }

    /**
     * Null gives an empty string and PickerItem2 supplies its own text. An Integer is padded to
     * two digits unless isOptions is set, so 5 shows as "05".
     */
    private String getContentText(Object item) {
        if (item == null) {
            return "";
        } else if (item instanceof PickerItem2) {
            return ((PickerItem2) item).getPickerViewText();
        } else if (item instanceof Integer && !isOptions) {
            return String.format(Locale.getDefault(), "%02d", (int) (Integer) item);
        }
        return item.toString();
    }

    private float textStartX(Paint paint, String text) {
        float textWidth = paint.measureText(text);
        // Only the horizontal bits of gravity count. Any value other than left, start, right or
        // end centres the text.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
            case Gravity.START:
                return getPaddingLeft();
            case Gravity.RIGHT:
            case Gravity.END:
                return getMeasuredWidth() / 2f - textWidth;
            default:
                return (getMeasuredWidth() - textWidth) / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (initPosition < 0) {
            // Loop mode starts near the middle, e.g. count 5 gives (5 + 1) / 2 = 3; otherwise it
            // starts at 0.
            initPosition = isLoop ? (count + 1) / 2 : 0;
        }
        initPosition = Math.min(initPosition, count - 1);
        // Whole items scrolled, truncated toward zero. For example, count 5, initPosition 3,
        // totalScrollY 100 and itemHeight 32 give change 3 and a raw index of 6. That wraps to 1
        // in loop mode and clamps to 4 otherwise.
        int change = (int) (totalScrollY / itemHeight);
        int current = initPosition + change % count;
        if (isLoop) {
            current = ((current % count) + count) % count;
        } else {
            current = Math.max(0, Math.min(current, count - 1));
        }
        selectedItem = current;
        // The remainder inside the current item keeps the sign of totalScrollY, and every row is
        // shifted by it.
        float offset = totalScrollY % itemHeight;
        float centerLineY = getMeasuredHeight() / 2f;

        if (isDrawDivider) {
            float firstLineY = centerLineY - itemHeight / 2;
            float secondLineY = centerLineY + itemHeight / 2;
            canvas.drawLine(0, firstLineY, getMeasuredWidth(), firstLineY, paintIndicator);
            canvas.drawLine(0, secondLineY, getMeasuredWidth(), secondLineY, paintIndicator);
        }

        // One row beyond the visible half on each side, so rows partly showing at the edges are
        // drawn while scrolling. For 7 visible rows this draws i from -4 to 4.
        int half = itemsVisible / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = current + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float itemCenterY = centerLineY + i * itemHeight - offset;
            // Only the row within half an item of the middle gets the centre paint.
            boolean isCenter = Math.abs(itemCenterY - centerLineY) < itemHeight / 2;
            Paint paint = isCenter ? paintCenterText : paintOuterText;
            String text = getContentText(adapter.getItem(index));
            if (!TextUtils.isEmpty(label) && !isCenterLabel) {
                text = text + label;
            }
            // The baseline sits half the sample height below the row centre, which centres the
            // text vertically.
            float baseline = itemCenterY + maxTextHeight / 2f;
            if (!isCenter) {
                // 离中线越远越淡
                float distance = Math.min(1f, Math.abs(itemCenterY - centerLineY) / (half * itemHeight));
                paint.setAlpha((int) (255 * (1f - distance * 0.8f)));
            }
            float startX = textStartX(paint, text);
            canvas.drawText(text, startX, baseline, paint);
            // The two paints are shared by all rows and frames, so the alpha is reset to the
            // configured colour's alpha after each draw.
            paint.setAlpha(Color.alpha(isCenter ? textColorCenter : textColorOut));
            if (isCenter && !TextUtils.isEmpty(label) && isCenterLabel) {
                // The label follows the centre text after a gap of a third of the sample height.
                // The paint's size is switched to labelSize only for this draw, then restored.
                float labelX = startX + paint.measureText(text) + maxTextHeight / 3f;
                paint.setTextSize(labelSize);
                canvas.drawText(label, labelX, baseline, paint);
                paint.setTextSize(textSize);
            }
        }
    }

    ////////////////////////////////////// 触摸 //////////////////////////////////////

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first. On release it returns whether the listener handled
        // a fling, which decides below whether to snap.
        boolean flinging = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or snap so the finger takes over from the current
                // position.
                cancelFuture();
                previousY = event.getRawY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY += dy;
                if (!isLoop) {
                    // Without looping, the drag stops where item 0 or the last item is centred.
                    // For example, count 10, initPosition 3 and itemHeight 32 allow -96 to 192.
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(totalScrollY, bottom));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // When the detector did not report a handled fling, the wheel snaps to the nearest
                // row.
                if (!flinging) {
                    smoothScrollToItem();
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        // The view always consumes the event so it receives the rest of the gesture.
        return true;
    }
}
