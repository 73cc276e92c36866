/*
 * Binds RvTabBean items to tab views in a MultiType list, inflating layoutId and giving each item
 * view one shared click listener, which can get the bound bean from the view tag.
 */
package com.evririo.melnovik.device.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.evririo.melnovik.R
import me.drakeet.multitype.ItemViewBinder

class RvTabBeanViewBinder(var onClickListener: View.OnClickListener) :
    ItemViewBinder<RvTabBean, ViewHolder>() {

    var layoutId: Int = R.layout.item_rv_tab_bean

    override fun onBindViewHolder(holder: ViewHolder, rvTabBean: RvTabBean) {
        holder.bind(rvTabBean)

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(layoutId, parent, false)).apply {
            itemView.setOnClickListener(onClickListener)
        }
    }

    /**
     * Only holders created after this call use the new layout.
     */
    fun setTabStyle(@LayoutRes layoutId: Int) {
        this.layoutId = layoutId
    }

}
