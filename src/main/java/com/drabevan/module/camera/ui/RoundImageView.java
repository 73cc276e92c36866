/*
 * An ImageView that clips its drawing to a rounded rectangle whose corners are switched on or off
 * per side. setRoundedSides and setRoundRadius rebuild the eight-entry cornerRadii array from
 * cornerRadius and the two side flags, onSizeChanged records the size, and draw clips the canvas
 * to that rounded path before the image is drawn. createRoundBitmap paints the same shape in black
 * into a new bitmap.
 */
package com.drabevan.module.camera.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.drabevan.module.camera.R;

/**
 * 可分别设置左右两侧是否为圆角的ImageView
 */
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    /**
     * 宽
     */
    public int viewWidth;

    /**
     * 高
     */
    public int viewHeight;

    // 圆角配置
    public float cornerRadius = -1;

    public static final int defaultRadiusRes = R.dimen.px6;//默认半径

    public static final int initialRadiusRes = R.dimen.px318;//初始半径
    public int initialRadiusPx = 0;

    public boolean leftRounded = true;//是否左边设置为圆角
    public boolean rightRounded = true;//是否右边设置为圆角
    /**
     * Four x/y radius pairs in the order Path.addRoundRect expects; each entry is cornerRadius or
     * 0, depending on the side flag tied to it.
     */
    public float[] cornerRadii;

    public Paint paint;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialRadiusPx = context.getResources().getDimensionPixelOffset(initialRadiusRes);

        setLayerType(LAYER_TYPE_HARDWARE, null);
        getPaint();
        // After this call cornerRadius is no longer -1: it holds the default dimension.
        setRoundedSides(true, true);//默认左右两边全部设置为圆角
    }

    public void setRoundRadius(float roundRadius){
        // Stored first, so later setRoundedSides calls keep this radius; for example,
        // setRoundRadius(10) with rightRounded false gives {0,0,10,10,0,0,10,10}.
        cornerRadius = roundRadius;
        float radius_r_t = rightRounded ? roundRadius : 0;
        float radius_r_b = rightRounded ? roundRadius : 0;
        float r_l_top = leftRounded ? roundRadius : 0;
        float r_l_right = leftRounded ? roundRadius : 0;
        cornerRadii = new float[]{radius_r_t, radius_r_b, r_l_top, r_l_right,
                radius_r_t, radius_r_b, r_l_top, r_l_right};

    }

    private void getPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setWillNotDraw(false);
    }

    public final Bitmap createRoundBitmap() {
        // Needs onSizeChanged to have run first, because Bitmap.createBitmap rejects a zero width
        // or height.
        Bitmap output = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, viewWidth, viewHeight), cornerRadii, Path.Direction.CW);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);
        return output;
    }

    public void setRoundedSides(boolean leftRounded, boolean rightRounded) {
        this.leftRounded = leftRounded;
        this.rightRounded = rightRounded;

        // Only the first call loads the default; later calls keep whatever radius is stored.
        if (cornerRadius == -1) {
            cornerRadius = getContext().getResources().getDimension(defaultRadiusRes);
        }

        cornerRadii = new float[]{rightRounded ? cornerRadius : 0, rightRounded ? cornerRadius : 0,
                leftRounded ? cornerRadius : 0, leftRounded ? cornerRadius : 0,
                rightRounded ? cornerRadius : 0, rightRounded ? cornerRadius : 0,
                leftRounded ? cornerRadius : 0, leftRounded ? cornerRadius : 0};
    }

    /**
     * 按圆角路径裁剪后再绘制
     */
    @Override
    public void draw(Canvas canvas) {
        Path path = new Path();
        // Uses the size from onSizeChanged; before that, the rectangle is 0 by 0.
        path.addRoundRect(new RectF(0, 0, viewWidth, viewHeight), cornerRadii, Path.Direction.CW);
        canvas.clipPath(path);

        super.draw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The measured size is stored for both draw and createRoundBitmap.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // A radius of exactly 0, as left by setRoundRadius(0), is swapped for the default at the
        // next size change.
        if (cornerRadius == 0) {
            cornerRadius = getContext().getResources().getDimension(defaultRadiusRes);

            cornerRadii = new float[]{rightRounded ? cornerRadius : 0, rightRounded ? cornerRadius : 0,
                    leftRounded ? cornerRadius : 0, leftRounded ? cornerRadius : 0,
                    rightRounded ? cornerRadius : 0, rightRounded ? cornerRadius : 0,
                    leftRounded ? cornerRadius : 0, leftRounded ? cornerRadius : 0};
        }
    }
}
