/*
 * Exposes the three views of a camera mode item layout, a Button, an ImageView and a LinearLayout,
 * as typed accessors on ViewOwner, Activity and Fragment. Every accessor hands the owner, an R.id
 * constant and the class literal of its declared type to findViewByIdCached. Nothing is stored
 * here, so each read repeats that call. The Activity and Fragment forms compile for any activity
 * or fragment, but they work only when the object also implements ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_camera_mode_item_layout

import com.cytavel.kace.ViewOwner

/**
 * This is private, so only code in this file can call it. The receiver is already a ViewOwner, so
 * no cast is needed, and it is passed both as the call receiver and as the first argument.
 */
private val ViewOwner.btn_mode: android.widget.Button
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.btn_mode, android.widget.Button::class.java)

private val ViewOwner.iv_label: android.widget.ImageView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_label,
      android.widget.ImageView::class.java)

private val ViewOwner.portrait_bottom_layout_controller: android.widget.LinearLayout
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.portrait_bottom_layout_controller,
      android.widget.LinearLayout::class.java)

/**
 * The unchecked cast throws ClassCastException on an Activity that does not implement ViewOwner,
 * before any lookup is attempted.
 */
val android.app.Activity.btn_mode: android.widget.Button
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.btn_mode, android.widget.Button::class.java)
  }

val android.app.Activity.iv_label: android.widget.ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.iv_label, android.widget.ImageView::class.java)
  }

val android.app.Activity.portrait_bottom_layout_controller: android.widget.LinearLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.portrait_bottom_layout_controller,
        android.widget.LinearLayout::class.java)
  }

val androidx.fragment.app.Fragment.btn_mode: android.widget.Button
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.btn_mode, android.widget.Button::class.java)
  }

val androidx.fragment.app.Fragment.iv_label: android.widget.ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.iv_label, android.widget.ImageView::class.java)
  }

val androidx.fragment.app.Fragment.portrait_bottom_layout_controller: android.widget.LinearLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.portrait_bottom_layout_controller,
        android.widget.LinearLayout::class.java)
  }
