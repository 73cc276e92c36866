/*
 * Base for list fragments that show RecycleActionBean rows. Subclasses supply the title bar setup,
 * the refresh switch, spacer beans and two typed click handlers. Data enters through
 * showItemsReady, passes through prepareItems and the filter hook, replaces the inherited
 * mShowItems and triggers a full adapter refresh. Clicks arrive as the parent class's view-based
 * callbacks; the handler reads the bean stored as the view's tag and forwards it with its action
 * string. Right clicks on switch rows can flip the bean's open state and redraw that row before
 * the subclass is told.
 */
package com.evririo.melnovik.common.ui.lifehelper;

import android.view.View;

import androidx.annotation.NonNull;

import app.titlebar.TitleBarItem;

import com.evririo.melnovik.application.utils.CollectionUtils;
import com.evririo.melnovik.application.utils.ObjectUtils;
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean;
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;

import java.util.List;

import logging.Logger;

import me.drakeet.multitype.Items;

import org.jetbrains.annotations.NotNull;

public abstract class BaseSingleLifeHelperListFragment extends LifeHelperListFragment {
    public static final String TAG = "BaseSingleLifeHelperListFragment";

    public abstract TitleBarItem createFooterSpaceBean();

    public abstract TitleBarItem createHeaderSpaceBean();

    /**
     * 配置标题栏
     */
    public abstract void configTitleBar(@NonNull TitleBar titleBar);

    /**
     * 处理数据显示
     *
     * @param viewItems the view items
     * @return the items
     */
    @NonNull
    public Items prepareItems(@NonNull List<RecycleActionBean> viewItems) {
        Items viewItemBeans = new Items();
        if (CollectionUtils.isEmpty(viewItems)) {
            return viewItemBeans;
        }

        List<RecycleActionBean> itemBeans = filter(viewItems);
        viewItemBeans.addAll(itemBeans);
        return viewItemBeans;
    }

