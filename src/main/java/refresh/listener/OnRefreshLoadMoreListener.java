/*
 * Joins OnRefreshListener and OnLoadMoreListener into one type and adds no methods.
 */
package refresh.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
