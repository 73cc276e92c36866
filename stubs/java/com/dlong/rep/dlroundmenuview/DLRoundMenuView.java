// Stand-in for DLRoundMenuView (com.dlong, JitPack only): a round direction pad of four parts around a centre.
package com.dlong.rep.dlroundmenuview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dlong.rep.dlroundmenuview.Interface.OnMenuClickListener;
import com.dlong.rep.dlroundmenuview.Interface.OnMenuLongClickListener;
import com.dlong.rep.dlroundmenuview.Interface.OnMenuTouchListener;

public class DLRoundMenuView extends View {
    private static final int NONE = -2;
    private static final int CENTER = -1;

    private OnMenuClickListener mClickListener;
    private OnMenuLongClickListener mLongClickListener;
    private OnMenuTouchListener mTouchListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final Path mPath = new Path();
    private int mPressed = NONE;
    private boolean mLongPressed;
    private final Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPressed != NONE) {
                mLongPressed = true;
                if (mLongClickListener != null) {
                    mLongClickListener.OnMenuLongClick(mPressed);
                }
            }
        }
    };

    public DLRoundMenuView(Context context) {
        super(context);
    }

    /**
     * This stub reads nothing from attrs, unlike the library view, which takes its colours, icons
     * and number of parts from XML attributes; here the pad always has four parts drawn in fixed
     * greys.
     */
    public DLRoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DLRoundMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mClickListener = listener;
    }

    public void setOnMenuLongClickListener(OnMenuLongClickListener listener) {
        mLongClickListener = listener;
    }

    public void setOnMenuTouchListener(OnMenuTouchListener listener) {
        mTouchListener = listener;
    }

    /** The pad is round: where its height is left open (a list row), it is as high as it is wide. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    private int partAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.hypot(dx, dy);
        float r = radius();
        if (distance > r) {
            return NONE;
        }
        if (distance < r * 0.35f) {
            return CENTER;
        }
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        if (angle >= -135 && angle < -45) {
            return 0;
        } else if (angle >= -45 && angle < 45) {
            return 1;
        } else if (angle >= 45 && angle < 135) {
            return 2;
        }
        return 3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        mPaint.setStyle(Paint.Style.FILL);
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        // The four fixed slices and drawn arrow marks stand where the library view draws its
        // configured number of parts and their icons.
        for (int part = 0; part < 4; part++) {
            mPaint.setColor(mPressed == part ? 0xFFDDDDDD : 0xFFF5F5F5);
            canvas.drawArc(mOval, 225 + part * 90, 90, true, mPaint);
        }
        mPaint.setColor(mPressed == CENTER ? 0xFFDDDDDD : 0xFFFFFFFF);
        canvas.drawCircle(cx, cy, r * 0.35f, mPaint);
        mPaint.setColor(0xFF999999);
        float a = r * 0.08f;
        float d = r * 0.68f;
        for (int part = 0; part < 4; part++) {
            canvas.save();
            canvas.rotate(part * 90, cx, cy);
            mPath.reset();
            mPath.moveTo(cx, cy - d - a);
            mPath.lineTo(cx - a, cy - d + a / 2);
            mPath.lineTo(cx + a, cy - d + a / 2);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPressed = partAt(event.getX(), event.getY());
                mLongPressed = false;
                if (mTouchListener != null) {
                    mTouchListener.OnTouch(event, mPressed);
                }
                if (mPressed == NONE) {
                    return false;
                }
                postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPressed != NONE && partAt(event.getX(), event.getY()) != mPressed) {
                    removeCallbacks(mLongPressRunnable);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPressRunnable);
                int part = mPressed;
                mPressed = NONE;
                invalidate();
                if (event.getAction() == MotionEvent.ACTION_UP && !mLongPressed && part != NONE
                        && partAt(event.getX(), event.getY()) == part && mClickListener != null) {
                    mClickListener.OnMenuClick(part);
                }
                if (mTouchListener != null) {
                    mTouchListener.OnTouch(event, NONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
