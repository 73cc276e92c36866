/*
 * A non-focusable PopupWindow sized to its inflated content, with an up arrow view and a down
 * arrow view that are moved to point at the anchor's centre. createArrowPopup builds and
 * configures the popup. showArrowPopup places it above the anchor and showAsDropDown places it
 * below. Each show method first registers a one-shot layout listener that positions the arrows
 * once the content is on screen. The shownAsDropDown flag, set before showing, decides what
 * isAboveAnchor reports and so which arrow is visible.
 */
package com.drabevan.module.camera.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.drabevan.module.camera.R;

public class ArrowPopupWindow extends PopupWindow {
    public int offset = 0;
    /**
     * Set by each show method; false means showArrowPopup placed the popup above the anchor.
     */
    public boolean shownAsDropDown = false;

    public ArrowPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public static ArrowPopupWindow createArrowPopup(Context context, int layout,
                                                    int sideMargin, OnCreateViewListener clistener, final View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(layout, null);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // Runs before measuring so that content added here counts toward the popup's size.
        if (clistener != null) {
            clistener.onCreateView(view);
        }
        // Width is capped at the screen width minus both side margins, so 1080 px with 24 px
        // margins allows up to 1032. A 0 height spec is UNSPECIFIED, so the height wraps the
        // content.
        view.measure(View.MeasureSpec.makeMeasureSpec(width - 2 * sideMargin,
                View.MeasureSpec.AT_MOST), 0);
        // The measured size becomes the fixed window size.
        final ArrowPopupWindow popup = new ArrowPopupWindow(view, view.getMeasuredWidth(),
                view.getMeasuredHeight(), false);
        popup.setOffset(sideMargin);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses only after the caller's listener runs. With no listener, taps neither
                // act nor dismiss.
                if (listener != null) {
                    listener.onClick(v);
                    popup.dismiss();
                }
            }

        });
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOutsideTouchable(false);
        popup.setTouchable(true);
        popup.setFocusable(false);
        // Returning false lets the popup's own views still receive and handle each touch.
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Allow the event to be passed on to other windows
                return false;
            }
        });

        return popup;
    }

    public interface OnCreateViewListener {
        void onCreateView(View popupview);
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setArrowOffset(View anchor, int yoffset) {
    }

    public final void updateArrowPosition(final View anchor) {
        getContentView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public final void positionArrows(PopupWindow window, View contentView, View anchor) {
                        final View upArrow = contentView.findViewById(R.id.up_arrow);
                        final View downArrow = contentView.findViewById(R.id.down_arrow);
                        int arrowWidth = upArrow.getWidth() == 0 ? downArrow.getWidth() : upArrow.getWidth();
                        int[] arrowPos = new int[2];
                        contentView.getLocationOnScreen(arrowPos);
                        int coord = arrowPos[0];
                        anchor.getLocationOnScreen(arrowPos);
                        // Left margin that centres the arrow under the anchor, in content
                        // coordinates. With the anchor at screen x 300 and 100 wide, the content
                        // at x 40 and a 20 px arrow: 300 - 40 + 50 - 10 = 300.
                        int pos = arrowPos[0] - coord + anchor.getWidth() / 2 - arrowWidth / 2;

                        // Shows the arrow on the side facing the anchor: the down arrow when the
                        // popup sits above it, the up arrow otherwise.
                        upArrow.setVisibility(window.isAboveAnchor() ? View.INVISIBLE : View.VISIBLE);
                        downArrow.setVisibility(window.isAboveAnchor() ? View.VISIBLE : View.INVISIBLE);

                        // Requires both arrows to have RelativeLayout params. Both arrows get the
                        // same margin, so either one is correctly placed whichever is visible.
                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) upArrow.getLayoutParams();
                        param.leftMargin = pos;
                        upArrow.setLayoutParams(param);

                        RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) downArrow.getLayoutParams();
                        param2.leftMargin = pos;
                        downArrow.setLayoutParams(param2);
                    }

                    @Override
                    public void onGlobalLayout() {
                        positionArrows(ArrowPopupWindow.this, getContentView(), anchor);

                        // Removed after the first layout so the arrows are placed once per show
                        // and listeners don't pile up across repeated shows.
                        getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    public void showArrowPopup(View anchorView, int xoff, int yoff) {
        shownAsDropDown = false;
        updateArrowPosition(anchorView);
        final int[] anchorPos = new int[2];
        anchorView.getLocationInWindow(anchorPos);
        getContentView().getLocationInWindow(anchorPos);
        // A negative y offset of content height plus anchor height lifts the drop-down position
        // above the anchor, aligned to the anchor's end edge, and yoff adjusts from there. For
        // example, 200 px content over a 48 px anchor gives -248 + yoff.
        super.showAsDropDown(anchorView, xoff, -(getContentView().getMeasuredHeight() + anchorView.getHeight()) + yoff, Gravity.END);
    }

    @Override
    public boolean isAboveAnchor() {
        // Popups from showArrowPopup report true so the down arrow shows. Drop-downs use
        // PopupWindow's own decision about flipping above the anchor.
        if (shownAsDropDown) {
            return super.isAboveAnchor();
        } else {
            return true;
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        shownAsDropDown = true;
        updateArrowPosition(anchor);
        final int[] anchorPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        anchor.getWidth();
        getContentView().getMeasuredWidth();
        getContentView().getMeasuredHeight();
        final int dx = 0;
        final int dy = 0;

        // Zero offsets and gravity 0 align the popup's start edge with the anchor, directly below
        // it.
        super.showAsDropDown(anchor, dx, dy, 0);
    }
}
