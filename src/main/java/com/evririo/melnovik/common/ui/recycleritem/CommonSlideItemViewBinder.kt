/*
 * Adapts CommonSlideListItemBean entries to rows for a MultiType RecyclerView adapter. Each row is
 * inflated from the slide list layout and given both click listeners, and binding is delegated to
 * CommonSlideItemHolder.bind.
 */
package com.evririo.melnovik.common.ui.recycleritem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evririo.melnovik.R

import me.drakeet.multitype.ItemViewBinder

class CommonSlideItemViewBinder(
    var itemClickListener: View.OnClickListener?,
    var deleteMenuClickListener: View.OnClickListener?
) : ItemViewBinder<CommonSlideListItemBean, CommonSlideItemHolder>() {

    override fun onBindViewHolder(holder: CommonSlideItemHolder, item: CommonSlideListItemBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CommonSlideItemHolder {
        val view = inflater.inflate(R.layout.layout_common_slide_list_item, parent, false)
        // The listeners are passed when each holder is created. Reassigning either var afterwards
        // therefore reaches only holders created later.
        return CommonSlideItemHolder(view, itemClickListener, deleteMenuClickListener)
    }

}
