// Stand-in for SmartRefreshLayout 1.x's RefreshFooter (JitPack only): the view shown below the content while pulling up.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import refresh.listener.OnStateChangedListener;

public interface RefreshFooter extends OnStateChangedListener {
    View getView();
}
