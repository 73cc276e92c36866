/*
 * Fills one deletable face row with the name, an optional status label and a remove button. The
 * status text comes from the FaceInfo: a failed sync wins over waiting-delete, and any other state
 * leaves the text empty. When status is hidden, the label is collapsed with GONE and its text
 * cleared, so a recycled row carries nothing over.
 */
package com.drabevan.module.position.ui.binder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.facemanager.model.bean.FaceInfo

/**
 * 滑动删除的view holder
 */
class FaceManagerViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * human face name.
     */
    private val tvFaceName: TextView = itemView.findViewById(R.id.tvFaceName)

    /**
     * human face state.
     */
    private val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)

    /**
     * 删除view
     */
    private val tvRemove: TextView = itemView.findViewById(R.id.remove_face)

    fun bindDataToUI(
        item: FaceInfo,
        isShowStatus: Boolean,
        listener: FaceManagerItemBinder.OnSlideItemClickListener?
    ) {
        // Starting empty means a row that is neither failed nor waiting delete shows a visible but
        // blank label, and any text left from a previously bound item is overwritten.
        var sText = ""
        if (isShowStatus){
            tvStatus.visibility = View.VISIBLE
            if (item.syncFailed()) {
                sText = getApp().getString(R.string.common_fail_import)
            } else if (item.isWaitingDelete()) {
                sText = getApp().getString(R.string.camera_waiting_delete)
            }
            tvStatus.text = sText
        }else{
            tvStatus.visibility = View.GONE
            tvStatus.text = ""
        }
        // adapterPosition is read when the button is tapped, not at bind time, so it follows later
        // moves; it may be RecyclerView.NO_POSITION if the row is no longer bound.
        tvRemove.clickWithFilter {
            listener?.onDelete(adapterPosition, item)
        }
        tvFaceName.text = item.faceName
    }
}
