/*
 * Is a multi-type list adapter that registers three item providers and picks each row's provider
 * from the item's itemType. It also mixes in load-more and drag support. The optional click
 * listener reaches LifeHelperProvider only.
 */
package com.drabevan.moudle.access.base.adapter

import android.view.View
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabevan.moudle.access.ui.adapter.AccessSpaceBeanProvider

open class LifeHelperAdapter(val mOnRightClickListener: View.OnClickListener? = null) : BaseProviderMultiAdapter<Any>(), LoadMoreModule, DraggableModule {
    init {
        addItemProvider(CommonRvSpaceBeanProvider())
        addItemProvider(LifeHelperProvider(mOnRightClickListener))
        addItemProvider(AccessSpaceBeanProvider())
    }
    public override fun getItemType(data: List<Any>, position: Int): Int {
        // An item that is not a RecycleActionBean gets type -1, which matches none of the three
        // providers.
        return  (data[position] as? RecycleActionBean)?.itemType?:-1
    }
}
