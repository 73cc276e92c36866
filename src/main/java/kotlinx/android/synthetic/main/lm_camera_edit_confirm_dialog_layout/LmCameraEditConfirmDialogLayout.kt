/*
 * Lets an Activity or Fragment reach the edit-confirm dialog's input field and labels by property
 * name. Each public getter casts its receiver to ViewOwner and reads the private ViewOwner
 * property of the same name. That property calls findViewByIdCached with the ViewOwner, the view's
 * id and its expected class, such as ClearableEditText for et_content.
 */
package kotlinx.android.synthetic.main.lm_camera_edit_confirm_dialog_layout

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.ClearableEditText
import com.drabevan.module.camera.R

/**
 * This throws ClassCastException for an Activity that is not a ViewOwner. The cast also keeps
 * et_content from resolving back to this getter.
 */
public val Activity.et_content: ClearableEditText
    get() = (this as ViewOwner).et_content

public val Activity.tv_cancel: TextView
    get() = (this as ViewOwner).tv_cancel

public val Activity.tv_confirm: TextView
    get() = (this as ViewOwner).tv_confirm

public val Activity.tv_content: TextView
    get() = (this as ViewOwner).tv_content

public val Activity.tv_sub_content: TextView
    get() = (this as ViewOwner).tv_sub_content

/**
 * Private inline helper: only the getters in this file can see it, and its lookup call is expanded
 * where they use it.
 */
private inline val ViewOwner.et_content: ClearableEditText
        get() = findViewByIdCached(this, R.id.et_content, ClearableEditText::class.java)

private inline val ViewOwner.tv_cancel: TextView
        get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private inline val ViewOwner.tv_confirm: TextView
        get() = findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

private inline val ViewOwner.tv_content: TextView
        get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private inline val ViewOwner.tv_sub_content: TextView
        get() = findViewByIdCached(this, R.id.tv_sub_content, TextView::class.java)

public val Fragment.et_content: ClearableEditText
    get() = (this as ViewOwner).et_content

public val Fragment.tv_cancel: TextView
    get() = (this as ViewOwner).tv_cancel

public val Fragment.tv_confirm: TextView
    get() = (this as ViewOwner).tv_confirm

public val Fragment.tv_content: TextView
    get() = (this as ViewOwner).tv_content

public val Fragment.tv_sub_content: TextView
    get() = (this as ViewOwner).tv_sub_content
