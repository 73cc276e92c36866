/*
 * Draws a CardView whose four corners can each have their own radius, by clipping the canvas to a
 * rounded-rect path before the card draws. The radii come from the view's styled attributes or
 * from the setRadius methods. Each setter replaces the background, which makes the view redraw.
 */
package com.drabevan.commonui.cardview;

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

import com.drabevan.commonui.R;

public class CustomCardView extends CardView {

    /**
     * Corner radii in pixels, as getDimension returns them; assigning them directly does not
     * trigger a redraw.
     */
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    public CustomCardView(@NonNull Context context) {
        super(context);
    }

    public CustomCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor reads the corner attributes; the one- and two-argument constructors go
     * straight to CardView and leave every radius at 0.
     */
    public CustomCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Zeroes CardView's own uniform radius through super, since the override below only stores
        // the per-corner values and never reaches CardView.
        super.setRadius(0f);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomCardView);
        topLeftRadius = typedArray.getDimension(R.styleable.CustomCardView_topLeftRadius, 0f);
        topRightRadius = typedArray.getDimension(R.styleable.CustomCardView_topRightRadius, 0f);
        bottomLeftRadius = typedArray.getDimension(R.styleable.CustomCardView_bottomLeftRadius, 0f);
        bottomRightRadius = typedArray.getDimension(R.styleable.CustomCardView_bottomRightRadius, 0f);
        typedArray.recycle();

        setBackground(new ColorDrawable());
    }

    public void setRadius(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;

        setBackground(new ColorDrawable());
    }

    @Override
    public void setRadius(float radius) {
        this.topLeftRadius = radius;
        this.topRightRadius = radius;
        this.bottomLeftRadius = radius;
        this.bottomRightRadius = radius;

        setBackground(new ColorDrawable());
    }

    private RectF getRectF() {
        final Rect rect = new Rect();
        getDrawingRect(rect);
        return new RectF(rect);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        // Path.addRoundRect takes x/y radius pairs clockwise from the top-left corner, so
        // bottom-right comes before bottom-left.
        path.addRoundRect(getRectF(),
                new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
        // Clipping before super.onDraw limits what the card draws to the rounded shape.
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.onDraw(canvas);
    }
}
