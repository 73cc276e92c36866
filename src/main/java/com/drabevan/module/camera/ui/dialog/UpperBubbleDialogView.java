/*
 * A RelativeLayout that paints a filled speech bubble behind its content, with a small triangle on
 * its top edge lined up horizontally with an anchor view. The constructor reads text, size, color
 * and anchor settings from XML attributes, or uses defaults, and prepares the paints. While the
 * view is attached, a global layout listener recomputes the arrow position, shifts the view so the
 * arrow meets the anchor, and rebuilds the path that onDraw fills. measureContentWidth derives a
 * width for the description and the optional underline text from the text paint.
 */
package com.drabevan.module.camera.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.utils.TimeFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class UpperBubbleDialogView extends RelativeLayout {
    public String descriptionText;
    public TextPaint textPaint;
    public boolean hasUnderline;
    public final TextPaint underlinePaint;
    public String underlineText;
    public int textColor;
    public int textSize;
    public int anchorViewId;
    public int roundRadius;
    /**
     * Left corner of the arrow's base in this view's own x coordinates; recomputed on every global
     * layout.
     */
    public int arrowX;
    public int arrowMargin;
    public Paint bubblePaint;
    public Path bubblePath;
    public Bitmap backgroundBitmap;
    public int arrowHeight;  // 气泡小三角形的高度
    public int arrowWidth;
    public int maxLines;
    public int minWidth = 0;
    public int bubbleMargin;
    public final Paint.FontMetrics fontMetrics;

    public UpperBubbleDialogView(Context context) {
        this(context, null);
    }

    public UpperBubbleDialogView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpperBubbleDialogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public UpperBubbleDialogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.lm_camera_UpperBubbleDialogView);
            anchorViewId = array.getResourceId(R.styleable.lm_camera_UpperBubbleDialogView_lm_camera_anchorView, 0);
            descriptionText = array.getString(R.styleable.lm_camera_UpperBubbleDialogView_lm_camera_descriptionText);
            hasUnderline = array.getBoolean(R.styleable.lm_camera_UpperBubbleDialogView_lm_camera_hasUnderLine, false);
            underlineText = array.getString(R.styleable.lm_camera_UpperBubbleDialogView_lm_camera_underLineText);
            maxLines = array.getInt(R.styleable.lm_camera_UpperBubbleDialogView_lm_camera_sunMaxLine, 3);
            textSize = array.getInt(R.styleable.lm_camera_UpperBubbleDialogView_lm_camera_textSize, context.getResources().getDimensionPixelOffset(R.dimen.px11));
            textColor = array.getColor(R.styleable.lm_camera_UpperBubbleDialogView_lm_camera_textColor, 0xCCFFFFFF);
            roundRadius = array.getColor(R.styleable.lm_camera_UpperBubbleDialogView_lm_camera_roundRadius, context.getResources().getDimensionPixelOffset(R.dimen.px10));
            array.recycle();
        } else {
            anchorViewId = 0;
            hasUnderline = false;
            maxLines = 3;
            descriptionText = "";
            underlineText = "";
            textSize = context.getResources().getDimensionPixelOffset(R.dimen.px11);
            textColor = 0x64FFFFFF;
        }
        arrowMargin = context.getResources().getDimensionPixelOffset(R.dimen.px17);
        textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        // Captured after the size is set, because font metrics depend on the paint's text size.
        fontMetrics = textPaint.getFontMetrics();
        underlinePaint = new TextPaint();
        underlinePaint.setTextSize(textSize);
        underlinePaint.setColor(textColor);
        underlinePaint.setAntiAlias(true);
        // Underlines and right-aligns, so text drawn with this paint ends at the x it is given.
        underlinePaint.setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
        underlinePaint.setTextAlign(Paint.Align.RIGHT);
        bubblePaint = new Paint();
        bubblePaint.setAntiAlias(true);
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setColor(0xCC000000);
        backgroundBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.lm_camera_round_80black_bg);
        arrowHeight = getResources().getDimensionPixelOffset(R.dimen.px8);
        arrowWidth = getResources().getDimensionPixelOffset(R.dimen.px15);
        minWidth = context.getResources().getDimensionPixelOffset(R.dimen.px122);
        bubbleMargin = context.getResources().getDimensionPixelOffset(R.dimen.px28);
        // A ViewGroup skips onDraw by default; this turns drawing on so the bubble gets painted.
        setWillNotDraw(false);
    }


    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            //每次重绘都需要重新计算气泡小指针的x位置
            arrowX = 0;
            int[] location = new int[2];
            getLocationInWindow(location);
            // Without an anchor, the arrow sits arrowMargin in from the right edge.
            arrowX = getWidth() - arrowMargin - arrowWidth;
            if (getRootView() != null && anchorViewId != 0) {
                View anchorView = getRootView().findViewById(anchorViewId);
                if (anchorView != null) {
                    anchorView.getLocationInWindow(location);
                    // Puts the arrow's middle at the anchor's content midpoint: an anchor at
                    // window x 500, width 100, no padding and arrowWidth 16 gives 500 + 50 - 8 =
                    // 542.
                    int targetX = location[0] + (anchorView.getMeasuredWidth() + anchorView.getPaddingLeft() - anchorView.getPaddingRight()) / 2 - arrowWidth / 2;
                    getLocationInWindow(location);
                    // Moves the view so that arrowX lands on targetX: a view 300 wide with
                    // arrowMargin 20 has arrowX 264, so it moves to x 278.
                    setX(targetX - arrowX);
                }
            }
            bubblePath = new Path();
            // The rounded body starts arrowHeight below the top to leave room for the triangle,
            // whose apex touches y 0.
            bubblePath.addRoundRect(0, arrowHeight, getWidth(), getHeight(), roundRadius, roundRadius, Path.Direction.CW);
            bubblePath.moveTo(arrowX, arrowHeight);
            bubblePath.lineTo(arrowX + arrowWidth / 2, 0);
            bubblePath.lineTo(arrowX + arrowWidth, arrowHeight);
            bubblePath.close();
        }
    };

    @Override
    public void onAttachedToWindow() {
        // Added on attach and removed on detach, so layout updates run only while the view is in a
        // window.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Painted before super.onDraw, so the view's content and children appear on top of it.
        canvas.drawPath(bubblePath, bubblePaint);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    // Estimates the content width, wrapping words so the text fits in at most maxLines lines.
    public final float measureContentWidth(boolean containUnderline) {
        // Starts from the single-line width of the description, raised to at least minWidth.
        float textWidth = textPaint.measureText(descriptionText);
        float width = (textWidth < minWidth) ? minWidth : textWidth;
        if (TimeFormatUtils.containsChinese(descriptionText)) {
            if (containUnderline) {
                String multiText = descriptionText + "  " + underlineText;
                textWidth = textPaint.measureText(multiText);
                width = textWidth;
            }
            // Without underline, text narrower than minWidth returns minWidth here; with
            // underline, width equals textWidth and this check never returns.
            if (textWidth != width) {
                return width;
            }
            // A third of the text width plus three spaces: 300 px of text with minWidth 120 gives
            // 100 plus the spaces, raised to 120 if the total stays below it.
            width = textWidth / 3 + textPaint.measureText("   ");
            width = (width < minWidth) ? minWidth : width;
            return width;
        }
        width = minWidth;
        // Other text is split on spaces, and the underline text joins as one extra word prefixed
        // by three spaces.
        List<String> lines = new ArrayList<>(Arrays.asList(descriptionText.split(" ")));
        float lastWidth = 0;
        if (containUnderline) {
            lines.add("   " + underlineText);
        }
        // width becomes the widest word plus a space, never below minWidth; a single word skips
        // this block, and the method returns minWidth plus three spaces.
        if (lines.size() > 1) {
            for (String line : lines) {
                lastWidth = textPaint.measureText(line + " ");
                if (width < lastWidth) {
                    width = lastWidth;
                }
            }
            // Three words or fewer return the widest-word width without the closing padding.
            if (lines.size() <= 3) {
                return width;
            }
            // Each pass lays the words out greedily. A running total landing between width and
            // width+20 closes a line and widens width to that total; one going past width+20
            // starts a new line with the current word. The pass then sets width to the old
            // width+20, repeating until the line count is at most maxLines.
            int lineCount = maxLines + 1;
            while (lineCount > maxLines) {
                float remainWidth = width + 20;
                lineCount = 0;
                for (int i = 0; i < lines.size(); i++) {
                    String textLine = lines.get(i);
                    float lineWidth = textPaint.measureText(textLine + ((lastWidth == 0) ? "" : " "));
                    lastWidth += lineWidth;
                    if (lastWidth >= width && lastWidth < remainWidth) {
                        if (i != (lines.size() - 1)) {
                            lineCount++;
                        }
                        width = lastWidth;
                        lastWidth = 0;
                    } else if (lastWidth >= remainWidth) {
                        lineCount++;
                        lastWidth = lineWidth;
                    }
                }
                width = remainWidth;
            }
        }
        return width + textPaint.measureText("   ");
    }

    public void setText(String metaData) {
        // Only redraws; no layout is requested, so the bubble path changes only on a later layout.
        descriptionText = metaData;
        invalidate();
    }

    public void setHasUnderline(boolean hasUnderline) {
        this.hasUnderline = hasUnderline;
    }

    public void setUnderlineText(String underlineText) {
        this.underlineText = underlineText;
        invalidate();
    }
}
