/*
 * Shows a bottom sheet with three checks, Bluetooth, Wi-Fi and network, each drawn as set or not
 * set. onViewCreated paints the current state through checkPermission and wires the Bluetooth and
 * Wi-Fi rows to a two-step request: location permission first, then the row's own permission. Each
 * allow or deny result calls checkPermission again, so the labels follow the latest grants while
 * the dialog is open. needShowDialog lets callers skip the dialog when both permission lists
 * already pass.
 */
package com.drabevan.moudle.access.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.external.utils.isNetworkAvailable
import com.drabevan.external.utils.isTablet
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.requestLocationPermission
import com.drabevan.module.permission.requestPermission
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.utils.clickWithFilter
import org.jetbrains.anko.textColor

class AccessPermissionTipDialog : BaseDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    companion object {
        /**
         * Returns true when isGranted fails for either list; these are the same two lists that
         * checkPermission shows as the Bluetooth and Wi-Fi rows.
         */
        fun needShowDialog(context: Context): Boolean {
            return !context.isGranted(PermissionUtils.PERMISSIONS_BLE_GROUP + PermissionUtils.PERMISSIONS_GPS_GROUP)
                    || !context.isGranted(PermissionUtils.PERMISSIONS_GPS_GROUP + "android.permission.WIFI_SERVICE")
        }
    }

    override fun getResLayout(): Int = R.layout.access_dialog_permission_tip

    /**
     * On tablets the width is 30% of the screen width, so 1200 px gives 360 px; phones use the
     * full width.
     */
    override fun getWidth(): Int = if (isTablet()) (getScreenWidth() * 0.3).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
    override fun getGravity(): Int = Gravity.BOTTOM
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPermission()

        // Closes the dialog without requesting or changing any permission.
        findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_bottom, RxTextView::class.java)?.clickWithFilter {
            dismiss()
        }

        findViewByIdCached(this as AndroidExtensionsBase, R.id.v_ble_click, View::class.java)?.clickWithFilter {
            // The Bluetooth request only runs after location is granted; a denied location request
            // still refreshes the labels, while onForbid leaves them as they were.
            context?.requestLocationPermission(onGranted = {
                context?.requestPermission(*PermissionUtils.PERMISSIONS_BLE_GROUP, onAllow = {
                    checkPermission()
                }, onDeny = {
                    checkPermission()
                }, onForbid = {})
            }, onDenied = {
                checkPermission()
            })
        }
        // Follows the same flow as the Bluetooth row, but the second step asks for the Wi-Fi
        // permission string.
        findViewByIdCached(this as AndroidExtensionsBase, R.id.v_wifi_click, View::class.java)?.clickWithFilter {
            context?.requestLocationPermission(onGranted = {
                context?.requestPermission("android.permission.WIFI_SERVICE", onAllow = {
                    checkPermission()
                }, onDeny = {
                    checkPermission()
                }, onForbid = {})
            }, onDenied = {
                checkPermission()
            })
        }

    }

    /**
     * requireActivity throws if the fragment is detached, so this must only run while attached, as
     * it does in onViewCreated and in the request callbacks.
     */
    private fun checkPermission() {
        val ble = requireActivity().isGranted(PermissionUtils.PERMISSIONS_BLE_GROUP + PermissionUtils.PERMISSIONS_GPS_GROUP)
        val wifi = requireActivity().isGranted(PermissionUtils.PERMISSIONS_GPS_GROUP + "android.permission.WIFI_SERVICE")
        setPhoneState(findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_ble_state, TextView::class.java), ble)
        setPhoneState(findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_wifi_state, TextView::class.java), wifi)
        // The network row has no click handler; it shows connectivity only as of the moments this
        // method runs.
        setPhoneState(findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_network_state, TextView::class.java), if (app.isNetworkAvailable()) true else false)
    }

    /**
     * If the TextView is null, every call here does nothing because of the safe calls.
     */
    private fun setPhoneState(textView: TextView?, isSet: Boolean) {
        if (isSet) {
            textView?.text = app.getString(R.string.access_mp_permit_state_set)
            textView?.textColor = Color.parseColor("#32C25D")
            textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.access_success,
                0,
                0,
                0
            )
            // Tints the success icon to match the set text color.
            textView?.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor("#32C25D")))
        } else {
            textView?.text = app.getString(R.string.access_mp_permit_state_not_set)
            textView?.textColor = Color.parseColor("#FF4036")
            textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.access_ic_warning,
                0,
                0,
                0
            )
            // Clears the tint so the warning icon keeps its own colors instead of the tint left
            // over from an earlier set state.
            textView?.setCompoundDrawableTintList(null)
        }
    }

    fun show(activity: FragmentActivity) {
        val fragmentManager = activity.getSupportFragmentManager();
        show(fragmentManager, AccessPermissionTipDialog::class.java.toString())
    }
}
