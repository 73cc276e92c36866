/*
 * Bottom-anchored dialog fragment that lets the user pick one of two permission values, 3 or 0,
 * and hands the chosen value to the confirm callback. onViewCreated seeds a local selection from
 * the permission property and wires the two rows to change it. Each change toggles the pair of
 * check icons so exactly one is visible, and confirm reads the selection only after it has asked
 * for the dialog to be dismissed.
 */
package com.drabevan.module.position.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R

class MemberPermissionDialog(
    var permission: Int,
    private val confirm: (permission: Int) -> Unit
) :
    BaseDialogFragment() {

    // 3：成员（user），0：管理员（admin）
    private var selectPermission = 3

    /**
     * Supplies permission 0 and a no-op callback, so a dialog built this way starts with the admin
     * row checked and confirming does nothing beyond closing.
     */
    constructor() : this(0, {})

    override fun getResLayout(): Int {
        return R.layout.position_dialog_member_permission
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.run {
            // Touching outside the sheet does not dismiss it.
            setCanceledOnTouchOutside(false)
            window?.setWindowAnimations(R.style.position_anim_dialog_bottom)
        }
        view.findViewById<TextView>(R.id.tv_cancel).clickWithFilter {
            dismissAllowingStateLoss()
        }

        // Dismisses first and then passes the current selection; cancel passes nothing to the
        // callback.
        view.findViewById<TextView>(R.id.tv_confirm).clickWithFilter {
            dismissAllowingStateLoss()
            confirm(selectPermission)
        }

        val ivUserSelected = view.findViewById<ImageView>(R.id.iv_user_selected)
        val ivAdminSelected = view.findViewById<ImageView>(R.id.iv_admin_selected)
        // Any value other than 3 counts as admin: a permission of 5 ends up as selectPermission 0
        // with the admin icon shown.
        if (permission == 3) {
            selectPermission = 3
            ivUserSelected.visibility = View.VISIBLE
            ivAdminSelected.visibility = View.INVISIBLE
        } else {
            selectPermission = 0
            ivUserSelected.visibility = View.INVISIBLE
            ivAdminSelected.visibility = View.VISIBLE
        }

        view.findViewById<ConstraintLayout>(R.id.cl_user).clickWithFilter {
            selectPermission = 3
            ivUserSelected.visibility = View.VISIBLE
            ivAdminSelected.visibility = View.INVISIBLE
        }
    
        view.findViewById<ConstraintLayout>(R.id.cl_admin).clickWithFilter {
            selectPermission = 0
            ivUserSelected.visibility = View.INVISIBLE
            ivAdminSelected.visibility = View.VISIBLE

        }

    }
}
