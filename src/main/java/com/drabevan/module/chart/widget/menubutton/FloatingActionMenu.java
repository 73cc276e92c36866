package com.drabevan.module.chart.widget.menubutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The chart page's floating menu: a toggle that opens the column of FloatingActionButtons above it
 * and closes it again.
 */
public class FloatingActionMenu extends LinearLayout {

    public interface OnMenuToggleListener {
        /** The buttons appear (true) or go. */
        void onMenuShowChange(boolean show);

        void onMenuToggled(boolean opened);
    }

    /** The buttons open above the toggle (0), below it (1), to its left (2) or to its right (3). */
    public static final int OPEN_UP = 0;
    public static final int OPEN_DOWN = 1;
    public static final int OPEN_LEFT = 2;
    public static final int OPEN_RIGHT = 3;

    private final ImageView toggle;
    private boolean opened;
    private int openDirection = OPEN_UP;
    private OnMenuToggleListener toggleListener;
    private ViewGroup.MarginLayoutParams menuLayoutParams =
            new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        toggle = new ImageView(context);
        toggle.setImageResource(android.R.drawable.ic_input_add);
        toggle.setContentDescription("menu");
        toggle.setOnClickListener(v -> {
            if (opened) {
                close(true);
            } else {
                open(true);
            }
        });
        addView(toggle);
    }

    /** Adds the button above the toggle; it shows while the menu is open. */
    public void addButton(FloatingActionButton button) {
        button.setLayoutParams(new LayoutParams(menuLayoutParams));
        button.setVisibility(opened ? View.VISIBLE : View.GONE);
        addView(button, indexOfChild(toggle) == 0 ? getChildCount() : indexOfChild(toggle));
    }

    public void clearButtons() {
        removeAllViews();
        addView(toggle);
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animate) {
        setOpened(true);
    }

    public void close(boolean animate) {
        setOpened(false);
    }

    private void setOpened(boolean open) {
        if (opened == open) {
            return;
        }
        opened = open;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != toggle) {
                getChildAt(i).setVisibility(open ? View.VISIBLE : View.GONE);
            }
        }
        if (toggleListener != null) {
            toggleListener.onMenuShowChange(open);
            toggleListener.onMenuToggled(open);
        }
    }

    public boolean isOpenVertically() {
        return openDirection == OPEN_UP || openDirection == OPEN_DOWN;
    }

    /** Lays the buttons out on the side given (OPEN_UP to OPEN_RIGHT) of the toggle. */
    public void setOpenDirection(int direction) {
        openDirection = direction;
        setOrientation(isOpenVertically() ? VERTICAL : HORIZONTAL);
        removeView(toggle);
        addView(toggle, direction == OPEN_DOWN || direction == OPEN_RIGHT ? 0 : getChildCount());
    }

    /** The menu hangs from the bottom when it opens upwards. */
    public boolean isAlignBottom() {
        return openDirection == OPEN_UP;
    }

    public void setAlignRight(boolean alignRight) {
        setGravity(alignRight ? Gravity.END : Gravity.START);
    }

    /** Opening and closing are immediate, so the menu is never between the two. */
    public boolean isAnimating() {
        return false;
    }

    public void setOnMenuToggleListener(OnMenuToggleListener listener) {
        this.toggleListener = listener;
    }

    public ViewGroup.MarginLayoutParams getMenuLayoutParams() {
        return menuLayoutParams;
    }

    /** The size of each button. */
    public void setMenuLayoutParams(ViewGroup.MarginLayoutParams params) {
        menuLayoutParams = params;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != toggle) {
                getChildAt(i).setLayoutParams(new LayoutParams(params));
            }
        }
    }

    /** The menu's distance (px) from the side and the bottom in landscape. */
    public void setLandscapeSpacing(float side, float bottom) {
        setSpacing(side, bottom);
    }

    public void setPortraitSpacing(float side, float bottom) {
        setSpacing(side, bottom);
    }

    private void setSpacing(float side, float bottom) {
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            params.rightMargin = (int) side;
            params.bottomMargin = (int) bottom;
            setLayoutParams(params);
        }
    }
}
