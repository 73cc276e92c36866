/*
 * Gives any View typed properties for the edit-confirm dialog's field and labels. Each read calls
 * ViewFinder.find on that View with the view's id and class.
 */
package kotlinx.android.synthetic.main.lm_camera_edit_confirm_dialog_layout.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.ClearableEditText
import com.drabevan.module.camera.R

public val View.et_content: ClearableEditText
        get() = ViewFinder.find(this, R.id.et_content, ClearableEditText::class.java)

/**
 * This has the same name as tv_cancel in the download action popup's view package, so callers
 * choose one by import.
 */
public val View.tv_cancel: TextView
        get() = ViewFinder.find(this, R.id.tv_cancel, TextView::class.java)

public val View.tv_confirm: TextView
        get() = ViewFinder.find(this, R.id.tv_confirm, TextView::class.java)

public val View.tv_content: TextView
        get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)

public val View.tv_sub_content: TextView
        get() = ViewFinder.find(this, R.id.tv_sub_content, TextView::class.java)
