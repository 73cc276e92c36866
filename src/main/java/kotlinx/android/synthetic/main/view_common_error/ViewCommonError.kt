package kotlinx.android.synthetic.main.view_common_error

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.cytavel.kace.ViewOwner
import com.drabevan.melnovik.assistant.R

/**
 * Allows access to synthetic properties for android views with ids found in the layout files:
 * 	- view_common_error.xml
 */

val Activity.btn_action: MaterialButton
	get() {
		// A host that does not implement a throws ClassCastException here on first access.
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.btn_action, MaterialButton::class.java)
	}

val Fragment.btn_action: MaterialButton
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.btn_action, MaterialButton::class.java)
	}

val Activity.iv_back: ImageView
	get() {
		val owner = this as ViewOwner
		// This id comes from com.drabevan.arn.R, not from this module's R. The view in
		// view_common_error.xml must carry that module's iv_back id for the lookup to match.
		return owner.findViewByIdCached(owner, com.drabevan.arn.R.id.iv_back, ImageView::class.java)
	}

val Fragment.iv_back: ImageView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, com.drabevan.arn.R.id.iv_back, ImageView::class.java)
	}

val Activity.iv_err_img: ImageView
	get() {
		val owner = this as ViewOwner
		// iv_err_img is likewise resolved through com.drabevan.rm.ui.R, so renaming or removing the id
		// in that module breaks both accessors and the private one at compile time.
		return owner.findViewByIdCached(owner, com.drabevan.rm.ui.R.id.iv_err_img, ImageView::class.java)
	}

val Fragment.iv_err_img: ImageView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, com.drabevan.rm.ui.R.id.iv_err_img, ImageView::class.java)
	}

val Activity.tv_main: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_main, TextView::class.java)
	}

val Fragment.tv_main: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_main, TextView::class.java)
	}

val Activity.tv_sub: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_sub, TextView::class.java)
	}

val Fragment.tv_sub: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_sub, TextView::class.java)
	}

private val ViewOwner.btn_action: MaterialButton
	get() = findViewByIdCached(this, R.id.btn_action, MaterialButton::class.java)

private val ViewOwner.iv_back: ImageView
	get() = findViewByIdCached(this, com.drabevan.arn.R.id.iv_back, ImageView::class.java)

private val ViewOwner.iv_err_img: ImageView
	get() = findViewByIdCached(this, com.drabevan.rm.ui.R.id.iv_err_img, ImageView::class.java)

private val ViewOwner.tv_main: TextView
	get() = findViewByIdCached(this, R.id.tv_main, TextView::class.java)

private val ViewOwner.tv_sub: TextView
	get() = findViewByIdCached(this, R.id.tv_sub, TextView::class.java)
