/*
 * Fills one face-manager row with the face name, an optional status line and a remove button whose
 * click reports the row position and item to the delete listener.
 */
package com.drabevan.module.facemanager.ui.binder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.bean.FaceInfo

class FaceManagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    private val tvFaceName: TextView
    private val tvStatus: TextView
    private val tvRemove: TextView
    init {
        tvFaceName = itemView.findViewById(R.id.tvFaceName)
        tvStatus = itemView.findViewById(R.id.tvStatus)
        tvRemove = itemView.findViewById(R.id.remove_face)

    }
    fun bindDataToUI(item: FaceInfo, isShowStatus:Boolean, deleteListener: FaceManagerItemBinder.OnSlideItemClickListener?) {

        if (isShowStatus){
            tvStatus.visibility = View.VISIBLE
            // A failed sync takes precedence over waiting-for-delete; with neither, the status
            // stays visible but blank.
            tvStatus.text =
                if(item.syncFailed()) {
                    app.getString(R.string.common_fail_import)
                } else if(item.isWaitingDelete()){
                    app.getString(R.string.camera_waiting_delete)
                } else {""}
        }else{
            tvStatus.visibility = View.GONE
            // The text is cleared as well as hidden because holders are recycled and may still
            // show a previous row's status.
            tvStatus.text = ""
        }
        tvRemove.clickWithFilter {
            // adapterPosition is read at click time rather than bind time, so it reflects any
            // later moves of the row.
            deleteListener?.onDelete(adapterPosition, item)
        }
        tvFaceName.text = item.faceName
    }
}
