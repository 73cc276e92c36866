/*
 * Binds FaceInfo items into face-manager rows for a MultiType list: holders are created from
 * lm_face_item_face_manager, each item is handed to the holder with the status flag and delete
 * listener, and row clicks go to onClickListener.
 */
package com.drabevan.module.facemanager.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.bean.FaceInfo
import me.drakeet.multitype.ItemViewBinder

class FaceManagerItemBinder(
    private val isShowStatus:Boolean,
    private val onClickListener: View.OnClickListener? = null,
    private val slideListener : OnSlideItemClickListener? = null
):
    ItemViewBinder<FaceInfo, FaceManagerViewHolder>() {
    override fun onBindViewHolder(viewHolder: FaceManagerViewHolder, item: FaceInfo) {
        viewHolder.bindDataToUI(item,isShowStatus,slideListener)
        // With no onClickListener, the filtered click is still attached but does nothing.
        viewHolder.itemView.clickWithFilter {
            onClickListener?.onClick(it)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FaceManagerViewHolder {
        return FaceManagerViewHolder(inflater.inflate(R.layout.lm_face_item_face_manager,parent,false))
    }



    interface OnSlideItemClickListener{
        fun onDelete(position:Int,faceInfo: FaceInfo)
    }
}
