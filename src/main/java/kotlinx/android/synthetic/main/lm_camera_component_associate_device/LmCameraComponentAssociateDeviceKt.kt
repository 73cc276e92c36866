/*
 * Lets an Activity or a Fragment fetch three widgets of this associate-device component through
 * ViewOwner.findViewByIdCached, passing the receiver as both target and owner. Each public getter
 * first casts its receiver to ViewOwner, so only ViewOwner implementations can call them without a
 * ClassCastException. The private ViewOwner variants skip the cast and are visible only in this
 * file.
 */
@file:JvmName("LmCameraComponentAssociateDeviceKt")

package kotlinx.android.synthetic.main.lm_camera_component_associate_device

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private fun ViewOwner.getContainer(): FrameLayout? {
    return findViewByIdCached(this, R.id.container, FrameLayout::class.java)
}

/**
 * fl_container is read as a ConstraintLayout while container is read as a FrameLayout. If either
 * widget's type changes, the class argument must change here and in both public getters for that
 * id.
 */
private fun ViewOwner.getFl_container(): ConstraintLayout? {
    return findViewByIdCached(this, R.id.fl_container, ConstraintLayout::class.java)
}

private fun ViewOwner.getTv_edit(): TextView? {
    return findViewByIdCached(this, R.id.tv_edit, TextView::class.java)
}

/**
 * The cast runs before any lookup, so a non-ViewOwner Activity fails at this point. A null result
 * can only come from findViewByIdCached.
 */
fun Activity.getContainer(): FrameLayout? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.container, FrameLayout::class.java)
}

fun Activity.getFl_container(): ConstraintLayout? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.fl_container, ConstraintLayout::class.java)
}

fun Activity.getTv_edit(): TextView? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_edit, TextView::class.java)
}

/**
 * These mirror the Activity getters id for id and class for class. Any id added to one set needs a
 * matching getter in the other.
 */
fun Fragment.getContainer(): FrameLayout? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.container, FrameLayout::class.java)
}

fun Fragment.getFl_container(): ConstraintLayout? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.fl_container, ConstraintLayout::class.java)
}

fun Fragment.getTv_edit(): TextView? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_edit, TextView::class.java)
}
