/*
 * Backs a multi-type RecyclerView list that can swap its whole content for a single EmptyStateInfo
 * row (empty, error, tips or no-result screens) and can mark TitleBarBean rows as sticky headers.
 * Every constructor registers the shared NoDataBinder for EmptyStateInfo. Each show* method builds
 * an EmptyStateInfo, hands its listener to that binder and then calls setSingleItem, which
 * replaces the list contents and refreshes the whole adapter. The sticky-header callbacks read
 * hasStickyHeader and backgroundColorRes, which callers may change at any time.
 */
package com.drabevan.module.camera.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.drabevan.module.camera.R;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.TypePool;

public class BaseMultiTypeAdapter extends MultiTypeAdapter implements StickyHeaderCallback, StickyHeaderCallback.OnHeaderClickListener {
    /**
     * When false, isStickyHeader returns false for every position, even TitleBarBean rows.
     */
    public boolean hasStickyHeader;
    /**
     * One binder instance serves every EmptyStateInfo row, and each show* call overwrites its
     * listener, so the most recent call's listener handles clicks.
     */
    public NoDataBinder noDataBinder = new NoDataBinder();
    /**
     * Color resource id resolved by onHeaderClick; setBackgroundColorRes changes it.
     */
    public int backgroundColorRes = R.color.lm_camera_pageBack;


    public interface OnTypeClickListener {
        void onTypeClick(int type);
    }

    /**
     * Each constructor registers the EmptyStateInfo binder, so any of them can show an empty state
     * without further setup.
     */
    public BaseMultiTypeAdapter() {
        register(EmptyStateInfo.class, noDataBinder);
    }

    public BaseMultiTypeAdapter(Items items) {
        super(items);
        register(EmptyStateInfo.class, noDataBinder);
    }

    public BaseMultiTypeAdapter(@NonNull List<?> items, int initialCapacity) {
        super(items, initialCapacity);
        register(EmptyStateInfo.class, noDataBinder);
    }

    public BaseMultiTypeAdapter(@NonNull List<?> items, @NonNull TypePool pool) {
        super(items, pool);
        register(EmptyStateInfo.class, noDataBinder);
    }

    public BaseMultiTypeAdapter(boolean hasStickyHeader) {
        this.hasStickyHeader = hasStickyHeader;
        register(EmptyStateInfo.class, noDataBinder);
    }

    public BaseMultiTypeAdapter(Items items, boolean hasStickyHeader) {
        super(items);
        this.hasStickyHeader = hasStickyHeader;
        register(EmptyStateInfo.class, noDataBinder);
    }

    @Override
    public boolean isStickyHeader(int position) {
        // Indexes the current item list directly, so the position must lie within getItems().
        return hasStickyHeader && getItems().get(position) instanceof TitleBarBean;
    }

    public void setHasStickyHeader(boolean hasStickyHeader) {
        this.hasStickyHeader = hasStickyHeader;
    }

    @Override
    public void onHeaderClick(View stickyHeader) {
        // Resolves the resource id at click time, so a change made through setBackgroundColorRes
        // applies on the next click.
        stickyHeader.setBackgroundColor(stickyHeader.getResources().getColor(backgroundColorRes));
    }

    @Override
    public void onHeaderLongClick(View stickyHeader) {
        // Color 0 is fully transparent, which clears the background set by onHeaderClick.
        stickyHeader.setBackgroundColor(0);
    }

    public boolean isEmptyState() {
        // An empty list counts as not in the empty state, because no EmptyStateInfo row is being
        // shown.
        if (getItems().size() == 0) {
            return false;
        }
        // Example: a list of [EmptyStateInfo] gives true, while [EmptyStateInfo, other] gives
        // false.
        return getItems().size() == 1 && getItems().get(0) instanceof EmptyStateInfo;
    }

    public int getEmptyStateType() {
        // Only index 0 is checked, and the list size is not required to be 1, unlike isEmptyState.
        if (getItems().size() > 0 && getItems().get(0) instanceof EmptyStateInfo) {
            return ((EmptyStateInfo) getItems().get(0)).getType();
        }
        // -1 means the first item is not an EmptyStateInfo or the list is empty.
        return -1;
    }

    // 设置吸顶标题的背景颜色
    public void setBackgroundColorRes(int colorRes) {
        this.backgroundColorRes = colorRes;
    }

    public final void setSingleItem(EmptyStateInfo type) {
        Items items;
        // Reuses the current Items list by clearing it in place, so any other holder of that list
        // also sees it emptied.
        if (getItems() instanceof Items) {
            items = (Items) getItems();
            items.clear();
        } else {
            items = new Items();
        }
        items.add(type);
        setItems(items);
        // A full refresh is used because the row count and row types can both change at once.
        notifyDataSetChanged();
    }

    public void showEmptyLayout(int emptyViewResId, int type, BaseMultiTypeAdapter.OnTypeClickListener mListener) {
        noDataBinder.setListener(mListener);
        EmptyStateInfo info = new EmptyStateInfo(type);
        info.setIconId(emptyViewResId);
        // Passes no Context, so the description is filled without resources.
        info.applyDefaultDescription(null);
        setSingleItem(info);
    }

    public void showTipsState(final int type, final String tips, final String btnDescription, int emptyViewResId, BaseMultiTypeAdapter.OnTypeClickListener mListener) {
        noDataBinder.setListener(mListener);
        EmptyStateInfo info = new EmptyStateInfo(type, tips, btnDescription);
        info.setIconId(emptyViewResId);
        setSingleItem(info);

    }

    public void showEmptyWithContext(Context con, int type, BaseMultiTypeAdapter.OnTypeClickListener mListener) {
        noDataBinder.setListener(mListener);
        EmptyStateInfo info = new EmptyStateInfo(type);
        info.applyDefaultDescription(con);
        setSingleItem(info);
    }

    public void showDeviceTips(final String tips, final String btnDescription, BaseMultiTypeAdapter.OnTypeClickListener mListener) {
        noDataBinder.setListener(mListener);
        // Builds type 6 directly with the caller's text and button label.
        setSingleItem(new EmptyStateInfo(6, tips, btnDescription));
    }


    public void showErrorCode(Context con, int code, BaseMultiTypeAdapter.OnTypeClickListener mListener) {
        noDataBinder.setListener(mListener);
        EmptyStateInfo info = new EmptyStateInfo(1);
        info.setError(con, code);
        setSingleItem(info);
    }


    public void showNoNet(Context con, BaseMultiTypeAdapter.OnTypeClickListener mListener) {
        noDataBinder.setListener(mListener);
        EmptyStateInfo info = new EmptyStateInfo(1);
        info.applyDefaultDescription(con);
        setSingleItem(info);
    }


    public void showNoNetWithDescription(Context con, String description, BaseMultiTypeAdapter.OnTypeClickListener mListener) {
        noDataBinder.setListener(mListener);
        EmptyStateInfo info = new EmptyStateInfo(1);
        info.applyDefaultDescription(con);
        // Runs after applyDefaultDescription so the caller's text replaces the default one.
        info.setDescription(description);
        setSingleItem(info);
    }


    public void showNoResult(BaseMultiTypeAdapter.OnTypeClickListener mListener) {
        noDataBinder.setListener(mListener);
        // Type 8 selects the no-result layout in NoDataBinder, but only when the listener is
        // non-null.
        setSingleItem(new EmptyStateInfo(8));
    }


}
