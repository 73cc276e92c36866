/*
 * Draws a vertical indicator for a list item: an optional line from the top edge down toward an
 * icon, a square icon centred horizontally, and an optional line from below the icon to the bottom
 * edge. Sizes, colour and icon come from styled attributes read in the constructor, and onDraw
 * derives every position from the current width and height. The line flags and the icon setter
 * store values without invalidating, so changes appear at the next draw.
 */
package com.evririo.melnovik.common.ui;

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

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.DrawableUtils;

public class ItemIndicatorView extends View {

    public float lineWidth;
    public int lineColor;
    public float aboveDistance;//顶部到IndicatorIcon的距离
    public float margin;//indicatorIcon与Line的距离
    public Paint paint;
    public float iconSize;
    public Bitmap icon;
    public int iconId;
    public boolean showBottomLine;//是否在显示bottom line
    public Rect srcRect = new Rect();
    public Rect dstRect = new Rect();
    public boolean drawTopLine;//系统为默认绘制topLine
    public float bottomOffset;
    public float topOffset;



    public ItemIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attr = context.obtainStyledAttributes(attrs,R.styleable.LmRmExtraItemIndicatorView);
        aboveDistance = attr.getDimension(R.styleable.LmRmExtraItemIndicatorView_lm_rm_extra_indicator_above_dis,0);
        iconId = attr.getResourceId(R.styleable.LmRmExtraItemIndicatorView_lm_rm_extra_indicator_icon_id,R.mipmap.family_manage_message_center_group);
        iconSize = attr.getDimension(R.styleable.LmRmExtraItemIndicatorView_lm_rm_extra_indicator_icon_size,30);
        margin = attr.getDimension(R.styleable.LmRmExtraItemIndicatorView_lm_rm_extra_indicator_margin,0);
        lineColor = attr.getColor(R.styleable.LmRmExtraItemIndicatorView_lm_rm_extra_indicator_line_color, context.getResources().getColor(android.R.color.holo_blue_bright));
        lineWidth = attr.getDimension(R.styleable.LmRmExtraItemIndicatorView_lm_rm_extra_indicator_line_width, 1f);
        bottomOffset = attr.getDimension(R.styleable.LmRmExtraItemIndicatorView_lm_rm_extra_indicator_bottom_offset, 0);
        topOffset = attr.getDimension(R.styleable.LmRmExtraItemIndicatorView_lm_rm_extra_indicator_top_offset, 0);
        // decodeResource yields null for resources that are not bitmaps, such as XML drawables;
        // the fallback converts the Drawable instead.
        icon = BitmapFactory.decodeResource(getResources(),iconId);
        if(icon == null){
            icon = DrawableUtils.drawableToBitmap(getResources().getDrawable(iconId));
        }
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        drawTopLine = true;
        // These dimension resources replace the offset attribute values read above.
        bottomOffset = context.getResources().getDimension(R.dimen.px2);
        topOffset = context.getResources().getDimension(R.dimen.px6);
        attr.recycle();
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public void setDrawTopLine(boolean drawTopLine) {
        this.drawTopLine = drawTopLine;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The icon sits margin below aboveDistance; e.g. aboveDistance 10, margin 4 and iconSize
        // 30 give iconTop 14 and, in a 50-wide view, iconLeft 10.
        int iconTop = (int) (aboveDistance + margin);
        int iconLeft = (int) ((width - iconSize)/2);
        // The top line runs from the top edge to bottomOffset past aboveDistance, 10 + 2 = 12 with
        // the numbers above.
        if(drawTopLine) {
            //绘制第一条线
            canvas.drawLine(width / 2, 0, width / 2, aboveDistance + bottomOffset, paint);
        }
        if(showBottomLine) {
            // Starts margin below the icon, pulled up by topOffset: 14 + 30 + 4 - 6 = 42 with the
            // numbers above.
            canvas.drawLine(width / 2, iconTop + iconSize + margin - topOffset, width / 2, height, paint);
        }
        //绘制图片
        if(icon != null){
            // Drawn after the lines so the icon covers any overlap; the whole bitmap is scaled
            // into the iconSize square.
            srcRect.set(0,0,icon.getWidth(),icon.getHeight());
            dstRect.set(iconLeft,iconTop,(int)(iconLeft+iconSize),(int)(iconTop+iconSize));
            canvas.drawBitmap(icon,srcRect,dstRect,paint);
        }


    }

    /**
     * A null drawable leaves the current bitmap in place.
     */
    public void setIcon(Drawable icon){
        if(icon != null) {
            this.icon = DrawableUtils.drawableToBitmap(icon);
        }
    }
}
