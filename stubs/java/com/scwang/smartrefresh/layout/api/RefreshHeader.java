// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (JitPack only): the view shown above the content while pulling down.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import refresh.listener.OnStateChangedListener;

public interface RefreshHeader extends OnStateChangedListener {
    View getView();
}
