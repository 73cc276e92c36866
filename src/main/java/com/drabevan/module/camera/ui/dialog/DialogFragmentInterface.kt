package com.drabevan.module.camera.ui.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The camera pages' dialog shells (BaseDialogFragment, BaseBottomSheetDialog): shown on an
 * activity, alone or hosting a content fragment at a given size, with their size, outside-touch
 * and dismiss settings.
 */
interface DialogFragmentInterface {

    fun show(activity: FragmentActivity)

    fun show(activity: FragmentActivity, contentFragment: Fragment, width: Int, height: Int)

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener)

    fun getWidth(context: Context): Int

    fun getHeight(context: Context): Int

    fun setCanceledOnTouchOutside(isCanceledOnTouchOutside: Boolean)

    fun isCanceledOnTouchOutside(): Boolean
}
