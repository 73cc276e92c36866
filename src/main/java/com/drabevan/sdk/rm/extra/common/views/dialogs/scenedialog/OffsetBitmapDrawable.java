/*
 * Draws its bitmap shifted vertically relative to the canvas it is drawn into. The shift is
 * computed from the canvas height, the drawable's own intrinsic height and a dimension resource.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.drabevan.external.LumiConfigWrapper;
import com.evririo.melnovik.R;

public class OffsetBitmapDrawable extends BitmapDrawable {

    public OffsetBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        int y = canvas.getHeight();
        y = y / 2;
        int halfHeight = getIntrinsicHeight() / 2;
        // The halves use integer division. For a canvas of 200 and an intrinsic height of 40, the
        // shift is -100 + 20 plus the dimension. The save/restore pair keeps this translation from
        // affecting later drawing on the canvas.
        canvas.save();
        // Shift by half the intrinsic height minus half the canvas height, plus px4
        canvas.translate(0, -y + halfHeight + LumiConfigWrapper.getApp().getResources().getDimension(R.dimen.px4));
        super.draw(canvas);
        canvas.restore();
    }

}
