/*
 * Renders FaceInfo rows with a name, an optional status line and an optional selection checkbox.
 * It also offers a delete callback fired from the row's remove button. setDisplayModel and
 * setFromSource store flags that are read only in onBindViewHolder, so rows already on screen keep
 * their old look until they are rebound. The source constants come from RemoveFaceBinder, and
 * DISPLAY_FAIL_MSG has the same value, 2, in both binders.
 */
package com.drabevan.module.position.binder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.color
import com.drabevan.module.position.R
import com.drabevan.module.facemanager.model.bean.FaceInfo
import me.drakeet.multitype.ItemViewBinder
import org.jetbrains.anko.dimen
import org.jetbrains.anko.textColor

class FaceItemBinder(var onClickListener: View.OnClickListener? = null, var slideListener: OnSlideItemClickListener? = null, currentStep: Int = -1): ItemViewBinder<FaceInfo, FaceItemBinder.ViewHolder>() {
    companion object {
        const val DISPLAY_FAIL_MSG = 2
    }

    private var mDislayCheckIcon = false
    private var mCurrentStep = -1
    private var mDisplayMode = -1
    /**
     * This value picks which failure text is shown; it defaults to the sync-device wording.
     */
    private var fromSource: Int = RemoveFaceBinder.FROM_SYNC_DEVICE

    interface OnSlideItemClickListener {
        fun onDelete(position: Int, data: FaceInfo)
    }

    override fun onBindViewHolder(holder: ViewHolder, info: FaceInfo) {
        holder.bind(info, slideListener, mDisplayMode, mDislayCheckIcon, fromSource)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.position_item_face_list, parent, false)
        val holder = ViewHolder(view)
        onClickListener?.also {
            view.setOnClickListener(it)
        }
        return holder
    }

    fun setDisplayModel(mode: Int) {
        mDisplayMode = mode
    }

    fun setFromSource(from: Int) {
        fromSource = from
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mRemoveFace: TextView = itemView.findViewById(R.id.remove_face)
        val tvFaceName: TextView = itemView.findViewById(R.id.tv_face_name)
        val tvFaceStatus: TextView = itemView.findViewById(R.id.tv_face_status)
        val ivSelect: ImageView = itemView.findViewById(R.id.iv_select)

        /**
         * The delete handler reads adapterPosition when it is clicked rather than when it is
         * bound, so it reports the row's current position. When no listener is given, the remove
         * button keeps whatever handler an earlier bind set.
         */
        fun bind(info: FaceInfo, slideItemClickListener: OnSlideItemClickListener? = null, displayMode: Int, dislayCheckIcon: Boolean, fromSource: Int) {
            slideItemClickListener?.also { listener ->
                mRemoveFace.setOnClickListener {
                    listener.onDelete(adapterPosition, info)
                }
            }
            // The status line appears only in mode 2 and only for a face whose sync failed. The
            // source picks the text: 1 gives the import-failure string, 3 gives the device
            // import-failure string, and any other value gives empty text.
            if (displayMode == DISPLAY_FAIL_MSG && info.syncFailed()) {
                tvFaceStatus.visibility = View.VISIBLE
                tvFaceStatus.text = when (fromSource) {
                    RemoveFaceBinder.FROM_SYNC_DEVICE -> {
                        getApp().getString(R.string.common_fail_import)
                    }
                    RemoveFaceBinder.FROM_IMPORT_FACE -> {
                        getApp().getString(R.string.device_set_bell_import_fail)
                    }
                    else -> { "" }
                }
                tvFaceStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApp().dimen(R.dimen.px12).toFloat())
                tvFaceStatus.textColor = getApp().color(R.color.public_color_909090)
            } else {
                tvFaceStatus.visibility = View.GONE
                tvFaceStatus.text = ""
                ivSelect.visibility = if (dislayCheckIcon) View.VISIBLE else View.GONE
            }
            // Sizes are given in raw pixels, taken from the px15 dimension resource.
            tvFaceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApp().dimen(R.dimen.px15).toFloat())
            tvFaceName.text = info.faceName
            if (dislayCheckIcon) {
                ivSelect.setBackgroundResource(if (info.selectState)
                    R.mipmap.public_checkbox_selected else R.mipmap.public_checkbox_unselected)
            }
            itemView.tag = info
        }
    }
}
