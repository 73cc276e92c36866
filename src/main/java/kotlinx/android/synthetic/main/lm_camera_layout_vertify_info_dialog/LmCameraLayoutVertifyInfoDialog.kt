/*
 * Exposes the seven views of the vertify info dialog layout, two EditTexts (et_username, et_pwd),
 * four TextViews and a LinearLayout, on an Activity or Fragment. Public getters cast the receiver
 * to ViewOwner and forward to private inline ViewOwner getters, each calling findViewByIdCached
 * with the owner, the R.id constant and the expected class. The private getters share names with
 * the public ones, so the explicit cast is what selects them instead of recursing.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_vertify_info_dialog

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Reads through the ViewOwner cast; an Activity that does not implement ViewOwner makes this and
 * every other getter here throw ClassCastException.
 */
val Activity.et_pwd: EditText
    get() = (this as ViewOwner).et_pwd

val Activity.et_username: EditText
    get() = (this as ViewOwner).et_username

val Activity.layout_dialog_btn: LinearLayout
    get() = (this as ViewOwner).layout_dialog_btn

val Activity.tv_dialog_description: TextView
    get() = (this as ViewOwner).tv_dialog_description

val Activity.tv_dialog_left: TextView
    get() = (this as ViewOwner).tv_dialog_left

val Activity.tv_dialog_right: TextView
    get() = (this as ViewOwner).tv_dialog_right

val Activity.tv_dialog_title: TextView
    get() = (this as ViewOwner).tv_dialog_title

val Fragment.et_pwd: EditText
    get() = (this as ViewOwner).et_pwd

val Fragment.et_username: EditText
    get() = (this as ViewOwner).et_username

val Fragment.layout_dialog_btn: LinearLayout
    get() = (this as ViewOwner).layout_dialog_btn

val Fragment.tv_dialog_description: TextView
    get() = (this as ViewOwner).tv_dialog_description

val Fragment.tv_dialog_left: TextView
    get() = (this as ViewOwner).tv_dialog_left

val Fragment.tv_dialog_right: TextView
    get() = (this as ViewOwner).tv_dialog_right

val Fragment.tv_dialog_title: TextView
    get() = (this as ViewOwner).tv_dialog_title

/**
 * The class argument fixes the returned type; the same pattern repeats for each view below,
 * differing only in the R.id constant and class.
 */
private inline val ViewOwner.et_pwd: EditText
    get() = findViewByIdCached(this, R.id.et_pwd, EditText::class.java)

private inline val ViewOwner.et_username: EditText
    get() = findViewByIdCached(this, R.id.et_username, EditText::class.java)

private inline val ViewOwner.layout_dialog_btn: LinearLayout
    get() = findViewByIdCached(this, R.id.layout_dialog_btn, LinearLayout::class.java)

private inline val ViewOwner.tv_dialog_description: TextView
    get() = findViewByIdCached(this, R.id.tv_dialog_description, TextView::class.java)

private inline val ViewOwner.tv_dialog_left: TextView
    get() = findViewByIdCached(this, R.id.tv_dialog_left, TextView::class.java)

private inline val ViewOwner.tv_dialog_right: TextView
    get() = findViewByIdCached(this, R.id.tv_dialog_right, TextView::class.java)

private inline val ViewOwner.tv_dialog_title: TextView
    get() = findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)
