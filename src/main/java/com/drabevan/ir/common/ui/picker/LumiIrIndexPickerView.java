/*
 * Draws a vertical strip of index letters (A to Z and # by default) and reports which one a finger
 * is on. updateLayout runs from onMeasure and, through refresh, from setItems. It centers the
 * stack of equal-height cells in the measured height, fills itemRects and pre-renders every letter
 * into cacheBitmap. onDraw then copies that bitmap and paints only the highlighted cell on top.
 * Touch events turn the y coordinate into a cell index, store it in selectedIndex and pass the
 * letter to the IndexListener, while setTouchIndex moves the highlight without notifying anyone.
 */
package com.drabevan.ir.common.ui.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drabevan.ir.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class LumiIrIndexPickerView extends View {
    public static final String[] indexLetters = new String[]{
            "A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y",
            "Z", "#"
    };

    public Bitmap cacheBitmap;
    public Paint textPaint, circlePaint, selectedTextPaint, bitmapPaint;
    public float textDescent;
    public int scrollOffset = 0;
    public int columnWidth = 0;
    public int maxHeight = 0;
    public int contentHeight = 0;
    /**
     * Sized for the 27 default letters; setItems replaces it with an array matching the new list
     * so layoutItems can index it by item position.
     */
    public Rect[] itemRects = new Rect[27];
    /**
     * -1 means nothing is highlighted; onDraw draws the highlight only while this value falls
     * inside itemRects.
     */
    public int selectedIndex = -1;
    public int topOffset = 0;
    public final int indicatorRadius;
    public int itemHeight;
    public IndexListener indexListener;
    public List<String> items = new ArrayList();
    /**
     * Static, so every instance of this view shares the same left edge for its cells.
     */
    public static int startX = 0;
    public int lineSpacing;

    public LumiIrIndexPickerView(Context context) {
        this(context, (AttributeSet)null);
    }

    /**
     * Out-of-range indices are ignored. postInvalidate lets this be called off the UI thread, and
     * the listener is not notified.
     */
    public void setTouchIndex(int index) {
        if (index >= 0 && index < this.items.size()) {
            this.selectedIndex = index;
            this.postInvalidate();
        }
    }

    public LumiIrIndexPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setAlpha((float)1);
        this.indicatorRadius = this.getContext().getResources().getDimensionPixelOffset(R.dimen.px7);
        this.init(context);
    }

    /**
     * Compares against items without regard to case; the first match wins, and a key with no match
     * leaves the current selection unchanged.
     */
    public void setTouchIndex(String textKey) {
        int index = 0;
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            String letter = (String)iterator.next();
            if (letter.toLowerCase().equals(textKey.toLowerCase())) {
                this.selectedIndex = index;
                this.postInvalidate();
                return;
            }

            ++index;
        }

    }

    /**
     * Text is centered on x = left + indicatorRadius because textPaint aligns to center, with the
     * baseline at bottom - (itemHeight - textDescent)/2 + itemHeight/2. onDraw uses the same
     * formula, so the highlighted letter lands exactly on its cached copy.
     */
    public final void drawItems(Canvas canvas) {
        for(int i = 0; i < this.items.size(); ++i) {
            Rect frame = this.itemRects[i];
            int itemX = frame.left;
            int itemY = frame.bottom - (int)((this.itemHeight - this.textDescent) * 0.5);
            canvas.drawText((String)this.items.get(i), (float)(itemX + this.indicatorRadius), (float)(itemY + this.itemHeight / 2), this.textPaint);
        }

    }

    public int indexOfItem(String letter) {
        int index = -1;
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            String item = (String)iterator.next();
            if (item.toLowerCase().equals(letter.toLowerCase())) {
                return index;
            }

            ++index;
        }

        return index;
    }

    /**
     * Fills items with the default letters and builds the paints. circlePaint shares the
     * unselected text color, so the highlight shows as a white letter on a colored dot. All sizes
     * come from dimension resources.
     */
    public final void init(Context context) {
        this.items.addAll(Arrays.asList(indexLetters));
        this.textPaint = new Paint();
        float textSize = (float)this.getContext().getResources().getDimensionPixelOffset(R.dimen.sp10);
        this.textPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.lumi_ir_color_58aefc));
        this.textPaint.setTextAlign(Align.CENTER);
        this.textPaint.setTextSize(textSize);
        this.textPaint.setAntiAlias(true);
        this.selectedTextPaint = new Paint();
        this.selectedTextPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.lumi_ir_white));
        this.selectedTextPaint.setTextAlign(Align.CENTER);
        this.selectedTextPaint.setTextSize(textSize);
        this.selectedTextPaint.setAntiAlias(true);
        this.circlePaint = new Paint();
        this.circlePaint.setColor(ContextCompat.getColor(this.getContext(), R.color.lumi_ir_color_58aefc));
        this.circlePaint.setTextAlign(Align.CENTER);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setTextAlign(Align.CENTER);
        this.itemHeight = this.getContext().getResources().getDimensionPixelOffset(R.dimen.px15);
        this.maxHeight = context.getResources().getDimensionPixelOffset(R.dimen.px420);
        this.columnWidth = context.getResources().getDimensionPixelOffset(R.dimen.px15);
    }

    /**
     * Stacks cells top to bottom, each itemHeight tall and columnWidth wide, with the first
     * starting at topOffset. itemRects must hold at least items.size() slots.
     */
    public final void layoutItems() {
        for(int i = 0; i < this.items.size(); ++i) {
            this.itemRects[i] = new Rect();
            Rect itemRect = this.itemRects[i];
            itemRect.left = startX;
            itemRect.right = itemRect.left + this.columnWidth;
            if (i == 0) {
                itemRect.top = this.topOffset;
                itemRect.bottom = itemRect.top + this.itemHeight;
            } else {
                itemRect.top = this.itemRects[i - 1].top + this.itemHeight;
                itemRect.bottom = itemRect.top + this.itemHeight;
            }
        }

    }

    public final void updateLayout() {
        // Skipped until the view has a measured size, because a bitmap cannot be created with zero
        // width or height.
        if (this.getMeasuredWidth() != 0 && this.getMeasuredHeight() != 0) {
            this.contentHeight = this.itemHeight * this.items.size();
            // Centers the letters vertically: a 500 px tall view with 27 cells of 15 px gives
            // contentHeight 405 and topOffset (500 - 405) / 2 = 47.
            this.topOffset = (this.getMeasuredHeight() - this.contentHeight) / 2;
            this.layoutItems();
            // All letters are pre-rendered once; onDraw only adds the selection on top.
            this.cacheBitmap = Bitmap.createBitmap(this.getMeasuredWidth(), this.getMeasuredHeight(), Config.ARGB_8888);
            Canvas drawCanvas = new Canvas(this.cacheBitmap);
            this.drawItems(drawCanvas);
        }
    }

    /**
     * Replaces the letters. Layout and the cached bitmap are rebuilt at once if the view is
     * already measured, otherwise on the next measure.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.itemRects = new Rect[items.size()];
        this.items.addAll(items);
        this.refresh();
    }

    public final void refresh() {
        this.updateLayout();
        this.postInvalidate();
    }

    public int getTouchIndex() {
        return this.selectedIndex;
    }

    public String getTouchText() {
        return this.selectedIndex >= 0 && this.selectedIndex < this.items.size() ? (String)this.items.get(this.selectedIndex) : null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // -2 is WRAP_CONTENT; the width is pinned to one column.
        this.getLayoutParams().height = -2;
        this.getLayoutParams().width = this.columnWidth;
        this.setLayoutParams(this.getLayoutParams());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(this.cacheBitmap, (float)0, (float)0, this.bitmapPaint);
        // Draws a dot of indicatorRadius under the selected cell, centered on the letter's x and
        // placed itemHeight * 3/4 - indicatorRadius below the cell's text reference point. It then
        // redraws the letter over the dot in selectedTextPaint.
        if (this.selectedIndex < this.itemRects.length && this.selectedIndex >= 0) {
            Rect itemRect = this.itemRects[this.selectedIndex];
            int cellX = itemRect.left;
            int cellY = itemRect.bottom - (int)((this.itemHeight - this.textDescent) * 0.5);
            canvas.drawCircle((float)(cellX + this.indicatorRadius), (float)(cellY + this.itemHeight * 3 / 4 - this.indicatorRadius), (float)this.indicatorRadius, this.circlePaint);
            canvas.drawText((String)this.items.get(this.selectedIndex), (float)(cellX + this.indicatorRadius), (float)(cellY + this.itemHeight / 2), this.selectedTextPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.updateLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // 0 is ACTION_DOWN and 2 is ACTION_MOVE; up and cancel events change nothing.
        if (action == 0 || action == 2) {
            // Finds the cell under the finger. With topOffset 47 and itemHeight 15, y = 80 gives
            // (80 - 47) / 15 = 2.2, truncated to 2, the third letter. The cast truncates toward
            // zero, so a touch less than one cell above the first still maps to 0.
            int touchSelectedIndex = (int)(((float)event.getY() - (float)this.topOffset) / (float)this.itemHeight);
            // Only a change of cell redraws and notifies, so sliding within one cell fires the
            // listener once.
            if (touchSelectedIndex != this.selectedIndex) {
                this.selectedIndex = touchSelectedIndex;
                if (touchSelectedIndex >= 0 && touchSelectedIndex <= this.items.size() - 1) {
                    if (this.indexListener != null) {
                        this.indexListener.onLetterSelected(((String)this.items.get(this.selectedIndex)).toUpperCase().charAt(0));
                    }
                } else if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                } else {
                    this.selectedIndex = this.items.size() - 1;
                    if (this.indexListener != null) {
                        this.indexListener.onLetterSelected(((String)this.items.get(this.selectedIndex)).toUpperCase().charAt(0));
                    }
                }

                this.invalidate();
            }
        }

        // Returning true claims the gesture, so the following move events keep arriving.
        return true;
    }

    public void setIndexListener(IndexListener indexListener) {
        this.indexListener = indexListener;
    }

    public interface IndexListener {
        void onLetterSelected(char letter);
    }
}
