/*
 * Renders RingtoneDeviceInfo entries as CommonCell rows that show the device name, position name,
 * icon and a right-hand status text. The binder holds a display model and a source, set through
 * its setters and passed to every bind, so they should be set before the list is bound; rows that
 * are already bound change only when they are rebound. With the fail-message model, the right text
 * reports import success or the entry's failMsg. Otherwise it shows an offline label or nothing.
 */
package com.evririo.melnovik.device.devicepage.customring.binder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.manager.load
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneDeviceInfo
import me.drakeet.multitype.ItemViewBinder
import org.jetbrains.anko.textColor

class RemoveRingtoneBinder : ItemViewBinder<RingtoneDeviceInfo, RemoveRingtoneBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, bean: RingtoneDeviceInfo) {
        holder.bind(bean, mDisplayModel, mFromSource)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.ringtone_item_remove, parent, false)
        return RemoveRingtoneBinder.ViewHolder(itemView)
    }

    /**
     * These are the values for setDisplayModel and setFromSource. FROM_SYNC_DEVICE and
     * FROM_IMPORT_FACE decide which success string a successful row shows.
     */
    companion object {
        const val FROM_SYNC_DEVICE = 1
        const val DISPLAY_FAIL_MSG = 2
        const val FROM_IMPORT_FACE = 3
    }

    /**
     * -1 matches no constant, so rows take the non-fail branch until a model is set.
     */
    private var mDisplayModel = -1
    private var mFromSource = -1

    fun setDisplayModel(model: Int) {
        mDisplayModel = model
    }

    fun setFromSource(source: Int) {
        mFromSource = source
    }

    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        private var mCommonCell: CommonCell = itemView.findViewById<CommonCell>(R.id.remove_item)

        fun bind(bean: RingtoneDeviceInfo, displayModel: Int, fromSource: Int) {
            mCommonCell.setTvCellLeft(bean.deviceName)
            mCommonCell.setTvCellLeftBottom(bean.positionName)
            mCommonCell.tvCellLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCommonCell.context.resources.getDimension(R.dimen.px15))
            with(mCommonCell.tvCellRight) {
                textColor = mCommonCell.context.resources.getColor(R.color.public_color_909090)
                mCommonCell.tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCommonCell.context.resources.getDimension(R.dimen.px12))
            }
            with(mCommonCell.ivCellLeft) {
                load(bean.iconUrl)
            }
            mCommonCell.ivCellLeft.visibility = View.VISIBLE
            // Example: in DISPLAY_FAIL_MSG mode, a successful entry with source FROM_IMPORT_FACE
            // shows the imported string, and a failed entry shows its own failMsg whatever the
            // source.
            if (displayModel == DISPLAY_FAIL_MSG) {
                if (bean.isSuccess()) {
                    if (fromSource == FROM_SYNC_DEVICE) {
                        mCommonCell.setTvCellRight(getApp().getString(R.string.common_success_import))
                    } else if (fromSource == FROM_IMPORT_FACE) {
                        mCommonCell.setTvCellRight(getApp().getString(R.string.device_set_bell_imported))
                    }

                } else {
                    mCommonCell.setTvCellRight(bean.failMsg)
                }
            } else {
                // Only state 0 gets the offline text. The empty string clears text left over from
                // a recycled row.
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
