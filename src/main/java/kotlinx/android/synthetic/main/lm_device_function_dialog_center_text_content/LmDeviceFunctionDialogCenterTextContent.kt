/*
 * Resolves the center-text dialog's child views for an Activity or Fragment by passing the owner,
 * an R.id value and the expected class to findViewByIdCached. The public properties first cast the
 * receiver to ViewOwner, so any Activity or Fragment that reads them must implement that
 * interface. The private ViewOwner properties make the same call without a cast. All three groups
 * cover the same six ids.
 */
package kotlinx.android.synthetic.main.lm_device_function_dialog_center_text_content

import android.app.Activity
import android.widget.Space
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.device.function.R

/**
 * Private ViewOwner form: the receiver already is the owner, so it serves both as implicit
 * receiver and as first argument.
 */
private val ViewOwner.space_between_btn: Space
	get() = findViewByIdCached(this, R.id.space_between_btn, Space::class.java)

private val ViewOwner.tv_cancel: TextView
	get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private val ViewOwner.tv_confirm: TextView
	get() = findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

private val ViewOwner.tv_content: TextView
	get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private val ViewOwner.tv_desc: TextView
	get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

private val ViewOwner.tv_title: TextView
	get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Activity form: the as-cast throws ClassCastException on read if this Activity does not implement
 * ViewOwner.
 */
public val Activity.space_between_btn: Space
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_between_btn, Space::class.java)

public val Activity.tv_cancel: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

public val Activity.tv_confirm: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

public val Activity.tv_content: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

public val Activity.tv_desc: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

public val Activity.tv_title: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Fragment form, with the same cast requirement as the Activity properties; the Fragment itself is
 * passed as the first argument.
 */
public val Fragment.space_between_btn: Space
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_between_btn, Space::class.java)

public val Fragment.tv_cancel: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

public val Fragment.tv_confirm: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

public val Fragment.tv_content: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

public val Fragment.tv_desc: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

public val Fragment.tv_title: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