    /**
     * Hook for subclasses to drop or reorder rows; by default the list passes through unchanged.
     */
    public List<RecycleActionBean> filter(@NonNull List<RecycleActionBean> viewItems) {
        return viewItems;
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * 是否开启下拉刷新
     */
    public abstract boolean openRefresh();

    @Override
    public void initView(@NonNull View root) {
        // Runs the parent's setup first so the inherited mTitleBar and mSwipeRefreshLayout are
        // available. Either may be null, in which case it is skipped.
        super.initView(root);
        if (ObjectUtils.isNotNull(mTitleBar)) {
            configTitleBar(mTitleBar);
        }
        if (ObjectUtils.isNotNull(mSwipeRefreshLayout)) {
            mSwipeRefreshLayout.setEnabled(openRefresh());
        }
    }


    /**
     * 获取recycleview选中后是否即时生效
     * 如果为true，点击开关后即时切换选中状态并刷新该条目
     */
    public boolean isSwitchInstant() {
        return true;
    }

    /**
     * Notify data set changed.
     */
    public final void notifyDataSetChanged() {
        if (ObjectUtils.isNotNull(mAdapter)) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Notify data set changed.
     *
     * @param property the property
     */
    public final void notifyDataSetChanged(RecycleActionBean property) {
        if (!ObjectUtils.isNotNull(property) || CollectionUtils.isEmpty(mShowItems)) {
            return;
        }
        int index = mShowItems.indexOf(property);
        notifyDataSetChanged(index);
    }

    /**
     * Notify data set changed.
     *
     * @param index the index
     */
    public final void notifyDataSetChanged(int index) {
        if (index >= 0 && index < mAdapter.getItemCount()) {
            mAdapter.notifyItemChanged(index);
        }
    }

    /**
     * On item click listener.
     *
     * @param view         the view
     * @param action       the action
     * @param recycleItemBean the view bean
     */
    public abstract void onItemClickListener(@NonNull View view, @NonNull String action, @NonNull RecycleActionBean recycleItemBean);

    /**
     * On item right click listener.
     *
     * @param view         the view
     * @param action       the action
     * @param recycleItemBean the view bean
     */
    public abstract void onItemRightClickListener(@NonNull View view, @NonNull String action, @NonNull RecycleActionBean recycleItemBean);

    @Override
    @Deprecated
    public void onItemClickListener(@NonNull View view) {
        super.onItemClickListener(view);
        Object oTag = view.getTag();
        if (ObjectUtils.isNotNull(oTag) && oTag instanceof RecycleActionBean) {
            RecycleActionBean propertyBean = (RecycleActionBean) oTag;
            if (propertyBean.isDisable()) {
                return;
            }
            onItemClickListener(view, propertyBean.getAction(), propertyBean);
        }
    }

    /**
     * On item right click listener.
     *
     * @param view the view
     */
    @Override
    public void onItemRightClickListener(@NotNull View view) {
        super.onItemRightClickListener(view);
        Object oTag = view.getTag();
        if (ObjectUtils.isNull(oTag)) {
            return;
        }
        // RecycleItemBean is tested before the general RecycleActionBean branch so that switch
        // rows get their toggle handling.
        if (oTag instanceof RecycleItemBean) {
            RecycleItemBean itemBean = (RecycleItemBean) oTag;
            // 101: 开关类型的条目
            if (itemBean.getViewType() == 101) {
                // The action is read before any toggle. When isSwitchInstant is true, the open
                // state flips and the row redraws before the subclass handler runs, so the handler
                // sees the new state. When it is false, the state is left for the handler to
                // change.
                String action = itemBean.getAction();
                boolean switchInstant = isSwitchInstant();
                if (switchInstant) {
                    //切换开关状态
                    itemBean.setOpen(!itemBean.isOpen());
                    //即时刷新UI
                    notifyDataSetChanged(itemBean);
                }
                onItemRightClickListener(view, action, itemBean);
            } else {
                onItemRightClickListener(view, itemBean.getAction(), itemBean);
            }
        } else if (oTag instanceof RecycleActionBean) {
            RecycleActionBean propertyBean = (RecycleActionBean) oTag;
            onItemRightClickListener(view, propertyBean.getAction(), propertyBean);
        }
    }

    public final void toggleRefreshing() {
        if (ObjectUtils.isNotNull(mSwipeRefreshLayout)) {
            mSwipeRefreshLayout.setRefreshing(!mSwipeRefreshLayout.isRefreshing());
        }
    }

    public final void toggleRefreshing(boolean refreshing) {
        if (ObjectUtils.isNotNull(mSwipeRefreshLayout)) {
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * Find item bean by action recycle item bean.
     *
     * @param action the action
     * @return the recycle item bean
     */
    public RecycleActionBean findItemBeanByAction(@NonNull String action) {
        // Linear scan that returns the first RecycleActionBean row whose action equals the
        // argument, skipping rows of other types. It returns null when there is no match or no
        // rows.
        if (CollectionUtils.isEmpty(mShowItems)) {
            return null;
        }
        for (Object item : mShowItems) {
            if (item instanceof RecycleActionBean) {
                RecycleActionBean realItem = (RecycleActionBean) item;
                if (action.equals(realItem.getAction())) {
                    return realItem;
                }
            }
        }
        return null;
    }

    /**
     * A missing adapter or item list, or a null or empty input, only logs and returns, so the
     * previous rows stay on screen. Otherwise all rows are replaced. The unchecked cast only
     * changes the static type, since prepareItems just reads the elements.
     */
    public final void showItemsReady(@NonNull List<? extends RecycleActionBean> viewItems) {
        if (!ObjectUtils.isNotNull(mAdapter) || !ObjectUtils.isNotNull(mShowItems) || CollectionUtils.isEmpty(viewItems)) {
            Logger.log(TAG, "暂无数据~~");
            return;
        }
        mShowItems.clear();
        mShowItems.addAll(prepareItems((List<RecycleActionBean>) viewItems));
        notifyDataSetChanged();
    }
}
