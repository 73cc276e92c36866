/*
 * A TextView that reports taps on its right-hand compound drawable to a separate listener and
 * still keeps normal TextView touch handling. setRightDrawable installs the drawable, then
 * onTouchEvent and isClickRightDrawable decide whether a tap hit it.
 */
package com.drabevan.rm.ui.widgets.infomations.statusinfo;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;

public class RMDrawableTextView extends TextView {

    public RMDrawableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isClickRightDrawable(){
        // Index 2 is the right drawable in the left, top, right, bottom array, so with none set no
        // tap counts.
        Drawable rightDrawable = getCompoundDrawables()[2];
        if (rightDrawable != null) {
            // The point is shifted as if the drawable sat in the bottom-right corner. For example,
            // width 200, height 40 and a 24x24 drawable at bounds 0,0 turn a down at (190,30) into
            // (14,14), which is inside.
            Rect rect = rightDrawable.getBounds();
            // Map the touch point into the right drawable's bounds
            return rect.contains((int) (downX - (getWidth() - rect.width())), (int) (downY - (getHeight() - rect.height())));
        }
        return false;
    }

    private float downX;
    private float downY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point, not the up point, is what isClickRightDrawable tests.
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (isClickRightDrawable() && onRightDrawableClick != null) {
                    onRightDrawableClick.onClick(this);
                }
                break;
        }
        // super still runs, so ordinary click handling goes on after the drawable listener fires.
        return super.onTouchEvent(event);
    }

    private OnClickListener onRightDrawableClick;

    public void setOnRightDrawableClick(OnClickListener onRightDrawableClick) {
        this.onRightDrawableClick = onRightDrawableClick;
    }

    public void setRightDrawable(Drawable drawable) {
        if (drawable == null) {
            // This clears all four compound drawables, not only the right one.
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            // A TextView that is not clickable returns false from its base onTouchEvent on
            // ACTION_DOWN, so no ACTION_UP would arrive and the drawable listener could not fire.
            setClickable(true);
            setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            setCompoundDrawablePadding(RMUIPixelUtil.dp2px(4.0F));
        }
    }
}
