// Stand-in for SimpleTooltip (io.github.douglasjunior, JitPack only): a popup shown next to an anchor view.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A plain translucent black backdrop replaces the library's overlay, which leaves a highlighted
 * cutout around the anchor; there is no animation and no show or dismiss listener.
 */
public class SimpleTooltip implements PopupWindow.OnDismissListener {

    private final Context mContext;
    private final View mAnchorView;
    private final int mGravity;
    private final boolean mShowArrow;
    private final boolean mDismissOnInsideTouch;
    private final boolean mDismissOnOutsideTouch;
    private final boolean mModal;
    private final boolean mTransparentOverlay;
    private final float mMargin;
    private final int mArrowColor;
    private final float mArrowWidth;
    private final float mArrowHeight;
    private final View mContentView;
    private final FrameLayout mRootView;
    private final LinearLayout mContentLayout;
    private final PopupWindow mPopupWindow;
    private boolean dismissed;

    private SimpleTooltip(Builder builder) {
        mContext = builder.context;
        mAnchorView = builder.anchorView;
        mGravity = builder.gravity;
        mShowArrow = builder.showArrow;
        mDismissOnInsideTouch = builder.dismissOnInsideTouch;
        mDismissOnOutsideTouch = builder.dismissOnOutsideTouch;
        mModal = builder.modal;
        mTransparentOverlay = builder.transparentOverlay;
        mMargin = builder.margin;
        mArrowColor = builder.arrowColor;
        mArrowWidth = builder.arrowWidth;
        mArrowHeight = builder.arrowHeight;
        mContentView = LayoutInflater.from(mContext).inflate(builder.contentViewId, null, false);

        boolean vertical = mGravity == Gravity.TOP || mGravity == Gravity.BOTTOM;
        mContentLayout = new LinearLayout(mContext);
        mContentLayout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        mContentLayout.setGravity(Gravity.CENTER);
        View arrow = new ArrowView(mContext);
        LinearLayout.LayoutParams arrowParams = vertical
                ? new LinearLayout.LayoutParams((int) mArrowWidth, (int) mArrowHeight)
                : new LinearLayout.LayoutParams((int) mArrowHeight, (int) mArrowWidth);
        boolean arrowFirst = mGravity == Gravity.BOTTOM || mGravity == Gravity.END || mGravity == Gravity.RIGHT;
        if (mShowArrow && arrowFirst && mGravity != Gravity.CENTER) {
            mContentLayout.addView(arrow, arrowParams);
        }
        mContentLayout.addView(mContentView);
        if (mShowArrow && !arrowFirst && mGravity != Gravity.CENTER) {
            mContentLayout.addView(arrow, arrowParams);
        }
        mContentLayout.setVisibility(View.INVISIBLE);
        mContentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mDismissOnInsideTouch && event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return false;
            }
        });

        mRootView = new FrameLayout(mContext);
        mRootView.setBackgroundColor(mTransparentOverlay ? Color.TRANSPARENT : 0x99000000);
        mRootView.addView(mContentLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mDismissOnOutsideTouch && event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return mModal;
            }
        });

        mPopupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setOutsideTouchable(mDismissOnOutsideTouch);
        mPopupWindow.setOnDismissListener(this);
    }

    /**
     * On a dismissed tooltip this returns quietly; the library throws IllegalArgumentException.
     */
    public void show() {
        if (dismissed || mAnchorView == null) {
            return;
        }
        mAnchorView.post(new Runnable() {
            @Override
            public void run() {
                if (!dismissed && mAnchorView.isShown()) {
                    mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mLocationLayoutListener);
                    mPopupWindow.showAtLocation(mAnchorView.getRootView(), Gravity.NO_GRAVITY, 0, 0);
                }
            }
        });
    }

    private final ViewTreeObserver.OnGlobalLayoutListener mLocationLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (mContentLayout.getWidth() == 0) {
                return;
            }
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int[] anchor = new int[2];
            int[] root = new int[2];
            mAnchorView.getLocationOnScreen(anchor);
            mRootView.getLocationOnScreen(root);
            float ax = anchor[0] - root[0];
            float ay = anchor[1] - root[1];
            float aw = mAnchorView.getWidth();
            float ah = mAnchorView.getHeight();
            float cw = mContentLayout.getWidth();
            float ch = mContentLayout.getHeight();
            float x;
            float y;
            switch (mGravity) {
                case Gravity.TOP:
                    x = ax + (aw - cw) / 2;
                    y = ay - ch - mMargin;
                    break;
                case Gravity.BOTTOM:
                    x = ax + (aw - cw) / 2;
                    y = ay + ah + mMargin;
                    break;
                case Gravity.START:
                case Gravity.LEFT:
                    x = ax - cw - mMargin;
                    y = ay + (ah - ch) / 2;
                    break;
                case Gravity.END:
                case Gravity.RIGHT:
                    x = ax + aw + mMargin;
                    y = ay + (ah - ch) / 2;
                    break;
                default:
                    x = ax + (aw - cw) / 2;
                    y = ay + (ah - ch) / 2;
                    break;
            }
            x = Math.max(0, Math.min(x, mRootView.getWidth() - cw));
            y = Math.max(0, Math.min(y, mRootView.getHeight() - ch));
            mContentLayout.setX(x);
            mContentLayout.setY(y);
            mContentLayout.setVisibility(View.VISIBLE);
        }
    };

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        mPopupWindow.dismiss();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) mContentView.findViewById(id);
    }

    @Override
    public void onDismiss() {
        dismissed = true;
    }

    private class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ArrowView(Context context) {
            super(context);
            paint.setColor(mArrowColor);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            path.reset();
            switch (mGravity) {
                case Gravity.TOP: // tooltip above the anchor: arrow points down
                    path.moveTo(0, 0); path.lineTo(w, 0); path.lineTo(w / 2, h);
                    break;
                case Gravity.BOTTOM:
                    path.moveTo(0, h); path.lineTo(w, h); path.lineTo(w / 2, 0);
                    break;
                case Gravity.START:
                case Gravity.LEFT:
                    path.moveTo(0, 0); path.lineTo(0, h); path.lineTo(w, h / 2);
                    break;
                default:
                    path.moveTo(w, 0); path.lineTo(w, h); path.lineTo(0, h / 2);
                    break;
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private int gravity = Gravity.BOTTOM;
        private boolean showArrow = true;
        private boolean dismissOnInsideTouch = true;
        private boolean dismissOnOutsideTouch = true;
        private boolean modal = false;
        private boolean transparentOverlay = true;
        private float overlayOffset = -1;
        private float margin = -1;
        private int arrowColor = Color.BLACK;
        private float arrowWidth = -1;
        private float arrowHeight = -1;
        private int contentViewId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismissOnInsideTouch) {
            this.dismissOnInsideTouch = dismissOnInsideTouch;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        /** Kept for the caller; this stand-in draws no highlight around the anchor, so it has no use for it. */
        public Builder overlayOffset(float overlayOffset) {
            this.overlayOffset = overlayOffset;
            return this;
        }

        public Builder margin(float margin) {
            this.margin = margin;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder arrowWidth(float arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }

        public Builder arrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        /**
         * Only a layout id; the library also takes a View or text and falls back to a default
         * TextView.
         */
        public Builder contentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public SimpleTooltip build() {
            if (context == null) {
                throw new IllegalArgumentException("Context not specified.");
            }
            if (anchorView == null) {
                throw new IllegalArgumentException("Anchor view not specified.");
            }
            // Default margin, arrow width and height come from fixed dp values and the arrow
            // defaults to black; the library takes these defaults from its own dimension and color
            // resources.
            float density = context.getResources().getDisplayMetrics().density;
            if (margin < 0) {
                margin = 4 * density;
            }
            if (arrowWidth < 0) {
                arrowWidth = 30 * density;
            }
            if (arrowHeight < 0) {
                arrowHeight = 15 * density;
            }
            return new SimpleTooltip(this);
        }
    }
}
