/*
 * Shows spacer rows and Matter controller-info rows. isDeviceType is passed by value when the
 * adapter is built, so setting the property later does not change the provider.
 */
package com.drabevan.moudle.access.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.drabevan.moudle.access.base.adapter.RecycleActionBean

class AccessMatterControllerAdapter(listener: ControllerInfoProvider.CommonItemClickListener? = null,var isDeviceType: Boolean =true) :
    BaseProviderMultiAdapter<Any>() {


    init {
        addItemProvider(AccessSpaceBeanProvider())
        addItemProvider(ControllerInfoProvider(listener, isDeviceType))


    }

    /**
     * Non-RecycleActionBean items give -1, which matches no registered provider.
     */
    override fun getItemType(data: List<Any>, position: Int): Int {
        return (data[position] as? RecycleActionBean)?.itemType ?: -1
    }

}
