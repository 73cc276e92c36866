/*
 * Renders FaceDeviceInfo rows through a CommonCell that shows an icon, the device name and a
 * status text on the right. The right-hand text depends on two binder fields passed into every
 * bind. The display mode chooses between import results and online state, and the source chooses
 * which success message appears. setDisplayModel and setFromSource take effect for rows bound
 * after the call.
 */
package com.drabevan.module.facemanager.binder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.manager.load
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import me.drakeet.multitype.ItemViewBinder
import org.jetbrains.anko.textColor

class RemoveFaceBinder() :
    ItemViewBinder<FaceDeviceInfo, RemoveFaceBinder.ViewHolder>() {

    companion object {
        const val DISPLAY_FAIL_MSG = 2 // 显示最后操作失败的消息
        /**
         * Source values that select the success string; any other source gives an empty success
         * message.
         */
        const val FROM_SYNC_DEVICE = 1
        const val FROM_IMPORT_FACE = 3
    }


    /**
     * With the default of -1, rows show the offline state rather than import results until
     * setDisplayModel(DISPLAY_FAIL_MSG) is called.
     */
    private var mDisplayMode = -1
    private var mFromSource = -1

    override fun onBindViewHolder(holder: ViewHolder, bean: FaceDeviceInfo) {
        holder.bind(bean,mDisplayMode,mFromSource)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.lm_face_item_face_remove, parent, false)
        return ViewHolder(itemView)
    }


    fun setDisplayModel(model: Int) {
        this.mDisplayMode = model
    }


    fun setFromSource(fromSource:Int){
        this.mFromSource = fromSource
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var mCommonCell: CommonCell =
            itemView.findViewById(R.id.remove_item) as CommonCell

        fun bind(bean: FaceDeviceInfo,  displayMode: Int,fromSource:Int) {
            with(mCommonCell){
                setIvCellRight(R.mipmap.lm_face_take_photo)
                setTvCellLeft(bean.deviceName)

                // Both text sizes are set in pixels from dimension resources on each bind, using
                // the cell's own context.
                getTvCellLeft().setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(
                        R.dimen.px15
                    )
                )
                getTvCellRight().textColor = context.resources.getColor(R.color.public_color_909090)
                getTvCellRight().setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(
                        R.dimen.px12
                    )
                )

                // The left icon comes from bean.iconUrl and is made visible on every bind.
                getIvCellLeft().load(bean.iconUrl)
                getIvCellLeft().visibility = View.VISIBLE
                // In fail-message mode, a success shows a message for the source (for example,
                // FROM_IMPORT_FACE gives device_set_bell_imported). A failure shows bean.failMsg
                // exactly as given.
                if (displayMode == DISPLAY_FAIL_MSG) {
                    if (bean.isSuccess) {
                        val rightTvMsg = when (fromSource) {
                            FROM_SYNC_DEVICE -> {
                                getApp().getString(R.string.common_success_import)
                            }
                            FROM_IMPORT_FACE -> {
                                getApp().getString(R.string.device_set_bell_imported)
                            }
                            else -> {""}
                        }
                        setTvCellRight(rightTvMsg)
                    } else setTvCellRight(bean.failMsg)
                } else {
                    // Outside fail-message mode, only state 0 shows the offline text. Every other
                    // state clears the right text, so recycled rows don't keep old messages.
                    if (bean.state == 0) setTvCellRight(getApp().getString(R.string.curve_offline)) else setTvCellRight(
                        ""
                    )
                }
                setLineBottomVisible(true)
            }
        }


    }
}
