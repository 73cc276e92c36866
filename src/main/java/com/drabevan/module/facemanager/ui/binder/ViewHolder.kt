/*
 * Shows one selectable face row with a name, an imported status and a checkbox, and stores the
 * bound FaceInfo on the row view.
 */
package com.drabevan.module.facemanager.ui.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.bean.FaceInfo

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var mRemoveFace: TextView = itemView.findViewById(R.id.remove_face)
    val tvFaceName: TextView =
        itemView.findViewById(R.id.tv_face_name)
    val tvFaceStatus: TextView =
        itemView.findViewById(R.id.tv_face_status)
    val ivSelect: ImageView = itemView.findViewById(R.id.iv_select)

    fun bind(info: FaceInfo, isShowStatus: Boolean, onItemClick:View.OnClickListener) {
        if (isShowStatus && info.isImport) {
            // Already imported faces cannot be selected
            itemView.clickWithFilter { }
            tvFaceStatus.visibility = View.VISIBLE
            tvFaceStatus.text = app.getString(R.string.device_set_bell_imported)
            ivSelect.visibility = View.GONE
        } else {
            itemView.clickWithFilter { onItemClick.onClick(it) }
            tvFaceStatus.visibility = View.GONE
            tvFaceStatus.text = ""
            ivSelect.visibility = View.VISIBLE
        }
        tvFaceName.text = info.faceName
        // The checkbox image follows selectState even when the checkbox is hidden for imported
        // faces.
        ivSelect.setBackgroundResource(if (info.selectState) R.mipmap.public_checkbox_selected else R.mipmap.public_checkbox_unselected)
        // Tagging the row lets code that holds only the view recover the bound FaceInfo.
        itemView.tag = info
    }
}
