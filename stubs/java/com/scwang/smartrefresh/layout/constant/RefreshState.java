// Stand-in for SmartRefreshLayout 1.x's RefreshState (JitPack only): the states a pull-to-refresh layout passes through.
package com.scwang.smartrefresh.layout.constant;

/**
 * Nine states only; the library adds canceled, released and two-level states.
 */
public enum RefreshState {
    None(false, false, false),
    PullDownToRefresh(true, false, false),
    PullUpToLoad(false, true, false),
    ReleaseToRefresh(true, false, false),
    ReleaseToLoad(false, true, false),
    Refreshing(true, false, false),
    Loading(false, true, false),
    RefreshFinish(true, false, true),
    LoadFinish(false, true, true);

    public final boolean isHeader;
    public final boolean isFooter;
    public final boolean isFinishing;

    RefreshState(boolean header, boolean footer, boolean finishing) {
        isHeader = header;
        isFooter = footer;
        isFinishing = finishing;
    }
}
