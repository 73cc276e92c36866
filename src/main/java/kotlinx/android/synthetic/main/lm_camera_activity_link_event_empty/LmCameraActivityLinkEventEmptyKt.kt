/*
 * Exposes three views of the empty link-event layout on Activity and Fragment receivers. Each
 * public getter casts its receiver to ViewOwner and reads a private ViewOwner property, and that
 * property calls findViewByIdCached with the id and class.
 */
@file:JvmName("LmCameraActivityLinkEventEmptyKt")

package kotlinx.android.synthetic.main.lm_camera_activity_link_event_empty

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * These ViewOwner properties are private, so only the Activity and Fragment getters below reach
 * these lookups.
 */
private val ViewOwner.btn_add_event: Button
	get() = findViewByIdCached(this, R.id.btn_add_event, Button::class.java)

private val ViewOwner.iv_empty_data: ImageView
	get() = findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)

private val ViewOwner.tv_empty_hit: TextView
	get() = findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java)

/**
 * The unchecked as-cast throws ClassCastException when the Activity does not implement ViewOwner.
 */
val Activity.btn_add_event: Button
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

val Fragment.btn_add_event: Button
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
