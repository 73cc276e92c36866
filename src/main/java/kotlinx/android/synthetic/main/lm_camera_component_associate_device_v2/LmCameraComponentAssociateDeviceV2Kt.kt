/*
 * Exposes eight views as typed properties on Activity and Fragment, each read resolving an id from
 * the camera module's R through findViewByIdCached. Every public getter first casts its receiver
 * to ViewOwner, then calls findViewByIdCached on that owner and passes the owner again as the
 * first argument, so any Activity or Fragment that reads these properties must implement
 * ViewOwner. The private ViewOwner properties pair the same ids with the same view types for
 * receivers already typed as ViewOwner. No field is declared in this file, so each read goes back
 * to the lookup call.
 */
package kotlinx.android.synthetic.main.lm_camera_component_associate_device_v2

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The receiver is already a ViewOwner here, so no cast is needed, and the owner itself is the
 * first argument to the lookup.
 */
private val ViewOwner.container: FrameLayout
    get() = findViewByIdCached(this, R.id.container, FrameLayout::class.java)

private val ViewOwner.fl_container: ConstraintLayout
    get() = findViewByIdCached(this, R.id.fl_container, ConstraintLayout::class.java)

private val ViewOwner.iv_close: ImageView
    get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

/**
 * Typed as ShapeLinearLayout rather than plain LinearLayout, so callers get the shape library's
 * class without a cast of their own.
 */
private val ViewOwner.ll_associate_device_tip: ShapeLinearLayout
    get() = findViewByIdCached(this, R.id.ll_associate_device_tip, ShapeLinearLayout::class.java)

private val ViewOwner.ll_title: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_title, LinearLayout::class.java)

private val ViewOwner.scroll: ScrollView
    get() = findViewByIdCached(this, R.id.scroll, ScrollView::class.java)

private val ViewOwner.tv_edit: TextView
    get() = findViewByIdCached(this, R.id.tv_edit, TextView::class.java)

private val ViewOwner.tv_go_to_link: ShapeTextView
    get() = findViewByIdCached(this, R.id.tv_go_to_link, ShapeTextView::class.java)

/**
 * The cast is checked only at run time, so an Activity that does not implement ViewOwner compiles
 * but throws ClassCastException on its first read of this property. Inside let, it is that owner,
 * used both as the call's receiver and as its first argument.
 */
val Activity.container: FrameLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.container, FrameLayout::class.java) }

val Activity.fl_container: ConstraintLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.fl_container, ConstraintLayout::class.java) }

val Activity.iv_close: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_close, ImageView::class.java) }

val Activity.ll_associate_device_tip: ShapeLinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_associate_device_tip, ShapeLinearLayout::class.java) }

val Activity.ll_title: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_title, LinearLayout::class.java) }

val Activity.scroll: ScrollView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.scroll, ScrollView::class.java) }

val Activity.tv_edit: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_edit, TextView::class.java) }

/**
 * Returns the ShapeTextView subclass directly, unlike tv_edit, which is exposed only as TextView.
 */
val Activity.tv_go_to_link: ShapeTextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_go_to_link, ShapeTextView::class.java) }


/**
 * Fragment getters follow the same cast-then-lookup path as the Activity ones. They share names
 * with them without a clash because Activity and Fragment are unrelated receiver types, and the
 * explicit public matches Kotlin's default visibility.
 */
public val Fragment.container: FrameLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.container, FrameLayout::class.java) }

public val Fragment.fl_container: ConstraintLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.fl_container, ConstraintLayout::class.java) }

public val Fragment.iv_close: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_close, ImageView::class.java) }

public val Fragment.ll_associate_device_tip: ShapeLinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_associate_device_tip, ShapeLinearLayout::class.java) }

public val Fragment.ll_title: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_title, LinearLayout::class.java) }

public val Fragment.scroll: ScrollView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.scroll, ScrollView::class.java) }

public val Fragment.tv_edit: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_edit, TextView::class.java) }

public val Fragment.tv_go_to_link: ShapeTextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_go_to_link, ShapeTextView::class.java) }
