/*
 * Mirrors the plain empty link-event getters for a second layout, where the add-event button is a
 * ShapeButton rather than a Button. The Activity and Fragment getters cast to ViewOwner and read
 * private properties that call findViewByIdCached.
 */
@file:JvmName("LmCameraActivityLinkEventEmptyForHasPayKt")

package kotlinx.android.synthetic.main.lm_camera_activity_link_event_empty_for_has_pay

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hjq.shape.view.ShapeButton
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The class argument is ShapeButton, so callers get that type directly without a cast from Button.
 */
private val ViewOwner.btn_add_event: ShapeButton
	get() = findViewByIdCached(this, R.id.btn_add_event, ShapeButton::class.java)

private val ViewOwner.iv_empty_data: ImageView
	get() = findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)

private val ViewOwner.tv_empty_hit: TextView
	get() = findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java)

val Activity.btn_add_event: ShapeButton
	get() {
		val viewOwner = this as ViewOwner
		return viewOwner.btn_add_event
	}

val Activity.iv_empty_data: ImageView
	get() {
		val viewOwner = this as ViewOwner
		return viewOwner.iv_empty_data
	}

val Activity.tv_empty_hit: TextView
	get() {
		val viewOwner = this as ViewOwner
		return viewOwner.tv_empty_hit
	}

/**
 * As with the Activity getters, a Fragment that is not a ViewOwner makes the as-cast throw
 * ClassCastException.
 */
val Fragment.btn_add_event: ShapeButton
	get() {
		val viewOwner = this as ViewOwner
		return viewOwner.btn_add_event
	}

val Fragment.iv_empty_data: ImageView
	get() {
		val viewOwner = this as ViewOwner
		return viewOwner.iv_empty_data
	}

val Fragment.tv_empty_hit: TextView
	get() {
		val viewOwner = this as ViewOwner
		return viewOwner.tv_empty_hit
	}
