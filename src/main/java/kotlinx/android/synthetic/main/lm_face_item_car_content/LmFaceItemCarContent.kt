/*
 * Exposes six views of the car content layout as properties on activities and fragments, with
 * every read going through ViewOwner. Each public getter casts its receiver to ViewOwner and reads
 * the private getter of the same name. That getter hands the receiver, the id from this module's R
 * and the expected class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_face_item_car_content

import android.app.Activity
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R

/**
 * These are private and inline, so they expand into the public getters below and add no ViewOwner
 * properties outside this file.
 */
private inline val ViewOwner.checkbox: CheckBox
    get() = findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

private inline val ViewOwner.fl_icon: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_icon, FrameLayout::class.java)

private inline val ViewOwner.iv_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private inline val ViewOwner.iv_status: ImageView
    get() = findViewByIdCached(this, R.id.iv_status, ImageView::class.java)

private inline val ViewOwner.tv_count: TextView
    get() = findViewByIdCached(this, R.id.tv_count, TextView::class.java)

private inline val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

// Activities and fragments using these accessors are expected to implement the view cache owner.
val Activity.checkbox: CheckBox
    get() = (this as ViewOwner).checkbox

val Activity.fl_icon: FrameLayout
    get() = (this as ViewOwner).fl_icon

val Activity.iv_icon: ImageView
    get() = (this as ViewOwner).iv_icon

val Activity.iv_status: ImageView
    get() = (this as ViewOwner).iv_status

val Activity.tv_count: TextView
    get() = (this as ViewOwner).tv_count

val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title

/**
 * The cast applies to the Fragment object, not its root view, so a fragment that does not
 * implement ViewOwner throws ClassCastException on the first read of any of these.
 */
val Fragment.checkbox: CheckBox
    get() = (this as ViewOwner).checkbox

val Fragment.fl_icon: FrameLayout
    get() = (this as ViewOwner).fl_icon

val Fragment.iv_icon: ImageView
    get() = (this as ViewOwner).iv_icon

val Fragment.iv_status: ImageView
    get() = (this as ViewOwner).iv_status

val Fragment.tv_count: TextView
    get() = (this as ViewOwner).tv_count

val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title
