/*
 * Binds FaceInfo items to selectable rows from lm_face_item_face_list for choosing faces to sync;
 * the status flag and click listener are fixed per binder and passed to ViewHolder.bind on every
 * bind.
 */
package com.drabevan.module.facemanager.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.bean.FaceInfo
import me.drakeet.multitype.ItemViewBinder

/**
 * 同步人脸adapter
 */
class SyncFaceItemBinder(
    private val isShowStatus: Boolean,
    private val onItemClick: View.OnClickListener
) :
    ItemViewBinder<FaceInfo, ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, info: FaceInfo) {
        holder.bind(info, isShowStatus, onItemClick)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.lm_face_item_face_list, parent, false))
}
