/*
 * Image view that shifts its drawn image by an x and y offset while the view itself stays in
 * place. The offsets are read from layout attributes as dimensions converted to pixels and default
 * to 0. Each setter stores a new offset and redraws, and onDraw translates the canvas by both
 * offsets before the normal image drawing runs, so with imageX=10 the image is drawn 10px to the
 * right within the same bounds.
 */
package com.evririo.melnovik.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evririo.melnovik.R;

/**
 * @Description:自定义XY轴上移动的ImageView
 */
public class XYImageView extends AppCompatImageView {
    public float imageX=0f;
    public float imageY=0f;
    public XYImageView(Context context) {
        this(context,null);
    }

    public XYImageView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public XYImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.LmRmExtraXYImageView);
        imageX=typedArray.getDimension(R.styleable.LmRmExtraXYImageView_lm_rm_extra_xyimageview_x,0);
        imageY=typedArray.getDimension(R.styleable.LmRmExtraXYImageView_lm_rm_extra_xyimageview_y,0);
    }

    public float getImageX() {
        return imageX;
    }

    public void setImageX(float imageX) {
        this.imageX = imageX;
        invalidate();
    }

    public float getImageY() {
        return imageY;
    }

    public void setImageY(float imageY) {
        this.imageY = imageY;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.translate(imageX,imageY);
        super.onDraw(canvas);
    }
}
