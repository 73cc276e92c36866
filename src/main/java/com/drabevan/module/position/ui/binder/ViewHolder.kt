/*
 * Renders one selectable face row. When status is shown and the face is already imported, the row
 * shows an imported label, hides the checkbox and ignores taps. Otherwise taps reach onItemClick
 * and the checkbox reflects selectState. The bound FaceInfo is stored in the row's tag, so the
 * shared listener can tell which item was tapped.
 */
package com.drabevan.module.position.ui.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.facemanager.model.bean.FaceInfo

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val tvFaceName: TextView = itemView.findViewById<TextView>(R.id.tv_face_name)
    val tvFaceStatus: TextView = itemView.findViewById<TextView>(R.id.tv_face_status)
    val ivSelect: ImageView = itemView.findViewById<ImageView>(R.id.iv_select)
    var mRemoveFace: TextView = itemView.findViewById<TextView>(R.id.remove_face)

    fun bind(info: FaceInfo, isShowStatus: Boolean, onItemClick: View.OnClickListener) {
        if (isShowStatus && info.isImport()){
            // An empty handler replaces the one from an earlier bind, so a recycled row cannot
            // keep a live tap from a selectable item.
            itemView.clickWithFilter {  }
            tvFaceStatus.visibility = View.VISIBLE
            tvFaceStatus.text = getApp().getString(R.string.device_set_bell_imported)
            ivSelect.visibility = View.GONE
        }else{
            itemView.clickWithFilter { onItemClick.onClick(it) }
            tvFaceStatus.visibility = View.GONE
            tvFaceStatus.text = ""
            ivSelect.visibility = View.VISIBLE
        }
        tvFaceName.text = info.faceName
        // The checkbox image is updated even when it is hidden, so it is already correct if the
        // same row becomes selectable again.
        ivSelect.setBackgroundResource(if (info.selectState) R.mipmap.public_checkbox_selected else R.mipmap.public_checkbox_unselected)
        itemView.tag = info
    }
}
