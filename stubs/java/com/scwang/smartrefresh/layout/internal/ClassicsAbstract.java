// Stand-in for SmartRefreshLayout 1.x's classic header/footer base (JitPack only): an arrow, a progress image and a title in a row.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * No default arrow or progress drawable, no arrow rotation and no spinning progress: both images
 * stay empty until a resource is set, unlike the library, which draws its own.
 */
public abstract class ClassicsAbstract extends LinearLayout {
    protected final ImageView mArrowView;
    protected final ImageView mProgressView;
    protected final TextView mTitleText;
    protected String mTextFinish;

    public ClassicsAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        mArrowView = new ImageView(context);
        mProgressView = new ImageView(context);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(0xFF666666);
        mTitleText.setGravity(Gravity.CENTER);
        addView(mArrowView);
        addView(mProgressView);
        addView(mTitleText);
        mProgressView.setVisibility(GONE);
    }

    public View getView() {
        return this;
    }

    /** 0 removes the image. */
    public ClassicsAbstract setProgressResource(int resId) {
        mProgressView.setImageResource(resId);
        return this;
    }

    /** 0 removes the image. */
    public ClassicsAbstract setArrowResource(int resId) {
        mArrowView.setImageResource(resId);
        return this;
    }

    /** Shows the title for the new state. */
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        String text = textFor(newState);
        if (text != null) mTitleText.setText(text);
        boolean busy = newState == RefreshState.Refreshing || newState == RefreshState.Loading;
        mProgressView.setVisibility(busy ? VISIBLE : GONE);
        mArrowView.setVisibility(busy || newState.isFinishing ? GONE : VISIBLE);
    }

    protected abstract String textFor(RefreshState state);
}
