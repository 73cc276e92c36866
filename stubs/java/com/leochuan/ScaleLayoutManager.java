// Stand-in for leochuan ScaleLayoutManager (com.leochuan, JitPack only): a carousel whose side pages shrink and fade.
package com.leochuan;

import android.content.Context;
import android.view.View;

public class ScaleLayoutManager extends ViewPagerLayoutManager {
    private float minScale = 0.8f;
    private float minAlpha = 1f;
    private float maxAlpha = 1f;

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(itemSpace);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        requestLayout();
    }

    public void setMinAlpha(float minAlpha) {
        this.minAlpha = minAlpha;
        requestLayout();
    }

    public void setMaxAlpha(float maxAlpha) {
        this.maxAlpha = maxAlpha;
        requestLayout();
    }

    /** How far the pages move per pixel of finger movement (1 = with the finger). */
    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed <= 0f ? 1f : moveSpeed;
    }

    @Override
    protected void setItemViewProperty(View itemView, float fraction) {
        float f = Math.min(1f, Math.abs(fraction));
        float scale = 1f - (1f - minScale) * f;
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
        itemView.setAlpha(maxAlpha - (maxAlpha - minAlpha) * f);
    }
}
