/*
 * Renders a CameraSwitchWithPaidVerificationBean as a list row. onCreateViewHolder inflates the
 * layout, and onBind copies the bean's texts and flags into the views each time the row binds. A
 * switch tap hands the bean to the block passed in; a tap on the pay action opens the storage pay
 * page.
 */
package com.evririo.melnovik.device.devicewidgets.cameraswitch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.foundation.R
import me.drakeet.multitype.ItemViewBinder

/**
 * block gets the bound bean itself; changing its flags shows on screen only after the row is bound
 * again.
 */
class CameraSwitchWithPaidVerificationBinder(val block : (CameraSwitchWithPaidVerificationBean) ->Unit) :
    ItemViewBinder<CameraSwitchWithPaidVerificationBean, CameraSwitchWithPaidVerificationBinder.ViewHolder>() {

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: CameraSwitchWithPaidVerificationBean
    ) {
        holder.onBind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view: View =
            inflater.inflate(R.layout.widget_camera_switch_with_paid_verification, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val tvSubTitle: TextView = itemView.findViewById(R.id.tv_sub_title)
        private val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
        private val tvDescAction: TextView = itemView.findViewById(R.id.tv_left_action)
        private val ivSwitch: ImageView = itemView.findViewById(R.id.iv_switch)
        private val ivSwitchLoading: View = itemView.findViewById(R.id.iv_switch_loading)
        fun onBind(bean: CameraSwitchWithPaidVerificationBean) {
            tvTitle.text = bean.title
            tvSubTitle.text = bean.subTitle
            tvDesc.text = bean.payTipText
            tvDescAction.text = bean.payActionText
            ivSwitch.setImageResource(if(bean.isOpen) R.mipmap.switch_on else R.mipmap.switch_off)
            // isLoading shows the loading view without hiding the switch, and showPayTip shows or
            // removes both the tip text and its action together.
            ivSwitchLoading.visibility = if(bean.isLoading)View.VISIBLE else View.GONE
            tvDesc.visibility = if(bean.showPayTip)View.VISIBLE else View.GONE
            tvDescAction.visibility = if(bean.showPayTip)View.VISIBLE else View.GONE
            // Listeners are set again on every bind so a recycled holder passes the current bean,
            // not one from an earlier item.
            ivSwitch.setOnClickListener {
                block(bean)
            }
            tvDescAction.setOnClickListener {
                JumpToPageUtil.jumpToStoragePayPage()
            }


        }


    }

}
