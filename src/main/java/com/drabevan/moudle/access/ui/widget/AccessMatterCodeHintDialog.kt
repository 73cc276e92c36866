/*
 * Shows a bottom-anchored, full-width hint dialog whose single tv_center button runs an optional
 * callback and then closes the dialog. BaseDialogFragment reads the layout and width from the
 * overrides, while onResume restyles the window each time the dialog comes back to the foreground.
 * Callers set onConfirmListener before calling one of the show overloads, and both overloads add
 * the dialog under a tag built from its class name.
 */
package com.drabevan.moudle.access.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.utils.clickWithFilter

class AccessMatterCodeHintDialog: BaseDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {
    override fun getResLayout(): Int {
        return R.layout.access_matter_code_hint_dialog
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the dim, transparent background and bottom gravity are
        // reapplied after any window reset; writing attributes back at the end makes the edited
        // params take effect.
        dialog?.window?.let { window ->
            val windowParams = window.attributes
            windowParams.dimAmount = 0.5f
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )
            windowParams.gravity = Gravity.BOTTOM
            window.attributes = windowParams
        }
    }

    /**
     * Invoked once per confirm click, before dismiss; when it is null, the click only closes the
     * dialog.
     */
    var onConfirmListener: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_center, TextView::class.java)?.clickWithFilter {
            onConfirmListener?.invoke()
            dismiss()
        }
    }

    fun show(activity: FragmentActivity) {
        val fragmentManager = activity.getSupportFragmentManager();
        show(fragmentManager, AccessMatterCodeHintDialog::class.java.toString())
    }

    /**
     * A smart cast routes a FragmentActivity to the overload above; any other Context is ignored
     * and nothing is shown.
     */
    fun show(context: Context) {
        if (context is FragmentActivity)
            show(context)
    }
}
