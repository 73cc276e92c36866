/*
 * Draws a vertical timeline marker: an icon centred horizontally below a gap, with an optional
 * line from the top edge down towards the icon and an optional line from below the icon to the
 * bottom edge. Sizes, colour and icon come from styled attributes, and the icon is decoded once
 * into a bitmap that onDraw scales into a square of iconSize.
 */
package com.drabevan.module.chart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.drabevan.module.chart.R;

import app.util2.DrawableTinter;

public class ItemIndicatorView extends View {

    public Paint paint;
    public int lineColor;
    public float lineWidth;
    public float indicatorAboveDistance;
    public int iconResId;
    public float iconSize;
    public float margin;
    public float topOffset;
    public float bottomOffset;

    /**
     * Starts false while drawTopLine starts true, so only the top line is drawn until a caller
     * changes them.
     */
    public boolean showBottomLine; // 底部线段
    public boolean drawTopLine;

    public Bitmap iconBitmap;
    public Rect srcRect = new Rect();
    public Rect dstRect = new Rect();

    public void setShowBottomLine(boolean showBottomLine){
        this.showBottomLine = showBottomLine;
    }

    public void setDrawTopLine(boolean drawTopLine){
        this.drawTopLine = drawTopLine;
    }

    public ItemIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.chart_ItemIndicatorView);
        indicatorAboveDistance = mTypedArray.getDimension(R.styleable.chart_ItemIndicatorView_chart_indicator_above_dis,0);
        iconResId = mTypedArray.getResourceId(R.styleable.chart_ItemIndicatorView_chart_indicator_icon_id, R.drawable.chart_family_manage_message_center_group);
        iconSize = mTypedArray.getDimension(R.styleable.chart_ItemIndicatorView_chart_indicator_icon_size,30);
        margin = mTypedArray.getDimension(R.styleable.chart_ItemIndicatorView_chart_indicator_margin,0);
        lineColor = mTypedArray.getColor(R.styleable.chart_ItemIndicatorView_chart_indicator_line_color, context.getResources().getColor(android.R.color.holo_blue_bright));
        lineWidth = mTypedArray.getDimension(R.styleable.chart_ItemIndicatorView_chart_indicator_line_width, 1.0f);
        bottomOffset = mTypedArray.getDimension(R.styleable.chart_ItemIndicatorView_chart_indicator_bottom_offset,0);
        topOffset = mTypedArray.getDimension(R.styleable.chart_ItemIndicatorView_chart_indicator_top_offset,0);
        // decodeResource returns null for drawables that are not bitmaps, such as vector or shape
        // resources, so those are rendered to a bitmap through DrawableTinter.
        iconBitmap = BitmapFactory.decodeResource(getResources(), iconResId);
        if(iconBitmap == null){
            iconBitmap = DrawableTinter.toBitmap(getResources().getDrawable(iconResId));
        }

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        paint.setColor(lineColor);

        this.drawTopLine = true;
        bottomOffset = context.getResources().getDimension(R.dimen.px2);
        topOffset = context.getResources().getDimension(R.dimen.px6);

        // Recycled only after every attribute has been read; reading from a recycled TypedArray
        // fails.
        mTypedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Example: width 60, iconSize 30, indicatorAboveDistance 20 and margin 4 place the icon
        // square from (15, 24) to (45, 54).
        int iconTop =(int)(indicatorAboveDistance + margin);
        int iconLeft = (int) ((viewWidth - iconSize) / 2 );

        // The top line runs from y 0 to indicatorAboveDistance + bottomOffset, so a positive
        // bottomOffset extends it past the gap into the margin above the icon.
        if(drawTopLine){
            float centerX = viewWidth / 2;
            // 画顶部竖线
            canvas.drawLine(centerX , 0, centerX, indicatorAboveDistance + bottomOffset, paint);
        }

        if(showBottomLine){
            // 画底部竖线
            float centerX = viewWidth / 2;
            // Starts at iconTop + iconSize + margin - topOffset; with the numbers above and
            // topOffset 6 it begins at 52, overlapping the icon's lower edge by 2 pixels.
            canvas.drawLine(centerX, iconTop + iconSize + margin - topOffset, centerX, viewHeight, paint);
        }

        if(iconBitmap != null){
            srcRect.set(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
            dstRect.set(iconLeft, iconTop,(int) (iconLeft + iconSize),(int) (iconTop + iconSize));
            canvas.drawBitmap(iconBitmap, srcRect, dstRect, paint);
        }
    }

    /**
     * A null drawable keeps the current icon; no invalidate is called here, so a new bitmap shows
     * on the next draw pass.
     */
    public void setIcon(Drawable drawable){
        if(drawable != null){
            this.iconBitmap = DrawableTinter.toBitmap(drawable);
        }
    }
}
