/*
 * Gives Activity and Fragment receivers typed access to the step screen's views through ViewOwner.
 * Each public property casts its receiver to ViewOwner and reads the private inline property of
 * the same name. That private property passes the owner, the view id and the expected class to
 * findViewByIdCached. The receiver must implement ViewOwner; otherwise the cast throws
 * ClassCastException on the first read.
 */
package kotlinx.android.synthetic.main.access_matter_step_fragment

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.widget.StepView

/**
 * These are private and inline, so each lookup is expanded into the public wrappers below. The
 * Activity and Fragment properties of the same names reach these only because the receiver is cast
 * to ViewOwner first.
 */
private inline val ViewOwner.include_btn_layout: View
	get() = findViewByIdCached(this, R.id.include_btn_layout, View::class.java)
private inline val ViewOwner.iv_left_status: ImageView
	get() = findViewByIdCached(this, R.id.iv_left_status, ImageView::class.java)
private inline val ViewOwner.iv_tips: ImageView
	get() = findViewByIdCached(this, R.id.iv_tips, ImageView::class.java)
private inline val ViewOwner.layout_state: LinearLayout
	get() = findViewByIdCached(this, R.id.layout_state, LinearLayout::class.java)
private inline val ViewOwner.sv_steps: StepView
	get() = findViewByIdCached(this, R.id.sv_steps, StepView::class.java)
private inline val ViewOwner.tv_hint: TextView
	get() = findViewByIdCached(this, R.id.tv_hint, TextView::class.java)
private inline val ViewOwner.tv_main_info: TextView
	get() = findViewByIdCached(this, R.id.tv_main_info, TextView::class.java)
private inline val ViewOwner.tv_main_more: TextView
	get() = findViewByIdCached(this, R.id.tv_main_more, TextView::class.java)
private inline val ViewOwner.tv_main_title: TextView
	get() = findViewByIdCached(this, R.id.tv_main_title, TextView::class.java)

/**
 * The as cast throws ClassCastException for an Activity that is not a ViewOwner rather than
 * returning null.
 */
public val Activity.include_btn_layout: View
	get() = (this as ViewOwner).include_btn_layout
public val Activity.iv_left_status: ImageView
	get() = (this as ViewOwner).iv_left_status
public val Activity.iv_tips: ImageView
	get() = (this as ViewOwner).iv_tips
public val Activity.layout_state: LinearLayout
	get() = (this as ViewOwner).layout_state
public val Activity.sv_steps: StepView
	get() = (this as ViewOwner).sv_steps
public val Activity.tv_hint: TextView
	get() = (this as ViewOwner).tv_hint
public val Activity.tv_main_info: TextView
	get() = (this as ViewOwner).tv_main_info
public val Activity.tv_main_more: TextView
	get() = (this as ViewOwner).tv_main_more
public val Activity.tv_main_title: TextView
	get() = (this as ViewOwner).tv_main_title
/**
 * The same rule holds for fragments: the Fragment itself must be the ViewOwner, not its host
 * Activity.
 */
public val Fragment.include_btn_layout: View
	get() = (this as ViewOwner).include_btn_layout
public val Fragment.iv_left_status: ImageView
	get() = (this as ViewOwner).iv_left_status
public val Fragment.iv_tips: ImageView
	get() = (this as ViewOwner).iv_tips
public val Fragment.layout_state: LinearLayout
	get() = (this as ViewOwner).layout_state
public val Fragment.sv_steps: StepView
	get() = (this as ViewOwner).sv_steps
public val Fragment.tv_hint: TextView
	get() = (this as ViewOwner).tv_hint
public val Fragment.tv_main_info: TextView
	get() = (this as ViewOwner).tv_main_info
public val Fragment.tv_main_more: TextView
	get() = (this as ViewOwner).tv_main_more
public val Fragment.tv_main_title: TextView
	get() = (this as ViewOwner).tv_main_title
