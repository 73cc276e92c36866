/*
 * Gives activities and fragments typed access to the eight views of the pet countdown layout by
 * resource id. Each public getter casts its receiver to ViewOwner and passes that owner, the id
 * and the expected view class to findViewByIdCached, so the host Activity or Fragment must
 * implement ViewOwner for any of them to work. Nothing is stored in this file, and each read makes
 * the call again. The JvmName annotation fixes the JVM class name that Java callers see for these
 * top-level properties.
 */
@file:JvmName("LayoutBgIconCountdownControlForPetKt")

package kotlinx.android.synthetic.main.layout_bg_icon_countdown_control_for_pet

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * These private ViewOwner getters use the same ids and classes as the public Activity and Fragment
 * ones below, but because they are private they can be read only from inside this file.
 */
private val ViewOwner.cl_container: ConstraintLayout
get() = findViewByIdCached(this, R.id.cl_container, ConstraintLayout::class.java)

private val ViewOwner.iv_device_view: ImageView
get() = findViewByIdCached(this, R.id.iv_device_view, ImageView::class.java)

private val ViewOwner.iv_icon: ImageView
get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private val ViewOwner.tv_countdown: TextView
get() = findViewByIdCached(this, R.id.tv_countdown, TextView::class.java)

private val ViewOwner.tv_desc: TextView
get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

private val ViewOwner.tv_status: TextView
get() = findViewByIdCached(this, R.id.tv_status, TextView::class.java)

private val ViewOwner.tv_temp: TextView
get() = findViewByIdCached(this, R.id.tv_temp, TextView::class.java)

private val ViewOwner.tv_unit: TextView
get() = findViewByIdCached(this, R.id.tv_unit, TextView::class.java)

/**
 * The as cast throws ClassCastException on the first read when the Activity does not implement
 * ViewOwner, so the mismatch shows up at run time and not at compile time.
 */
val Activity.cl_container: ConstraintLayout
get() {
    // The owner is both the receiver of the call and its first argument, so the lookup is made
    // against the same object that was cast.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.cl_container, ConstraintLayout::class.java)
}

val Activity.iv_device_view: ImageView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_device_view, ImageView::class.java)
}

val Activity.iv_icon: ImageView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_icon, ImageView::class.java)
}

val Activity.tv_countdown: TextView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_countdown, TextView::class.java)
}

val Activity.tv_desc: TextView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_desc, TextView::class.java)
}

val Activity.tv_status: TextView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_status, TextView::class.java)
}

val Activity.tv_temp: TextView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_temp, TextView::class.java)
}

val Activity.tv_unit: TextView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_unit, TextView::class.java)
}

/**
 * The Fragment getters repeat the Activity ones with the same id and class for each name. If a
 * view's id or type changes in the layout, update this set, the Activity set and the private
 * ViewOwner set together.
 */
val Fragment.cl_container: ConstraintLayout
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.cl_container, ConstraintLayout::class.java)
}

val Fragment.iv_device_view: ImageView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_device_view, ImageView::class.java)
}

val Fragment.iv_icon: ImageView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_icon, ImageView::class.java)
}

val Fragment.tv_countdown: TextView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_countdown, TextView::class.java)
}

val Fragment.tv_desc: TextView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_desc, TextView::class.java)
}

val Fragment.tv_status: TextView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_status, TextView::class.java)
}

val Fragment.tv_temp: TextView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_temp, TextView::class.java)
}

val Fragment.tv_unit: TextView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_unit, TextView::class.java)
}
