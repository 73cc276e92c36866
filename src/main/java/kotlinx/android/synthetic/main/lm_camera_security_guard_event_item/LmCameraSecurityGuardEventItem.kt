/*
 * Exposes each view id of the lm_camera_security_guard_event_item layout as a typed extension
 * property on Activity and Fragment, plus a file-private variant on ViewOwner. Every getter is
 * inline, so each read expands at the call site into a findViewByIdCached call that passes the
 * receiver, the R.id constant and the expected Java class. The Activity and Fragment getters first
 * cast the receiver to ViewOwner, so they only work on hosts that implement that interface; on any
 * other host the cast throws ClassCastException at the moment of the read. For each entry, the
 * property name, the R.id constant and the class literal must stay in step.
 */
package kotlinx.android.synthetic.main.lm_camera_security_guard_event_item

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.hjq.shape.view.ShapeView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The same object is used twice, once as the ViewOwner the call runs on and once as the first
 * argument, so the lookup receives the host itself alongside the id.
 */
public val Activity.pole_left: View
	inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.pole_left, View::class.java)

/**
 * Same lookup for a Fragment host; the cast succeeds only when the Fragment class itself
 * implements ViewOwner.
 */
public val Fragment.pole_left: View
	inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.pole_left, View::class.java)

/**
 * Private at file level, so only code in this file can call it; the receiver is already a
 * ViewOwner, so no cast is made.
 */
private val ViewOwner.pole_left: View
	inline get() = findViewByIdCached(this, R.id.pole_left, View::class.java)

public val Activity.iv_icon: ImageView
	inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

public val Fragment.iv_icon: ImageView
	inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private val ViewOwner.iv_icon: ImageView
	inline get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

public val Activity.tv_title: TextView
	inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Fragment.tv_title: TextView
	inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private val ViewOwner.tv_title: TextView
	inline get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Activity.tv_sub_title: TextView
	inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

public val Fragment.tv_sub_title: TextView
	inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

private val ViewOwner.tv_sub_title: TextView
	inline get() = findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

/**
 * The class literal here is ShapeView rather than TextView, so the declared type and the literal
 * must both match the widget this id names in the layout.
 */
public val Activity.tv_right_desc: ShapeView
	inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_desc, ShapeView::class.java)

public val Fragment.tv_right_desc: ShapeView
	inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_desc, ShapeView::class.java)

private val ViewOwner.tv_right_desc: ShapeView
	inline get() = findViewByIdCached(this, R.id.tv_right_desc, ShapeView::class.java)

public val Activity.iv_right: ImageView
	inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_right, ImageView::class.java)

public val Fragment.iv_right: ImageView
	inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_right, ImageView::class.java)

private val ViewOwner.iv_right: ImageView
	inline get() = findViewByIdCached(this, R.id.iv_right, ImageView::class.java)

public val Activity.tv_sub_title_suffix: TextView
	inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title_suffix, TextView::class.java)

public val Fragment.tv_sub_title_suffix: TextView
	inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title_suffix, TextView::class.java)

private val ViewOwner.tv_sub_title_suffix: TextView
	inline get() = findViewByIdCached(this, R.id.tv_sub_title_suffix, TextView::class.java)

public val Activity.sub_divider: View
	inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.sub_divider, View::class.java)

public val Fragment.sub_divider: View
	inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.sub_divider, View::class.java)

private val ViewOwner.sub_divider: View
	inline get() = findViewByIdCached(this, R.id.sub_divider, View::class.java)

/**
 * Group is a ConstraintLayout helper whose visibility changes apply to all the views it
 * references, so toggling this one property shows or hides them together.
 */
public val Activity.group_sub_divider: Group
	inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_sub_divider, Group::class.java)

public val Fragment.group_sub_divider: Group
	inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_sub_divider, Group::class.java)

private val ViewOwner.group_sub_divider: Group
	inline get() = findViewByIdCached(this, R.id.group_sub_divider, Group::class.java)
