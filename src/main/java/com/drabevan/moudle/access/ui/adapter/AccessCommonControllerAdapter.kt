/*
 * Shows spacer rows and controller-info rows. Each row type comes from RecycleActionBean.itemType,
 * and any other object maps to -1.
 */
package com.drabevan.moudle.access.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.drabevan.moudle.access.base.adapter.RecycleActionBean

class AccessCommonControllerAdapter(listener: CommonControllerInfoProvider.CommonItemClickListener? = null) :
    BaseProviderMultiAdapter<Any>() {


    init {
        addItemProvider(AccessSpaceBeanProvider())
        addItemProvider(CommonControllerInfoProvider(listener))
    }

    /**
     * Items that are not RecycleActionBean fall back to -1, which matches neither registered
     * provider.
     */
    override fun getItemType(data: List<Any>, position: Int): Int {
        return (data[position] as? RecycleActionBean)?.itemType ?: -1
    }

}
