/*
 * Binds device summary beans into RecyclerView rows through the multitype ItemViewBinder:
 * onCreateViewHolder inflates the row and attaches the shared click listener, and onBindViewHolder
 * hands each bean to the ViewHolder. The ViewHolder either draws the bean at once or, when the
 * bean has a did and its entity is missing or belongs to another did, first fetches the device
 * detail, lets the bean parse it and then draws. The holder keeps the bound bean and a request
 * counter as its own state, so binding again while a fetch is pending draws straight away instead
 * of starting a second request.
 */
package com.evririo.melnovik.device.devicewidgets.commoninfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.application.utils.MainThreadCallback

import me.drakeet.multitype.ItemViewBinder

import app.callback.DeviceApiManager

class DeviceInfoWidgetBinder(var onClickListener: View.OnClickListener?) : ItemViewBinder<DeviceInfoWidgetBean, DeviceInfoWidgetBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: DeviceInfoWidgetBean) {
        holder.onBind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val rootView = inflater.inflate(R.layout.widget_setting_common_layout, parent, false)
        // The same listener goes on every row, and the bean stored as the view tag in onBind is
        // what lets it tell rows apart.
        rootView.setOnClickListener(onClickListener)
        return ViewHolder(rootView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mIvLeftMainImageView: ImageView
        var mTvLeftMainInfo: TextView
        var mTvLeftSubInfo: TextView
        var mIvRightArrow: ImageView
        var mIvRightTwo: ImageView
        var mTvRightInfo: TextView
        var mTvStatus: TextView
        var bottomDivider: View

        init {
            mIvLeftMainImageView = itemView.findViewById(R.id.iv_left_main)
            mTvLeftMainInfo = itemView.findViewById(R.id.tv_left_main_info)
            mTvLeftSubInfo = itemView.findViewById(R.id.tv_lef_sub_info)
            mIvRightArrow = itemView.findViewById(R.id.iv_right_arrow)
            mIvRightTwo = itemView.findViewById(R.id.iv_right_two)
            mTvRightInfo = itemView.findViewById(R.id.tv_right_info)
            mTvStatus = itemView.findViewById(R.id.tv_status)
            bottomDivider = itemView.findViewById(R.id.divider_bottom)
            // The icon size is forced to the px38 dimension in code, overriding whatever the
            // layout declares.
            mIvLeftMainImageView.layoutParams.width = mIvLeftMainImageView.resources.getDimensionPixelOffset(R.dimen.px38)
            mIvLeftMainImageView.layoutParams.height = mIvLeftMainImageView.resources.getDimensionPixelOffset(R.dimen.px38)
        }

        /**
         * Last bean bound to this holder, also kept as the itemView tag.
         */
        var bean: DeviceInfoWidgetBean? = null
        /**
         * 0 when this holder has no detail fetch in flight and 1 while one is; both success and
         * failure reset it, so a later bind can fetch again.
         */
        var requestCount = 0
        /**
         * Draws only from the bean's fields; an empty iconUrl hides the icon view, and both texts
         * go through setTextOrHide.
         */
        private fun updateUi(bean: DeviceInfoWidgetBean) {
            ImageViewUtils.setIconImage(mIvLeftMainImageView, bean.iconUrl)
            mIvLeftMainImageView.visibility = if (bean.iconUrl.isEmpty()) View.GONE else View.VISIBLE
            ImageViewUtils.setTextOrHide(mTvLeftMainInfo, bean.deviceName)
            ImageViewUtils.setTextOrHide(mTvLeftSubInfo, bean.positionName)
            mIvRightArrow.visibility = if (bean.showRightArrow) View.VISIBLE else View.GONE
            bottomDivider.visibility = if (bean.showBottomDivider) View.VISIBLE else View.GONE
        }

        fun onBind(bean: DeviceInfoWidgetBean) {
            this.bean = bean
            itemView.setTag(bean)
            // Load the device details first when the bean's entity doesn't belong to its did yet
            if (requestCount == 0 && bean.did.isNotEmpty() && (bean.mBaseDeviceEntity?.did
                            ?: "") != bean.did) {
                // Marks the fetch as pending, so a rebind before the reply falls through to
                // updateUi with the data the bean has.
                requestCount = 1
                DeviceApiManager.getInstance().fetchDeviceDetail(bean.did, object : MainThreadCallback<BaseDeviceEntity?>() {
                    override fun onResponseSuccess(deviceEntity: BaseDeviceEntity?) {
                        requestCount = 0
                        // A null entity in a successful reply leaves the row undrawn; otherwise
                        // the bean is filled from the entity before the UI is updated.
                        deviceEntity?.apply {
                            bean.parseInfoByDeviceEntity(this)
                            updateUi(bean)
                        }
                    }

                    override fun onResponseFail(code: Int, message: String?) {
                        // Failure only clears the pending flag without redrawing, so the next bind
                        // tries the fetch again if the did still doesn't match.
                        requestCount = 0
                    }
                })
            } else {
                // Reached when the bean has no did, its entity already carries that did, or a
                // fetch is still pending.
                updateUi(bean)
            }
        }
    }
}
