/*
 * An ImageView for one remote key that can swap its image by selected state, dim itself when
 * disabled and draw a badge in its bottom-right corner. setStateImageResources installs a
 * StateListDrawable keyed on state_selected, and setLearningStatus drives that selected state.
 * setMustLearning switches the badge that onDraw paints over the image.
 */
package com.drabevan.ir.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.drabevan.ir.R;

/**
 * Key image view that supports a selected-state image
 *
 */
public final class LMIRKeyImageView extends ImageView {
    public boolean mustLearning;
    /**
     * Stays null when the badge resource is not a BitmapDrawable, and onDraw then draws no badge.
     */
    public Bitmap mustLearnBadge;
    public Paint badgePaint;

    public LMIRKeyImageView(Context context) {
        super(context);
        initResources();
    }

    public LMIRKeyImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public final void initResources() {
        Drawable badge = getResources().getDrawable(R.drawable.lumi_ir_key_button_must_learn);
        if (badge instanceof BitmapDrawable) {
            mustLearnBadge = ((BitmapDrawable) badge).getBitmap();
        }
        badgePaint = new Paint();
    }

    /**
     * The two entries cover the not-selected and selected states, so exactly one image matches any
     * state; if either resource is null the current image is left unchanged.
     */
    public void setStateImageResources(int selectedResId, int unselected) {
        Drawable noSelected = getResources().getDrawable(unselected);
        Drawable selected = getResources().getDrawable(selectedResId);
        if (null != noSelected && null != selected) {
            StateListDrawable sld = new StateListDrawable();
            sld.addState(new int[]{-android.R.attr.state_selected}, noSelected);
            sld.addState(new int[]{android.R.attr.state_selected}, selected);
            setImageDrawable(sld);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mustLearning && mustLearnBadge != null) {
            int badgeW = mustLearnBadge.getWidth();
            int badgeH = mustLearnBadge.getHeight();
            // The badge is anchored to the bottom-right corner: a 100x100 view with a 24x24 badge
            // draws it at (76, 76).
            canvas.drawBitmap(mustLearnBadge, getMeasuredWidth() - badgeW, getMeasuredHeight() - badgeH, badgePaint);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // View alpha applies to the whole view, so a disabled key dims its image and badge to 30%.
        if (enabled) {
            setAlpha(1F);
        } else {
            setAlpha(0.3F);
        }
    }

    public void setImgDrawableResId(int resId) {
        setImageDrawable(getResources().getDrawable(resId));
    }

    public void setLearningStatus(boolean show) {
        // Learning is shown through the selected state, so the selected image from
        // setStateImageResources appears while learning.
        setSelected(show);
    }

    /**
     * Set whether this key must be learned. If so, a badge is drawn in the bottom-right corner.
     */
    public void setMustLearning(boolean selected) {
        mustLearning = selected;
        invalidate();
    }
}
