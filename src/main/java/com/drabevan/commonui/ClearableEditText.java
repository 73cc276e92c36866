/*
 * Shows and hides the clear icon through updateClearIcon, which runs whenever focus changes or the
 * text changes. updateClearIcon places the icon in the end compound-drawable slot and keeps the
 * other three slots as they are. It reports a change to the listener only when visibility flips.
 * onTouchEvent clears the text on a finger lift over the icon's edge, and that text change then
 * hides the icon again.
 */
package com.drabevan.commonui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText that shows a clear icon at its end while it has focus and text; tapping the icon
 * empties it. The listener hears each time the icon shows (true) or hides (false).
 */
public class ClearableEditText extends AppCompatEditText {

    public interface OnClearStatusListener {
        void onClearStatus(boolean isClear);
    }

    /**
     * Its bounds are set once in the constructor; onTouchEvent measures taps against their width.
     */
    private Drawable mClearDrawable;
    private OnClearStatusListener mOnClearStatusListener;
    /**
     * The last visibility reported; it starts false, so the first report is true.
     */
    private boolean mClearVisible;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.input_box_delete);
        if (mClearDrawable != null) {
            // setCompoundDrawablesRelative draws a drawable at the bounds it already has, so
            // without this the icon would have zero size.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sets the input type a dialog's builder asked for; 0 (none asked for) keeps the type from the layout.
     */
    public void applyInputType(int inputType) {
        if (inputType != 0) {
            setInputType(inputType);
        }
    }

    public void setOnClearStatusListener(OnClearStatusListener listener) {
        mOnClearStatusListener = listener;
    }

    private void updateClearIcon() {
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Index 2 is the end slot in relative order; the start, top and bottom drawables from the
        // layout stay in place.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
        // Typing more characters keeps the icon shown without calling the listener again.
        if (visible != mClearVisible) {
            mClearVisible = visible;
            if (mOnClearStatusListener != null) {
                mOnClearStatusListener.onClearStatus(visible);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mClearVisible && mClearDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // The icon sits at the end edge inside the padding; e.g. width 300, paddingEnd 20 and
            // an icon 40 wide give iconStart 240, so an up event at x ≥ 240 clears. In RTL the
            // icon is at the start, so paddingStart 20 plus 40 gives 60, and x ≤ 60 clears.
            int iconStart = rtl ? getPaddingStart() + mClearDrawable.getBounds().width()
                    : getWidth() - getPaddingEnd() - mClearDrawable.getBounds().width();
            boolean onIcon = rtl ? event.getX() <= iconStart : event.getX() >= iconStart;
            if (onIcon) {
                // Clearing fires onTextChanged, which hides the icon and reports false; returning
                // true keeps the base class from handling this up event.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
