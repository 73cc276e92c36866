package com.drabevan.arms.lifecycle.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.arms.cache.base.Cache;

/**
 * What a fragment of the framework declares: its cache, whether it uses EventBus and injection,
 * its view (initView), its observers (initObserver) and its data setup (initData).
 */
public interface IFragment {

    @Nullable
    Cache<String, Object> cache();

    boolean useEventBus();

    boolean injectable();

    @Nullable
    View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    void initObserver(@Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);
}
