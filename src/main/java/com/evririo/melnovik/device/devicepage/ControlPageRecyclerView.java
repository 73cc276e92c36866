/*
 * Extends RecyclerView so that, once a single-control item is set, that item's view is centred
 * vertically by equal top and bottom margins that take up the unused height. onMeasure measures
 * every child through the overridden measureChild, which sums their heights and records the
 * control view's height. It then works out the spare space and sets the margins. If the control
 * view is not laid out yet, it hides the list and retries layout up to three times.
 */
package com.evririo.melnovik.device.devicepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.R;

import me.drakeet.multitype.MultiTypeAdapter;

import app.titlebar.TitleBarItem;

public class ControlPageRecyclerView extends RecyclerView {

    public int controlItemHeight = 0;
    public int totalChildHeight = 0;

    public ControlPageRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ControlPageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlPageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When null, measuring falls back to plain RecyclerView behaviour and no margins are touched.
     */
    public Object singleControlBean; //单控对象

    /**
     * Counts delayed re-layouts; capped at 3 and reset to 0 once margins are applied.
     */
    public int layoutRetryCount;

    //当前item个数
    private int getItemCount() throws Exception {
        MultiTypeAdapter adapter = (MultiTypeAdapter) getAdapter();
        return adapter.getItemCount();
    }

    //单控控件获取
    public final View findControlView() {
        if (singleControlBean == null) return null;
        MultiTypeAdapter adapter = (MultiTypeAdapter) getAdapter();
        // Pairs child index with adapter position, so the view is found only while the first
        // attached child is adapter item 0.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            if (adapter != null && adapter.getItems().get(i) == singleControlBean) {
                return child;
            }
        }
        return null;
    }

    /**
     * Returns 3 when the first item is a TitleBarItem, and 2 otherwise, including for an empty
     * list.
     */
    public final int getControlLayoutType() {
        MultiTypeAdapter adapter = (MultiTypeAdapter) getAdapter();
        if (adapter.getItemCount() <= 0) {
            return 2;
        }
        Object item0 = adapter.getItems().get(0);
        if (item0 instanceof TitleBarItem) {
            return 3;
        }
        return 2;
    }


    @Override
    public void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        if (singleControlBean == null) {
            super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
            return;
        }
        super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
        if (child.equals(findControlView())) {
            controlItemHeight = child.getMeasuredHeight();
        }
        // Running total for the current pass; onMeasure zeroes it before measureChildren so sums
        // from earlier passes don't carry over.
        totalChildHeight += child.getMeasuredHeight();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (singleControlBean == null) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }
        totalChildHeight = 0;
        super.onMeasure(widthSpec, heightSpec);
        if (!(getAdapter() instanceof MultiTypeAdapter)) return;
        try {
            // Integer.MAX_VALUE >> 2 keeps the size inside MeasureSpec's size bits while letting
            // each child take its natural height.
            measureChildren(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            if (getMeasuredHeight() == 0) return;
            int diff = getMeasuredHeight() - totalChildHeight;
            View controView = findControlView();
            // Stays hidden while the control view is missing and retries remain, so the unadjusted
            // layout is not shown; after three failed tries it is shown anyway.
            if (controView == null && layoutRetryCount < 3) {
                setVisibility(INVISIBLE);
            } else {
                setVisibility(VISIBLE);
            }
            if (diff > 0 && controView != null) {
                layoutRetryCount = 0;
                //如果列表高度偏高
                RecyclerView.LayoutParams lp = (LayoutParams) controView.getLayoutParams();
                // Example: a measured height of 800, children totalling 500, 3 children and px8 of
                // 8 give diff 300 and offset 324, so 162 px goes above and 162 px below. An odd
                // offset loses one pixel to integer division.
                int offset = diff + getChildCount() * getResources().getDimensionPixelOffset(R.dimen.px8);
                lp.topMargin = offset / 2;
                lp.bottomMargin = offset / 2;
                controView.setLayoutParams(lp);
            } else {
                //最多重新布局3次
                if (layoutRetryCount < 3) {
                    // Retries after 10 ms, when the control child may be attached; the cap of 3
                    // stops endless re-layout.
                    postDelayed(this::requestLayout, 10);
                    layoutRetryCount++;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSingleControlBean(Object singleControlBean) {
        this.singleControlBean = singleControlBean;
    }

}
