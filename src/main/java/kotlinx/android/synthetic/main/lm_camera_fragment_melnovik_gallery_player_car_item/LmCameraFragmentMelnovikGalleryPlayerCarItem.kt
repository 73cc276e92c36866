/*
 * Gives Activity and Fragment receivers the two views of the car item layout by casting the
 * receiver to ViewOwner and calling findViewByIdCached with itself, the id and the class.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_melnovik_gallery_player_car_item

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Private inline versions that call findViewByIdCached directly on a ViewOwner, without a cast.
 */
private inline val ViewOwner.iv_face: ImageView
  get() = this.findViewByIdCached(this, R.id.iv_face, ImageView::class.java)

private inline val ViewOwner.tv_face: TextView
  get() = this.findViewByIdCached(this, R.id.tv_face, TextView::class.java)

/**
 * The as cast throws ClassCastException when the Activity does not implement ViewOwner.
 */
val Activity.iv_face: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_face, ImageView::class.java)

val Activity.tv_face: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_face, TextView::class.java)

val Fragment.iv_face: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_face, ImageView::class.java)

val Fragment.tv_face: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_face, TextView::class.java)
