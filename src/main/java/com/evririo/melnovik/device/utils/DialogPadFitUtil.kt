/*
 * Shows dialogs through DialogUtils so they fit pad screens. A plain Dialog is shown against a
 * given fragment or against the top fragment of an activity. A DialogFragment is placed at the
 * bottom with an optional vertical offset.
 */
package com.evririo.melnovik.device.utils

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.drabevan.external.utils.DialogUtils
import me.yokeyword.fragmentation.SupportHelper

class DialogPadFitUtil {

    companion object {

        /**
         * 直接在Dialog使用，例如AlertDialog
         */
        fun adapteDialog(context: Context, dialog: Dialog) {
            // The dialog is shown only for a FragmentActivity that has a top fragment; any other
            // context, or an activity without one, leaves the dialog unshown.
            if (context is FragmentActivity) {
                (context as? FragmentActivity)?.takeIf {
                    SupportHelper.getTopFragment(it.supportFragmentManager) != null
                }?.let {
                    DialogUtils.INSTANCE.showDialog(
                        dialog,
                        SupportHelper.getTopFragment(it.supportFragmentManager) as Fragment, true, 5
                    )
                }
            }
        }


        fun adapteDialog(fragment: Fragment, dialog: Dialog) {
            DialogUtils.INSTANCE.showDialog(dialog, fragment, true, 5)
        }

        fun adapterFragment(dialogFragment: DialogFragment, fragment: Fragment, yOffset: Int = 0) {
            DialogUtils.INSTANCE.compatPadDialog(
                dialogFragment, fragment, DialogUtils.CompatDialogBuilder()
                    .gravity(Gravity.BOTTOM)
                    .yOffset(yOffset)
            )
        }

    }

}
