/*
 * Gives Activity and Fragment code typed access to six ImageButtons of one camera controller
 * layout, looked up by resource id. Every getter passes the id and the expected ImageButton class
 * to findViewByIdCached on a ViewOwner, so the receiver must implement ViewOwner. Each getter is
 * inline, so its lookup is expanded at the call site and runs again on every access; this file
 * stores nothing itself.
 */
@file:JvmName("LmCameraComponentLgCameraControllerKt")

package kotlinx.android.synthetic.main.lm_camera_component_lg_camera_controller

import android.app.Activity
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * These private ViewOwner getters sit apart from the public ones below. A public inline property
 * may not use a private declaration, so the public getters repeat the same lookup instead of
 * calling these.
 */
private inline val ViewOwner.position_btn: ImageButton get() = findViewByIdCached(this, R.id.position_btn, ImageButton::class.java)

private inline val ViewOwner.mode_btn: ImageButton get() = findViewByIdCached(this, R.id.mode_btn, ImageButton::class.java)

private inline val ViewOwner.top_btn: ImageButton get() = findViewByIdCached(this, R.id.top_btn, ImageButton::class.java)

private inline val ViewOwner.left_btn: ImageButton get() = findViewByIdCached(this, R.id.left_btn, ImageButton::class.java)

private inline val ViewOwner.right_btn: ImageButton get() = findViewByIdCached(this, R.id.right_btn, ImageButton::class.java)

private inline val ViewOwner.bottom_btn: ImageButton get() = findViewByIdCached(this, R.id.bottom_btn, ImageButton::class.java)

public inline val Activity.position_btn: ImageButton get() {
    // Kotlin's as cast throws ClassCastException here if the Activity does not implement
    // ViewOwner, so no lookup happens for such a receiver.
    val owner = this as ViewOwner
    // The owner is passed twice, as receiver and as first argument, which matches the private
    // getters' call with this.
    return owner.findViewByIdCached(owner, R.id.position_btn, ImageButton::class.java)
}

public inline val Activity.mode_btn: ImageButton get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.mode_btn, ImageButton::class.java)
}

public inline val Activity.top_btn: ImageButton get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.top_btn, ImageButton::class.java)
}

public inline val Activity.left_btn: ImageButton get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.left_btn, ImageButton::class.java)
}

public inline val Activity.right_btn: ImageButton get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.right_btn, ImageButton::class.java)
}

public inline val Activity.bottom_btn: ImageButton get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.bottom_btn, ImageButton::class.java)
}

public inline val Fragment.position_btn: ImageButton get() {
    // The same rule holds for Fragment: a Fragment that is not a ViewOwner fails at this cast.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.position_btn, ImageButton::class.java)
}

public inline val Fragment.mode_btn: ImageButton get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.mode_btn, ImageButton::class.java)
}

public inline val Fragment.top_btn: ImageButton get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.top_btn, ImageButton::class.java)
}

public inline val Fragment.left_btn: ImageButton get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.left_btn, ImageButton::class.java)
}

public inline val Fragment.right_btn: ImageButton get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.right_btn, ImageButton::class.java)
}

public inline val Fragment.bottom_btn: ImageButton get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.bottom_btn, ImageButton::class.java)
}
