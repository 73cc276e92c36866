/*
 * Shows FaceDeviceInfo rows in a CommonCell with an icon, a device name and a right-hand status
 * text. The display mode and source are set on the binder and passed into each bind. In mode 2 the
 * right text reports each device's result; in any other mode it shows only whether the device is
 * offline. The companion constants are shared with FaceItemBinder.
 */
package com.drabevan.module.position.binder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.manager.load
import com.drabevan.module.position.R
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import me.drakeet.multitype.ItemViewBinder
import org.jetbrains.anko.textColor

class RemoveFaceBinder(): ItemViewBinder<FaceDeviceInfo, RemoveFaceBinder.ViewHolder>() {

    companion object {
        const val FROM_SYNC_DEVICE = 1
        const val DISPLAY_FAIL_MSG = 2
        const val FROM_IMPORT_FACE = 3
    }

    /**
     * Both start at -1, which matches no mode or source constant, so until they are set, rows fall
     * through to the offline/online branch.
     */
    private var mDisplayMode: Int = -1
    private var mFromSource: Int = -1

    override fun onBindViewHolder(holder: ViewHolder, bean: FaceDeviceInfo) {
        holder.bind(bean, mDisplayMode, mFromSource)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.position_item_face_remove, parent, false)
        return ViewHolder(view)
    }

    fun setDisplayModel(mode: Int) {
        mDisplayMode = mode
    }

    fun setFromSource(from: Int) {
        mFromSource = from
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private var mCommonCell: CommonCell = itemView.findViewById(R.id.remove_item)

        /**
         * Mode 2 with success shows a source-specific success string, and a source other than 1 or
         * 3 leaves the right text untouched; a failure shows bean.failMsg as it is. Outside mode
         * 2, state 0 shows the offline label and any other state clears the text.
         */
        fun bind(bean: FaceDeviceInfo, mode: Int, source: Int) {
            mCommonCell.setIvCellRight(R.mipmap.position_face_take_photo)
            mCommonCell.setTvCellLeft(bean.deviceName)
            // Dimensions are resolved to pixels and applied with COMPLEX_UNIT_PX, so they are not
            // scaled a second time.
            mCommonCell.tvCellLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCommonCell.context.resources.getDimension(R.dimen.px15))
            mCommonCell.tvCellRight.textColor = mCommonCell.context.resources.getColor(R.color.public_color_909090)
            mCommonCell.tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCommonCell.context.resources.getDimension(R.dimen.px12))
            mCommonCell.ivCellLeft.load(bean.iconUrl)
            mCommonCell.ivCellLeft.visibility = View.VISIBLE
            if (mode == DISPLAY_FAIL_MSG) {
                if (bean.isSuccess) {
                    when (source) {
                        FROM_SYNC_DEVICE -> {
                            mCommonCell.setTvCellRight(getApp().getString(R.string.common_success_import))
                        }
                        FROM_IMPORT_FACE -> {
                            mCommonCell.setTvCellRight(getApp().getString(R.string.device_set_bell_imported))
                        }
                    }
                } else {
                    mCommonCell.setTvCellRight(bean.failMsg)
                }
            } else {
                if (bean.state == 0) {
                    mCommonCell.setTvCellRight(getApp().getString(R.string.curve_offline))
                } else {
                    mCommonCell.setTvCellRight("")
                }
            }
            mCommonCell.setLineBottomVisible(true)
        }
    }
}
