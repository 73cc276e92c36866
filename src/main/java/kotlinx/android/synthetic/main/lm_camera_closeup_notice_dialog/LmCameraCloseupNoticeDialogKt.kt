/*
 * Lets an Activity or a Fragment fetch the notice dialog's widgets by id through the ViewOwner
 * interface and its findViewByIdCached method. That method takes an owner, an R.id constant and
 * the expected class. Each public getter casts its receiver to ViewOwner, then passes that same
 * object both as the call receiver and as the owner argument. The Activity set and the Fragment
 * set mirror each other id for id. The private ViewOwner extensions at the top make the same call
 * directly on a ViewOwner and are visible only inside this file.
 */
@file:JvmName("LmCameraCloseupNoticeDialogKt")

package kotlinx.android.synthetic.main.lm_camera_closeup_notice_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The receiver here is already a ViewOwner, so these private variants need no cast. They pass this
 * as the owner argument.
 */
private fun ViewOwner.getBtn_bottom(): Button? {
    return findViewByIdCached(this, R.id.btn_bottom, Button::class.java)
}

private fun ViewOwner.getDialog_container(): FrameLayout? {
    return findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)
}

private fun ViewOwner.getIvBack(): ImageView? {
    return findViewByIdCached(this, R.id.ivBack, ImageView::class.java)
}

private fun ViewOwner.getTvKnow(): TextView? {
    return findViewByIdCached(this, R.id.tvKnow, TextView::class.java)
}

private fun ViewOwner.getTvNotice(): TextView? {
    return findViewByIdCached(this, R.id.tvNotice, TextView::class.java)
}

private fun ViewOwner.getTvTitle(): TextView? {
    return findViewByIdCached(this, R.id.tvTitle, TextView::class.java)
}

private fun ViewOwner.getView(): ImageView? {
    return findViewByIdCached(this, R.id.view, ImageView::class.java)
}

/**
 * The cast uses plain as, so an Activity that does not implement ViewOwner throws
 * ClassCastException here instead of returning null. A null result can only come from
 * findViewByIdCached itself.
 */
fun Activity.getBtn_bottom(): Button? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.btn_bottom, Button::class.java)
}

fun Activity.getDialog_container(): FrameLayout? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.dialog_container, FrameLayout::class.java)
}

fun Activity.getIvBack(): ImageView? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ivBack, ImageView::class.java)
}

fun Activity.getTvKnow(): TextView? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvKnow, TextView::class.java)
}

fun Activity.getTvNotice(): TextView? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvNotice, TextView::class.java)
}

fun Activity.getTvTitle(): TextView? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvTitle, TextView::class.java)
}

/**
 * The id named view is read as an ImageView, so a change to that widget's type in the layout must
 * also change this class argument.
 */
fun Activity.getView(): ImageView? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.view, ImageView::class.java)
}

/**
 * The Fragment getters follow the same cast rule: a Fragment that does not implement ViewOwner
 * makes each of them throw ClassCastException.
 */
fun Fragment.getBtn_bottom(): Button? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.btn_bottom, Button::class.java)
}

fun Fragment.getDialog_container(): FrameLayout? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.dialog_container, FrameLayout::class.java)
}

fun Fragment.getIvBack(): ImageView? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ivBack, ImageView::class.java)
}

fun Fragment.getTvKnow(): TextView? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvKnow, TextView::class.java)
}

fun Fragment.getTvNotice(): TextView? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvNotice, TextView::class.java)
}

fun Fragment.getTvTitle(): TextView? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvTitle, TextView::class.java)
}

fun Fragment.getView(): ImageView? {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.view, ImageView::class.java)
}
