/*
 * Bottom share dialog that lets the user send an invitation through one of two channels or cancel.
 * The chosen channel is reported to an InviteListener after the dialog is dismissed. Callers get
 * one shared instance from the companion and attach a listener with setInviteListener before
 * showing it.
 */
package com.drabevan.module.position.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R

class InviteMemberDialog : BaseDialogFragment() {

    private var inviteListener: InviteListener? = null

    override fun getResLayout(): Int {
        return R.layout.position_dialog_invite_member
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.position_anim_dialog_bottom) // 设置窗口弹出动画
        // Only the cancel button or a share choice closes the dialog, not a tap outside it.
        dialog?.setCanceledOnTouchOutside(false)
        this.view!!.findViewById<RxTextView>(R.id.tv_share_cancel).clickWithFilter {
            dismissAllowingStateLoss()
        }
        this.view!!.findViewById<ImageView>(R.id.iv_share_melnovik).clickWithFilter {
            dismissAllowingStateLoss()
            // The listener is optional; with none set, tapping a channel only dismisses the
            // dialog.
            inviteListener?.inviteMelnovik()
        }
        this.view!!.findViewById<ImageView>(R.id.iv_share_wechat).clickWithFilter {
            dismissAllowingStateLoss()
            inviteListener?.inviteWechat()
        }
    }

    /**
     * Returns the same dialog so the call can be chained with showing it.
     */
    fun setInviteListener(inviteListener: InviteListener): InviteMemberDialog {
        this.inviteListener = inviteListener
        return this
    }

    interface InviteListener {

        fun inviteMelnovik()

        /**
         * 邀请到微信
         */
        fun inviteWechat()
    }

    companion object {
        /**
         * Built once on first access and reused, so a listener set by one caller stays attached
         * for later uses until it is replaced.
         */
        private val sharedDialog: InviteMemberDialog by lazy {
            InviteMemberDialog()
        }
        val instance: InviteMemberDialog
            get() = sharedDialog
    }
}
