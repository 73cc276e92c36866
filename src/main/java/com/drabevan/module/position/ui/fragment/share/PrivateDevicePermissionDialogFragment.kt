/*
 * Puts HomePrivacyDevicePermissionManager's device dialog behind a builder. Callers chain setters,
 * call build with the host fragment, then call show with a FragmentManager. show passes the home
 * id and the preselected devices to the manager in TYPE_EDIT_FROM_INVITE mode. Each selection the
 * dialog reports is wrapped in a new ArrayList for the callback's onSave.
 */
package com.drabevan.module.position.ui.fragment.share

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.drabevan.module.position.privacy.HomePrivacyDevicePermissionManager
import com.drabevan.module.position.privacy.HomePrivacyDevicePermissionManagerDialog
import com.drabevan.module.position.privacy.OnPrivacyDeviceSelectedListener
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionEntity

/**
 * Picks the privacy devices a member may use: the home's privacy-device dialog in its selection mode,
 * preset with the devices already selected; the picked ones go to [IPrivateDeviceDialogListener.onSave].
 */
class PrivateDevicePermissionDialogFragment private constructor(
    private val host: Fragment,
    private val builder: Builder
) {
    interface IPrivateDeviceDialogListener {
        /**
         * The list passed here is a new ArrayList built from the dialog's selection, so the
         * receiver may add or remove items without changing the dialog's list.
         */
        fun onSave(selectList: ArrayList<HomePrivacyDevicePermissionEntity>)
        fun onCancel()
    }

    /**
     * A builder starts with an empty home id, no selection and no callback. Without a callback, a
     * selection made in the dialog is dropped, because show calls it through a null-safe call.
     */
    class Builder {
        internal var homeId: String = ""
        internal var targetShareId: String? = null
        internal var selected: List<HomePrivacyDevicePermissionEntity> = emptyList()
        internal var callback: IPrivateDeviceDialogListener? = null

        fun setHomeId(homeId: String) = apply { this.homeId = homeId }
        fun setTargetShareId(shareId: String?) = apply { this.targetShareId = shareId }
        fun setSelected(selected: List<HomePrivacyDevicePermissionEntity>) = apply { this.selected = selected }
        fun setCallback(callback: IPrivateDeviceDialogListener) = apply { this.callback = callback }
        fun build(host: Fragment) = PrivateDevicePermissionDialogFragment(host, this)
    }

    /**
     * The preselected list is copied when show runs, so later changes to the list given to
     * setSelected do not reach a dialog that is already showing.
     */
    fun show(manager: FragmentManager) {
        HomePrivacyDevicePermissionManager.showPrivacyDevicePermissionManagerDialog(
            host, manager, builder.homeId, null, null,
            OnPrivacyDeviceSelectedListener { builder.callback?.onSave(ArrayList(it)) },
            HomePrivacyDevicePermissionManagerDialog.TYPE_EDIT_FROM_INVITE,
            ArrayList(builder.selected)
        )
    }

    companion object {
        /**
         * Lets Java callers write PrivateDevicePermissionDialogFragment.builder() without going
         * through Companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
