package com.drabevan.arms.lifecycle.delegate;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drabevan.arms.cache.base.Cache;

/**
 * What an activity of the framework declares: its cache, whether it uses EventBus, fragments and
 * injection, its layout (initView, 0 for none) and its data setup (initData).
 */
public interface IActivity {

    @Nullable
    Cache<String, Object> cache();

    boolean useEventBus();

    boolean useFragment();

    boolean injectable();

    int initView(@Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);
}
