/*
 * A single-button tip dialog. Callers set title, content and center text, and optionally a click
 * listener, before showing it. onViewCreated copies the texts into the views. The center button
 * calls the listener if one is set and dismisses the dialog only when none is.
 */
package com.drabevan.moudle.access.ui.widget

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.moudle.access.R

class Tips2Dialog : BaseDialogFragment(), AndroidExtensions {
    /**
     * These texts are read only in onViewCreated, so changing them after the view exists does not
     * update the dialog.
     */
    var title: String = ""
    var content: String = ""
    var center: String = ""
    private var centerListener: DialogInterface.OnDismissListener? = null
    private val androidExtensionsImpl = AndroidExtensionsImpl()
    fun show(activity: FragmentActivity) {
        show(activity.supportFragmentManager,Tips2Dialog::class.java.toString())
    }
    fun show(context: Context) {
        if(context is FragmentActivity){
            // context is smart-cast here, so this calls the FragmentActivity overload. Any other
            // Context is ignored and nothing is shown.
            show(context)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the listener on dismiss stops the fragment from holding on to the caller's
        // listener.
        centerListener = null
    }
    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }

    override fun getResLayout(): Int {
        return R.layout.access_tips_dialog
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
         findViewByIdCached(this, R.id.tv_title, TextView::class.java)?.text = title
         findViewByIdCached(this, R.id.tv_content, TextView::class.java)?.text = content
         findViewByIdCached(this, R.id.tv_center, TextView::class.java)?.text = center
        findViewByIdCached(this, R.id.tv_center, TextView::class.java)?.setOnClickListener(View.OnClickListener {
            // When a listener is set, the safe call yields Unit, so dismiss() is skipped and the
            // listener must close the dialog itself.
            centerListener?.onDismiss(getDialog())?:dismiss()
        })

    }

    /**
     * Calling this with no argument clears any listener set before.
     */
    fun setClickListener(centerListener: DialogInterface.OnDismissListener? = null) {
        this.centerListener = centerListener
    }

}
