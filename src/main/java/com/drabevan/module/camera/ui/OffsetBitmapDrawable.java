/*
 * Draws a bitmap shifted vertically on the canvas, using the canvas height, the bitmap's intrinsic
 * height and the px4 dimension read through AppManager.
 */
package com.drabevan.module.camera.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.module.camera.R;

public class OffsetBitmapDrawable extends BitmapDrawable {

    public OffsetBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        int height = canvas.getHeight();

        int bmHeight = getIntrinsicHeight();

        canvas.save();
        // shift up by the difference of half heights, then down by px4
        float h = -(height / 2) + bmHeight / 2 + AppManager.getInstance().getApp().getResources().getDimension(R.dimen.px4);

        // Example: canvas 100 px high, bitmap 40 px, gives -50 + 20 + px4; both halves use integer
        // division.
        canvas.translate(0.0f, h);
        super.draw(canvas);
        canvas.restore();
    }
}
