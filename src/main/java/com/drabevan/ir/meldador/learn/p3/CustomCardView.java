/*
 * Draws a CardView whose four corners can each have their own radius, by clipping the canvas to a
 * rounded path in onDraw before the normal drawing. The radii come from the LumiIr_CustomCardView
 * styleable attributes in the three-argument constructor, or from either setRadius overload. Each
 * setter also replaces the background with a new ColorDrawable, so the card's own uniformly
 * rounded background does not draw over the custom corners.
 */
package com.drabevan.ir.meldador.learn.p3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.drabevan.ir.R;

public class CustomCardView extends CardView {

    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    public CustomCardView(@NonNull Context context) {
        super(context);
    }

    /**
     * Sets each corner separately; the values are used the next time onDraw builds its clip path.
     */
    public void setRadius(float topLeftRadius,float topRightRadius,float bottomLeftRadius,float bottomRightRadius){
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        setBackground(new ColorDrawable());
    }

    public CustomCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // super.setRadius bypasses the override below and sets the CardView's own uniform radius
        // to zero, leaving corner shaping to onDraw.
        super.setRadius(0);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LumiIr_CustomCardView);
        // Each corner falls back to 0 when its attribute is absent, giving a square corner.
        topLeftRadius = ta.getDimension(R.styleable.LumiIr_CustomCardView_topLeftRadius, 0);
        topRightRadius = ta.getDimension(R.styleable.LumiIr_CustomCardView_topRightRadius, 0);
        bottomLeftRadius = ta.getDimension(R.styleable.LumiIr_CustomCardView_bottomLeftRadius, 0);
        bottomRightRadius = ta.getDimension(R.styleable.LumiIr_CustomCardView_bottomRightRadius, 0);

        ta.recycle();

        setBackground(new ColorDrawable());
    }

    /**
     * The uniform radius is spread to all four corners instead of being passed to CardView.
     */
    @Override
    public void setRadius(float radius) {
        topLeftRadius = radius;
        topRightRadius = radius;
        bottomLeftRadius = radius;
        bottomRightRadius = radius;
        setBackground(new ColorDrawable());
    }

    private RectF getRectF() {
        Rect rect = new Rect();
        // getDrawingRect gives the visible area in view coordinates, including any scroll offset,
        // so the clip follows the view's content.
        getDrawingRect(rect);
        RectF rectF = new RectF(rect);

        return rectF;

    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        // Path takes x and y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, which is why bottomRight comes before bottomLeft here.
        path.addRoundRect(
                getRectF(),
                new float[]{ topLeftRadius, topLeftRadius,
                             topRightRadius, topRightRadius,
                             bottomRightRadius, bottomRightRadius,
                             bottomLeftRadius, bottomLeftRadius},
                Path.Direction.CW);
        // INTERSECT limits everything drawn afterwards, including the super call, to the inside of
        // the rounded path.
        canvas.clipPath(path, Region.Op.INTERSECT);

        super.onDraw(canvas);
    }

}
