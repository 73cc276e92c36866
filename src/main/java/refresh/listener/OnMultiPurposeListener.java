/*
 * Combines the refresh, load-more and state-change callbacks with header and footer callbacks for
 * animation start, release, movement and finish, so one object implements them all. Implementers
 * must supply every method, and SimpleRefreshListener does this with empty bodies.
 */
package refresh.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 主要是加载更多、刷新、刷新完成事件监听器
 */
public interface OnMultiPurposeListener extends OnRefreshLoadMoreListener, OnStateChangedListener {
    void onHeaderStartAnimator(RefreshHeader header, int height, int maxDragHeight);

    void onHeaderFinish(RefreshHeader header, boolean success);

    void onFooterFinish(RefreshFooter footer, boolean success);



    void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight);

    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight);

    void onFooterStartAnimator(RefreshFooter footer, int height, int maxDragHeight);

    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);
}
