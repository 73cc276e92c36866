/*
 * Confirmation dialog built on BaseDialogFragment. newInstance stores the message and an optional
 * icon in the arguments bundle. Button labels and listeners are set through chainable setters and
 * applied to the views in onViewCreated. curGravity drives both the gravity and the width reported
 * to the base class. Both cancel-related overrides return false.
 */
package com.drabevan.module.position.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.isTablet
import com.drabevan.module.position.R

open class ConfirmDialog : BaseDialogFragment() {

    /**
     * Read by getGravity and getWidth, so changing it from CENTER also switches the phone width
     * from 90% of the screen to MATCH_PARENT.
     */
    var curGravity = Gravity.CENTER

    companion object {
        fun newInstance(
            content: String?,
            @DrawableRes iconRes: Int?,
        ): ConfirmDialog {
            return ConfirmDialog().apply {
                // Keys are written only for non-null values. A missing content reads back as null
                // text, and a missing icon reads back as 0.
                val bundle = Bundle()
                content?.let {
                    bundle.putString("content", it)
                }
                iconRes?.let {
                    bundle.putInt("iconRes", it)
                }
                arguments = bundle
            }
        }
    }

    var confirmClickListener: View.OnClickListener? = null
    var cancelClickListener: View.OnClickListener? = null
    private var confirmString: String? = null
    private var cancelString: String? = null

    /**
     * The label defaults to empty, so the button shows no text unless one is given. Labels and
     * listeners are kept in fields rather than in the arguments, so a recreated fragment starts
     * with them null.
     */
    fun setCancelClickListener(
        string: String = "",
        listener: View.OnClickListener,
    ): ConfirmDialog {
        cancelString = string
        this.cancelClickListener = listener
        return this
    }

    fun setConfirmClickListener(
        string: String = "",
        listener: View.OnClickListener,
    ): ConfirmDialog {
        confirmString = string
        this.confirmClickListener = listener
        return this
    }

    override fun getGravity(): Int {
        return curGravity
    }

    override fun getResLayout(): Int {
        return R.layout.position_confirm_dialog
    }

    /**
     * Example: with a screen width of 1080, a phone dialog at CENTER gets 972 and a tablet gets
     * 324.
     */
    override fun getWidth(): Int {
        return if (isTablet()) {
            (getScreenWidth().times(0.3)).toInt()
        } else {
            if (curGravity == Gravity.CENTER) {
                (getScreenWidth().times(0.9)).toInt()
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            requireView().findViewById<TextView>(R.id.tv_content).text = it.getString("content")
            // getInt returns 0 for an absent key, so the check below skips the icon when
            // newInstance received null.
            val iconRes = it.getInt("iconRes")
            if (iconRes > 0) {
                requireView().findViewById<ImageView>(R.id.iv_icon).setBackgroundResource(iconRes)
            }
        }
        // A label left null shows as empty text, and only setters called before the view is
        // created reach these TextViews.
        requireView().findViewById<TextView>(R.id.tv_cancel).text = cancelString
        requireView().findViewById<TextView>(R.id.tv_confirm).text = confirmString
        // The listeners are looked up at tap time, so setting them after the view exists still
        // takes effect, unlike the labels.
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            confirmClickListener?.onClick(it)
        }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            cancelClickListener?.onClick(it)
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
