/*
 * Lists offline controllers under a blank-page header. The click listener is required and is
 * handed to the offline provider.
 */
package com.drabevan.moudle.access.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.drabevan.moudle.access.base.adapter.RecycleActionBean

class AccessControllerOfflineAdapter(commonItemClickListener: CommonControllerInfoOfflineProvider.CommonItemClickListener) :
    BaseProviderMultiAdapter<Any>() {

    init {
        addItemProvider(CommonBlankPageHeadProvider())
        addItemProvider(CommonControllerInfoOfflineProvider(commonItemClickListener))
    }


    /**
     * Rows are routed by RecycleActionBean.itemType; any other object gives -1.
     */
    override fun getItemType(data: List<Any>, position: Int): Int {
        return (data[position] as? RecycleActionBean)?.itemType ?: -1
    }
}
