/*
 * Binds FaceInfo into position_item_face_list rows backed by ViewHolder. On every bind it passes
 * the fixed isShowStatus flag and the one shared item click listener, and ViewHolder.bind decides
 * whether that click is active for the row.
 */
package com.drabevan.module.position.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drabevan.module.position.R
import com.drabevan.module.facemanager.model.bean.FaceInfo
import me.drakeet.multitype.ItemViewBinder

/**
 * The ViewBinder to show FaceInfo in RecyclerView
 *
 * @param onItemClick: The [View.OnClickListener] for item view
 */
class SyncFaceItemBinder(
    private val isShowStatus:Boolean,
    private val onItemClick: View.OnClickListener
) : ItemViewBinder<FaceInfo, ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, info: FaceInfo) {
        holder.bind(info, isShowStatus,onItemClick)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false so RecyclerView can attach the row itself.
        val view = inflater.inflate(R.layout.position_item_face_list, parent, false)
        return ViewHolder(view)
    }
}
