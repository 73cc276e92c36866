package com.drabevan.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A dialog shell that shows on an activity or fragment, optionally hosting a content fragment at
 * a given size, and reports its dialog's events.
 */
interface DialogFragmentInterface {

    fun getWidth(context: Context): Int

    fun getHeight(context: Context): Int

    fun show(activity: FragmentActivity)

    fun show(activity: FragmentActivity, fragment: Fragment, widthPx: Int, heightPx: Int)

    fun show(parentFragment: Fragment, fragment: Fragment, widthPx: Int, heightPx: Int)

    fun dialog(): Dialog?

    fun isCanceledOnTouchOutsided(): Boolean

    fun setCanceledOnTouchOutsided(isCanceledOnTouchOutsided: Boolean)

    fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener)

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener)

    fun setOnShowListener(onShowListener: DialogInterface.OnShowListener)
}
