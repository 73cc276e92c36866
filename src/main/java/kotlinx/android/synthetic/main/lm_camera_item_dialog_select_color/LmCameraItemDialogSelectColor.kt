/*
 * Looks up the background, dot and icon image views of the lm_camera_item_dialog_select_color
 * layout from an Activity or Fragment. Each property casts its receiver to ViewOwner and calls
 * findViewByIdCached with the matching R.id and ImageView::class.java.
 */
package kotlinx.android.synthetic.main.lm_camera_item_dialog_select_color

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

val Activity.iv_background: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_background, ImageView::class.java)

val Activity.iv_dot: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_dot, ImageView::class.java)

/**
 * Here iv_icon is declared as ImageView, but the gallery-manage package declares an iv_icon of
 * type RoundImageView, so the package a caller imports decides the type it gets.
 */
val Activity.iv_icon: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

val Fragment.iv_background: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_background, ImageView::class.java)

val Fragment.iv_dot: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_dot, ImageView::class.java)

val Fragment.iv_icon: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

/**
 * These are private to this file and need no cast.
 */
private val ViewOwner.iv_background: ImageView
	get() = findViewByIdCached(this, R.id.iv_background, ImageView::class.java)

private val ViewOwner.iv_dot: ImageView
	get() = findViewByIdCached(this, R.id.iv_dot, ImageView::class.java)

private val ViewOwner.iv_icon: ImageView
	get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)
