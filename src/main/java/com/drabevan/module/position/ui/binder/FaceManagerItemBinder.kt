/*
 * Binds FaceInfo items into rows of a multitype RecyclerView adapter. It creates a
 * FaceManagerViewHolder from position_item_face_manager and hands each item to its bindDataToUI
 * along with the binder-wide isShowStatus flag. Row taps go to the optional onClickListener
 * through the filtered click helper. Taps on the remove button go to slideListener together with
 * the row position.
 */
package com.drabevan.module.position.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.facemanager.model.bean.FaceInfo
import me.drakeet.multitype.ItemViewBinder

class FaceManagerItemBinder(
    private val isShowStatus: Boolean,
    private val onClickListener: View.OnClickListener? = null,
    private val slideListener: OnSlideItemClickListener? = null
) :
    ItemViewBinder<FaceInfo, FaceManagerViewHolder>() {

    /**
     * 滑动删除监听
     */
    interface OnSlideItemClickListener {

        /**
         * 点击删除
         */
        fun onDelete(position: Int, item: FaceInfo)
    }

    /**
     * 绑定数据
     */
    override fun onBindViewHolder(viewHolder: FaceManagerViewHolder, item: FaceInfo) {
        viewHolder.bindDataToUI(item, isShowStatus, slideListener)
        // The handler is set again on every bind, so a recycled row always forwards to this
        // binder's listener. With a null onClickListener, taps are consumed and do nothing.
        viewHolder.itemView.clickWithFilter {
            onClickListener?.onClick(it)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FaceManagerViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view: View = inflater.inflate(R.layout.position_item_face_manager, parent, false)
        return FaceManagerViewHolder(view)
    }
}
