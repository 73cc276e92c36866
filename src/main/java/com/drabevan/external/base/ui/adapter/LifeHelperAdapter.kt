/*
 * Multi-type list adapter that registers the spacer, life-helper and common cell providers,
 * supports load-more and dragging, and diffs lists with CommonDiffCallback. Each item's view type
 * comes from RecycleActionBean.itemType.
 */
package com.drabevan.external.base.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabevan.moudle.access.base.adapter.RecycleActionBean

open class LifeHelperAdapter(
    val mOnRightClickListener: View.OnClickListener? = null)
    : BaseProviderMultiAdapter<Any>(), LoadMoreModule, DraggableModule {
    init {
        addItemProvider(CommonRvSpaceBeanProvider())
        addItemProvider(LifeHelperProvider(mOnRightClickListener))
        // Created without listeners, so its cells get none.
        addItemProvider(CommonCellProvider())
        setDiffCallback(CommonDiffCallback())
    }

    public override fun getItemType(data: List<Any>, position: Int): Int {
        // Items that are not RecycleActionBean map to type 0.
        return (data[position] as? RecycleActionBean)?.itemType ?: 0
    }
}
