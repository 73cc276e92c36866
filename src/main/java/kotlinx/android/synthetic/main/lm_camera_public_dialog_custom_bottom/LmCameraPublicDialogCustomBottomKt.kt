/*
 * Gives Activity and Fragment receivers typed access to the widgets of the
 * lm_camera_public_dialog_custom_bottom layout. Each public getter casts the receiver to ViewOwner
 * and returns findViewByIdCached(owner, id, class), while the private ViewOwner getters issue the
 * identical call with the owner as receiver. The class argument fixes the return type, so it has
 * to agree with the widget the layout declares under each id.
 */
package kotlinx.android.synthetic.main.lm_camera_public_dialog_custom_bottom

import android.app.Activity
import android.view.ViewStub
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.layout_dialog_btn: LinearLayout
    inline get() = findViewByIdCached(this, R.id.layout_dialog_btn,
            LinearLayout::class.java)

private val ViewOwner.tv_content: TextView
    inline get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private val ViewOwner.tv_dialog_left: TextView
    inline get() = findViewByIdCached(this, R.id.tv_dialog_left, TextView::class.java)

private val ViewOwner.tv_dialog_ok: TextView
    inline get() = findViewByIdCached(this, R.id.tv_dialog_ok, TextView::class.java)

private val ViewOwner.tv_dialog_right: TextView
    inline get() = findViewByIdCached(this, R.id.tv_dialog_right, TextView::class.java)

/**
 * Here tv_title is requested as an EditText, while the secondary confirm dialog layout asks for
 * the same id as a TextView. The class passed must follow the layout actually on screen, since the
 * id alone does not say which.
 */
private val ViewOwner.tv_title: EditText
    inline get() = findViewByIdCached(this, R.id.tv_title, EditText::class.java)

/**
 * Android's ViewStub is a placeholder that replaces itself in its parent with its inflated layout,
 * so this getter returns the stub itself, meant for use before inflate is called.
 */
private val ViewOwner.view_stub_checkbox: ViewStub
    inline get() = findViewByIdCached(this, R.id.view_stub_checkbox,
            ViewStub::class.java)

val Activity.layout_dialog_btn: LinearLayout
inline get() {
    // An Activity that does not implement ViewOwner makes this cast throw ClassCastException, the
    // same precondition every public getter here has.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.layout_dialog_btn,
        LinearLayout::class.java)
}

val Activity.tv_content: TextView
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_content, TextView::class.java)
}

val Activity.tv_dialog_left: TextView
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_dialog_left, TextView::class.java)
}

val Activity.tv_dialog_ok: TextView
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_dialog_ok, TextView::class.java)
}

val Activity.tv_dialog_right: TextView
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_dialog_right, TextView::class.java)
}

val Activity.tv_title: EditText
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title, EditText::class.java)
}

val Activity.view_stub_checkbox: ViewStub
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.view_stub_checkbox, ViewStub::class.java)
}

/**
 * The Fragment getters mirror the Activity ones for all seven ids, including the EditText type of
 * tv_title.
 */
val Fragment.layout_dialog_btn: LinearLayout
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.layout_dialog_btn, LinearLayout::class.java)
}

val Fragment.tv_content: TextView
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_content, TextView::class.java)
}

val Fragment.tv_dialog_left: TextView
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_dialog_left, TextView::class.java)
}

val Fragment.tv_dialog_ok: TextView
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_dialog_ok, TextView::class.java)
}

val Fragment.tv_dialog_right: TextView
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_dialog_right, TextView::class.java)
}

val Fragment.tv_title: EditText
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title, EditText::class.java)
}

val Fragment.view_stub_checkbox: ViewStub
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.view_stub_checkbox, ViewStub::class.java)
}
