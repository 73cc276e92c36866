/*
 * A CardView whose four corners can each have their own radius. Radii are set through the
 * setRadius overloads or, in the three-argument constructor, from the LmRmExtraCustomCardView
 * styled attributes. onDraw clips the canvas to a rounded rectangle built from them and then runs
 * the normal drawing. The one- and two-argument constructors leave all four fields at 0 and read
 * no attributes.
 */
package com.drabevan.sdk.rm.extra.common.views;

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

import com.evririo.melnovik.R;

public class CustomCardView extends CardView {

    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    public CustomCardView(@NonNull Context context) {
        super(context);
    }

    /**
     * Setting a new empty ColorDrawable replaces CardView's own background, so only the clip in
     * onDraw shapes the corners.
     */
    public void setRadius(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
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
        // Calls the parent's setRadius directly, not the override below, to zero CardView's own
        // uniform radius.
        super.setRadius(0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LmRmExtraCustomCardView);
        topLeftRadius = typedArray.getDimension(R.styleable.LmRmExtraCustomCardView_lm_rm_extra_topLeftRadius, 0);
        topRightRadius = typedArray.getDimension(R.styleable.LmRmExtraCustomCardView_lm_rm_extra_topRightRadius, 0);
        bottomLeftRadius = typedArray.getDimension(R.styleable.LmRmExtraCustomCardView_lm_rm_extra_bottomLeftRadius, 0);
        bottomRightRadius = typedArray.getDimension(R.styleable.LmRmExtraCustomCardView_lm_rm_extra_bottomRightRadius, 0);
        // Each corner defaults to 0 when its attribute is absent; the TypedArray is recycled only
        // after all four are read.
        typedArray.recycle();
        setBackground(new ColorDrawable());
    }

    /**
     * Applies one value to all four corners; CardView's own radius is never set from here.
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
        // getDrawingRect includes the scroll offset, so the clip follows the visible area.
        getDrawingRect(rect);
        return new RectF(rect);
    }

    @Override
    public void onDraw(Canvas canvas) {

        //裁剪画布
        Path path = new Path();
        RectF rectF = getRectF();
        // Radii go in x,y pairs clockwise from the top-left corner: top-left, top-right,
        // bottom-right, bottom-left. For example, setRadius(16, 16, 0, 0) rounds only the top
        // edge.
        path.addRoundRect(rectF, new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
        // Intersecting with the current clip hides anything that super.onDraw draws outside the
        // rounded shape.
        canvas.clipPath(path, Region.Op.INTERSECT);

        super.onDraw(canvas);
    }
}
