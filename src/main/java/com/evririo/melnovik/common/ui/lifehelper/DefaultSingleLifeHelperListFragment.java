/*
 * Concrete default version of the single list fragment: refresh is off, title bar setup does
 * nothing and both spacer beans are new TitleBarItem(false, false). It narrows the
 * RecycleActionBean click callbacks to RecycleItemBean overloads that subclasses can override.
 * Clicks on beans of any other type are dropped.
 */
package com.evririo.melnovik.common.ui.lifehelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.titlebar.TitleBarItem;

import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean;
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;

public class DefaultSingleLifeHelperListFragment extends BaseSingleLifeHelperListFragment {

    /**
     * This is an overload, not an override. It is reached only through the cast in the
     * RecycleActionBean version below, and subclasses override it to handle RecycleItemBean
     * clicks.
     */
    public void onItemClickListener(@NonNull View view, @NonNull String action, @NonNull RecycleItemBean recycleItemBean) {

    }

    public void onItemRightClickListener(@NonNull View view, @NonNull String action, @NonNull RecycleItemBean recycleItemBean) {

    }

    /**
     * Narrows the return type. A match that is not a RecycleItemBean yields null, the same as no
     * match.
     */
    @Override
    public RecycleItemBean findItemBeanByAction(String action) {
        RecycleActionBean realBean = super.findItemBeanByAction(action);
        if (realBean instanceof RecycleItemBean){
            return (RecycleItemBean)realBean;
        }
        return null;
    }

    @Override
    public void onItemClickListener(@NonNull View view, @NonNull String action, @NonNull RecycleActionBean recycleItemBean) {
        if (recycleItemBean instanceof RecycleItemBean) {
            onItemClickListener(view, action, (RecycleItemBean) recycleItemBean);
        }
    }

    @Override
    public void onItemRightClickListener(@NonNull View view, @NonNull String action, @NonNull RecycleActionBean recycleItemBean) {
        if (recycleItemBean instanceof RecycleItemBean) {
            onItemRightClickListener(view, action, (RecycleItemBean) recycleItemBean);
        }
    }

    @Override
    public boolean openRefresh() {
        return false;
    }

    @Override
    public TitleBarItem createFooterSpaceBean() {
        TitleBarItem titleBarItem = new TitleBarItem(false, false);
        return titleBarItem;
    }

    @Override
    public TitleBarItem createHeaderSpaceBean() {
        TitleBarItem titleBarItem = new TitleBarItem(false, false);
        return titleBarItem;
    }

    @Override
    public void configTitleBar(@NonNull TitleBar titleBar) {

    }

    @Override
    public Fragment getRootFragment() {
        // When nested inside another fragment, the parent counts as the root; otherwise this
        // fragment is the root.
        return getParentFragment() == null ? this : getParentFragment();
    }
}
