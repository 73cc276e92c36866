/*
 * Binds a GatewayAddStatusBean into a row with a text line and a status icon. The status code
 * picks the icon: 0 success, 1 failure, 2 connecting, and 3 connecting with a tappable
 * manual-switch hint appended to the title. For codes 2 and 3, a rotation on the icon restarts on
 * every bind. For other codes it is stopped if it is running.
 */
package com.evririo.melnovik.device.adddevicepage.gateway.view.viewbinder

import android.animation.ObjectAnimator
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.LumiConfigWrapper
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.NumberUtils

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var leftMainInfo: TextView = itemView.findViewById(R.id.tv_main_info)
    var leftImageView: ImageView = itemView.findViewById(R.id.iv_left_status)
    /**
     * Each run rotates the icon two full turns. With repeatCount 40 it runs 41 times at 2500 ms
     * each, about 102.5 s, before stopping on its own.
     */
    val objectAnimator: ObjectAnimator = ObjectAnimator.ofFloat(leftImageView, "rotation", 0f, 720f)
    init {
        objectAnimator.let {
            it.interpolator = LinearInterpolator()
            it.duration = 2500
            it.repeatCount = 40
        }
    }


    fun bind(bean: GatewayAddStatusBean) {
        leftMainInfo.text = bean.title
        when (bean.status) {
            1 -> {
                // 网关配网，出现异常
                leftImageView.setImageResource(R.drawable.ic_defeated)
            }

            0 -> {
                // 配网成功
                leftImageView.setImageResource(R.drawable.ic_succeed)
            }

            2 -> {
                leftImageView.setImageResource(bean.connectingImgId)
            }

            3 -> {
                leftImageView.setImageResource(bean.connectingImgId)
                val title = bean.title
                val summary = leftMainInfo.resources.getString(R.string.device_error_hint_manual_switch_section)
                // Title and summary are joined by one space, so the summary starts at title.length
                // + 1. For example, the title "Step" (4 chars) puts the span range from 5 to the
                // end.
                val str = String.format("%s %s", title, summary)
                val ss = SpannableString(str)
                val spanCount: UnderlineSpan = UnderlineSpan()
                ss.setSpan(spanCount, title.length + 1, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // Tapping the summary opens the manual switch section, using the context from
                // LumiConfigWrapper.getApp() rather than the row's context.
                ss.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val context = LumiConfigWrapper.getApp()
                        NumberUtils.openManualSwitchSection(context)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Replaces the default link colour with color_7096E5 and keeps the
                        // underline that super.updateDrawState applies.
                        ds.color = leftMainInfo.resources.getColor(R.color.color_7096E5)
                        ds.clearShadowLayer()
                    }
                }, title.length + 1, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                val linkTxtColor = leftMainInfo.resources.getColor(R.color.color_7096E5)
                ss.setSpan(ForegroundColorSpan(linkTxtColor), title.length + 1, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // Without LinkMovementMethod, the TextView would not dispatch taps to the
                // ClickableSpan.
                leftMainInfo.movementMethod = LinkMovementMethod.getInstance()
                leftMainInfo.text = ss
            }

        }
        if (bean.status == 2 || bean.status == 3) {
            // Calling end() before start() restarts the spin from 0°, even when a recycled
            // holder's animator is still running.
            objectAnimator.end()
            objectAnimator.start()
        } else {
            if (objectAnimator.isRunning) {
                objectAnimator.end()
            }
        }

    }
}
