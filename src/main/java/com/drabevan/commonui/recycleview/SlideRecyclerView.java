package com.drabevan.commonui.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.drabevan.ir.common.ui.slideList.LumiIrSlideRecyclerView;

/**
 * The list whose items slide open to show a menu, as the common layouts name it; the sliding is
 * LumiIrSlideRecyclerView's.
 */
public class SlideRecyclerView extends LumiIrSlideRecyclerView {

    public SlideRecyclerView(Context context) {
        super(context);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
