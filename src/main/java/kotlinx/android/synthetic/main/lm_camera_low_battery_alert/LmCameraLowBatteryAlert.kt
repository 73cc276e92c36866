/*
 * Gives Activity and Fragment typed access to the three widgets of the low-battery alert layout.
 * The public getters cast the receiver to ViewOwner and forward to private ViewOwner extensions of
 * the same name, which call findViewByIdCached with the owner, the id and the expected Class.
 */
package kotlinx.android.synthetic.main.lm_camera_low_battery_alert

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.iv_alert_image: ImageView
  get() = this.findViewByIdCached(this, R.id.iv_alert_image, ImageView::class.java)

private val ViewOwner.tv_alert_content: TextView
  get() = this.findViewByIdCached(this, R.id.tv_alert_content, TextView::class.java)

private val ViewOwner.btn_confirm: Button
  get() = this.findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner; each Fragment
 * getter below fails the same way.
 */
val Activity.iv_alert_image: ImageView get() = (this as ViewOwner).iv_alert_image

val Activity.tv_alert_content: TextView get() = (this as ViewOwner).tv_alert_content

val Activity.btn_confirm: Button get() = (this as ViewOwner).btn_confirm

val Fragment.iv_alert_image: ImageView get() = (this as ViewOwner).iv_alert_image

val Fragment.tv_alert_content: TextView get() = (this as ViewOwner).tv_alert_content

val Fragment.btn_confirm: Button get() = (this as ViewOwner).btn_confirm
