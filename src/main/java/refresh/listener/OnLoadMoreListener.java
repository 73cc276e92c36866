/*
 * Single-method callback that receives a non-null RefreshLayout in onLoadMore.
 */
package refresh.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);

}
