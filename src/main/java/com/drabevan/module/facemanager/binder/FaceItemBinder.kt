/*
 * Renders FaceInfo rows for a MultiType list, with an optional delete callback, a failure status
 * line and a checkbox. Settings held by the binder (display mode, source and the check-icon flag)
 * are passed into ViewHolder.bind on every bind. Calls to setDisplayModel or setFromSource
 * therefore apply only to rows bound afterward, and visible rows change only when the adapter
 * binds them again. Each bind stores the item in the view's tag for the shared click listener.
 */
package com.drabevan.module.facemanager.binder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.color
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.bean.FaceInfo
import me.drakeet.multitype.ItemViewBinder
import org.jetbrains.anko.dimen
import org.jetbrains.anko.textColor

class FaceItemBinder(
    var onClickListener: View.OnClickListener? = null,
    var slideListener: OnSlideItemClickListener? = null,
    currentStep: Int = -1
) : ItemViewBinder<FaceInfo, FaceItemBinder.ViewHolder>() {

    companion object {
        const val DISPLAY_FAIL_MSG = 2 // 显示最后操作失败的消息
    }

    /**
     * Passed to every bind; decides whether ivSelect is shown and whether it gets the selected or
     * unselected checkbox image.
     */
    private var mDislayCheckIcon = false
    private var mCurrentStep = -1


    private var mDisplayMode = -1

    /**
     * Picks the failure text. 1 gives common_fail_import, 3 gives device_set_bell_import_fail, and
     * any other value leaves the status blank.
     */
    private var fromSource = 1

    override fun onBindViewHolder(holder: ViewHolder, info: FaceInfo) {
        holder.bind(
            info,
            slideListener,
            mDisplayMode,
            mDislayCheckIcon,
            fromSource
        )
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.lm_face_item_face_list, parent, false)
        val faceManageHolder = ViewHolder(itemView)
        onClickListener?.let {
            itemView.setOnClickListener(it)
        }
        return faceManageHolder
    }


    fun setDisplayModel(model: Int) {
        this.mDisplayMode = model
    }


    fun setFromSource(fromSource: Int) {
        this.fromSource = fromSource
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var mRemoveFace: TextView = itemView.findViewById(R.id.remove_face)

        val tvFaceName: TextView = itemView.findViewById<TextView>(R.id.tv_face_name)
        val tvFaceStatus: TextView = itemView.findViewById<TextView>(R.id.tv_face_status)
        val ivSelect: ImageView = itemView.findViewById<ImageView>(R.id.iv_select)

        fun bind(
            info: FaceInfo,
            slideListener: OnSlideItemClickListener? = null,
            displayMode: Int,
            displayCheckIcon: Boolean,
            fromSource: Int
        ) {

            // The click handler reads adapterPosition when clicked, not at bind time, so the
            // callback gets the row's current position together with the item bound here.
            slideListener?.let {
                mRemoveFace.setOnClickListener {
                    slideListener.onDelete(adapterPosition, info)
                }
            }
            // The status line appears only when displayMode is DISPLAY_FAIL_MSG (2) and
            // info.syncFailed() is true. The default mode of -1 always hides it.
            val statusVisiable =
                if (displayMode == DISPLAY_FAIL_MSG) info.syncFailed() else false
            if (statusVisiable) {
                tvFaceStatus.visibility = View.VISIBLE
                val statusText = when (fromSource) {
                    1 -> {
                        getApp().getString(R.string.common_fail_import)
                    }
                    3 -> {
                        getApp().getString(R.string.device_set_bell_import_fail)
                    }
                    else -> {
                        ""
                    }
                }
                tvFaceStatus.text = statusText
                tvFaceStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApp().dimen(R.dimen.px12).toFloat())
                tvFaceStatus.textColor = getApp().color(R.color.public_color_909090)
            } else {
                tvFaceStatus.visibility = View.GONE
                tvFaceStatus.text = ""
                // The check icon's visibility is set only in this branch, when no status line is
                // shown.
                ivSelect.visibility = if (displayCheckIcon) View.VISIBLE else View.GONE
            }
            tvFaceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApp().dimen(R.dimen.px15).toFloat())
            tvFaceName.text = info.faceName

            // selectState is applied as a background resource, and only while check icons are
            // displayed.
            if (displayCheckIcon) {
                if (info.selectState) {
                    ivSelect.setBackgroundResource(R.mipmap.public_checkbox_selected)

                } else {
                    ivSelect.setBackgroundResource(R.mipmap.public_checkbox_unselected)
                }
            }

            // The clicked view carries its FaceInfo, so onClickListener can get the item from the
            // view.
            itemView.tag = info
        }


    }

    /**
     * Callback for the remove_face button, receiving the row's adapter position and its FaceInfo.
     */
    interface OnSlideItemClickListener {
        fun onDelete(position: Int, bean: FaceInfo)
    }
}
