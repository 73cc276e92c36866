/*
 * Six ids from the camera module's R class (two buttons, a container, an image and two text views)
 * map to typed extension properties on Activity and Fragment. Each property delegates to
 * ViewOwner.findViewByIdCached with the receiver, the id and the expected class. The Activity and
 * Fragment versions match each other name for name, so a change to an id or a type belongs in both
 * and in the private ViewOwner set.
 */
package kotlinx.android.synthetic.main.lm_camera_associate_device_guide_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * These private ViewOwner getters are readable only inside this file and call findViewByIdCached
 * without a cast.
 */
private val ViewOwner.btn_cancel: Button
    get() = findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

private val ViewOwner.btn_confirm: Button
    get() = findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

private val ViewOwner.dialog_container: FrameLayout
    get() = findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

private val ViewOwner.iv_position: ImageView
    get() = findViewByIdCached(this, R.id.iv_position, ImageView::class.java)

private val ViewOwner.tv_sub_title: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * This getter throws ClassCastException if the Activity is not a ViewOwner; otherwise it passes
 * the Activity as both the receiver and the first argument of the lookup.
 */
val Activity.btn_cancel: Button
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

val Activity.btn_confirm: Button
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

val Activity.dialog_container: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

val Activity.iv_position: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_position, ImageView::class.java)

val Activity.tv_sub_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

val Activity.tv_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * These getters require the Fragment itself to implement ViewOwner, because the cast is applied to
 * the Fragment and does not fall back to its host Activity.
 */
val Fragment.btn_cancel: Button
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

val Fragment.btn_confirm: Button
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

val Fragment.dialog_container: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

val Fragment.iv_position: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_position, ImageView::class.java)

val Fragment.tv_sub_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

/**
 * Each read repeats the lookup, since an extension property with only a getter cannot hold a
 * backing field.
 */
val Fragment.tv_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
