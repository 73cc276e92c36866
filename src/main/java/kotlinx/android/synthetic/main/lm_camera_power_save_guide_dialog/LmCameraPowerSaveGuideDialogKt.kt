/*
 * Gives typed access to the power-save guide dialog's widgets from three kinds of receiver:
 * ViewOwner, Activity and Fragment. Every getter hands its owner, a resource id from the camera
 * module's R and the wanted widget class to ViewOwner.findViewByIdCached, so all lookups for one
 * owner go through that single method. The Activity and Fragment versions reach it by casting the
 * receiver to ViewOwner, so those screens must implement ViewOwner before any of these properties
 * is read. All three sets cover the same eleven ids, so a layout change has to be made in each
 * set.
 */
package kotlinx.android.synthetic.main.lm_camera_power_save_guide_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * These private ViewOwner variants are visible only inside this file. Each calls
 * findViewByIdCached on the implicit ViewOwner receiver and also passes that receiver as the owner
 * argument.
 */
private val ViewOwner.btn_cancel: Button
    get() = findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

private val ViewOwner.dialog_container: FrameLayout
    get() = findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

private val ViewOwner.iv_battery: ImageView
    get() = findViewByIdCached(this, R.id.iv_battery, ImageView::class.java)

private val ViewOwner.iv_signal: ImageView
    get() = findViewByIdCached(this, R.id.iv_signal, ImageView::class.java)

private val ViewOwner.ll_power_save: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_power_save, LinearLayout::class.java)

private val ViewOwner.ll_signal: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_signal, LinearLayout::class.java)

private val ViewOwner.tv_power: TextView
    get() = findViewByIdCached(this, R.id.tv_power, TextView::class.java)

private val ViewOwner.tv_power_save_tip: TextView
    get() = findViewByIdCached(this, R.id.tv_power_save_tip, TextView::class.java)

private val ViewOwner.tv_signal: TextView
    get() = findViewByIdCached(this, R.id.tv_signal, TextView::class.java)

private val ViewOwner.tv_signal_tip: TextView
    get() = findViewByIdCached(this, R.id.tv_signal_tip, TextView::class.java)

private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The compiler does not check the `as` cast. An Activity that does not implement ViewOwner throws
 * ClassCastException when the property is read; it does not return null. Because the property is
 * inline, the cast and the lookup are copied into every caller.
 */
public inline val Activity.btn_cancel: Button
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.btn_cancel, Button::class.java) }

public inline val Activity.dialog_container: FrameLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.dialog_container, FrameLayout::class.java) }

public inline val Activity.iv_battery: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_battery, ImageView::class.java) }

public inline val Activity.iv_signal: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_signal, ImageView::class.java) }

public inline val Activity.ll_power_save: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_power_save, LinearLayout::class.java) }

public inline val Activity.ll_signal: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_signal, LinearLayout::class.java) }

public inline val Activity.tv_power: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_power, TextView::class.java) }

public inline val Activity.tv_power_save_tip: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_power_save_tip, TextView::class.java) }

public inline val Activity.tv_signal: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_signal, TextView::class.java) }

public inline val Activity.tv_signal_tip: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_signal_tip, TextView::class.java) }

public inline val Activity.tv_title: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title, TextView::class.java) }

/**
 * The Fragment variants match the Activity ones id for id. The same cast rule applies: a Fragment
 * that does not implement ViewOwner fails with ClassCastException on first access.
 */
public inline val Fragment.btn_cancel: Button
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.btn_cancel, Button::class.java) }

public inline val Fragment.dialog_container: FrameLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.dialog_container, FrameLayout::class.java) }

public inline val Fragment.iv_battery: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_battery, ImageView::class.java) }

public inline val Fragment.iv_signal: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_signal, ImageView::class.java) }

public inline val Fragment.ll_power_save: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_power_save, LinearLayout::class.java) }

public inline val Fragment.ll_signal: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_signal, LinearLayout::class.java) }

public inline val Fragment.tv_power: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_power, TextView::class.java) }

public inline val Fragment.tv_power_save_tip: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_power_save_tip, TextView::class.java) }

public inline val Fragment.tv_signal: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_signal, TextView::class.java) }

public inline val Fragment.tv_signal_tip: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_signal_tip, TextView::class.java) }

/**
 * This is the last of the Fragment set. Adding a widget to the layout means adding a matching
 * private, Activity and Fragment property here so the three sets stay aligned.
 */
public inline val Fragment.tv_title: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title, TextView::class.java) }
