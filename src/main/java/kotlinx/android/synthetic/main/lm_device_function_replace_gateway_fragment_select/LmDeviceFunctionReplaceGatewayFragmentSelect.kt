/*
 * Exposes ten views of one layout as typed, non-null properties on activities and fragments. Each
 * public Activity or Fragment property casts its receiver to ViewOwner and reads the private
 * ViewOwner property of the same name. That private property hands the owner, the view's R.id and
 * the expected class to findViewByIdCached. Any activity or fragment that uses these properties
 * must therefore implement ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_fragment_select

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.hjq.bar.TitleBar
import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.device.function.R

// Cached view lookups on the owner; Activity and Fragment receivers are cast to the owner type.
private inline val ViewOwner.iv_error: ImageView
  get() = findViewByIdCached(this, R.id.iv_error, ImageView::class.java)

/**
 * Because these getters are private and inline, their bodies are expanded into the public
 * properties below, and they cannot be called from outside this file.
 */
private inline val ViewOwner.iv_tips: ImageView
  get() = findViewByIdCached(this, R.id.iv_tips, ImageView::class.java)

private inline val ViewOwner.lay_error: LinearLayout
  get() = findViewByIdCached(this, R.id.lay_error, LinearLayout::class.java)

private inline val ViewOwner.lay_list: LinearLayout
  get() = findViewByIdCached(this, R.id.lay_list, LinearLayout::class.java)

private inline val ViewOwner.lay_tips: LinearLayout
  get() = findViewByIdCached(this, R.id.lay_tips, LinearLayout::class.java)

/**
 * The class argument matches the declared property type, so callers get a RecyclerView without
 * casting.
 */
private inline val ViewOwner.rv_devices: RecyclerView
  get() = findViewByIdCached(this, R.id.rv_devices, RecyclerView::class.java)

private inline val ViewOwner.title_bar: TitleBar
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private inline val ViewOwner.tv_error: TextView
  get() = findViewByIdCached(this, R.id.tv_error, TextView::class.java)

private inline val ViewOwner.tv_next: TextView
  get() = findViewByIdCached(this, R.id.tv_next, TextView::class.java)

private inline val ViewOwner.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The explicit cast is what selects the private ViewOwner getter. Without it, iv_error on an
 * Activity would resolve back to this same property and recurse endlessly.
 */
val Activity.iv_error: ImageView
  get() = (this as ViewOwner).iv_error

val Activity.iv_tips: ImageView
  get() = (this as ViewOwner).iv_tips

val Activity.lay_error: LinearLayout
  get() = (this as ViewOwner).lay_error

val Activity.lay_list: LinearLayout
  get() = (this as ViewOwner).lay_list

val Activity.lay_tips: LinearLayout
  get() = (this as ViewOwner).lay_tips

val Activity.rv_devices: RecyclerView
  get() = (this as ViewOwner).rv_devices

val Activity.title_bar: TitleBar
  get() = (this as ViewOwner).title_bar

val Activity.tv_error: TextView
  get() = (this as ViewOwner).tv_error

val Activity.tv_next: TextView
  get() = (this as ViewOwner).tv_next

val Activity.tv_title: TextView
  get() = (this as ViewOwner).tv_title

/**
 * Fragments follow the same cast rule. A fragment that does not implement ViewOwner compiles fine
 * but throws ClassCastException on its first access.
 */
val Fragment.iv_error: ImageView
  get() = (this as ViewOwner).iv_error

val Fragment.iv_tips: ImageView
  get() = (this as ViewOwner).iv_tips

val Fragment.lay_error: LinearLayout
  get() = (this as ViewOwner).lay_error

val Fragment.lay_list: LinearLayout
  get() = (this as ViewOwner).lay_list

val Fragment.lay_tips: LinearLayout
  get() = (this as ViewOwner).lay_tips

val Fragment.rv_devices: RecyclerView
  get() = (this as ViewOwner).rv_devices

val Fragment.title_bar: TitleBar
  get() = (this as ViewOwner).title_bar

val Fragment.tv_error: TextView
  get() = (this as ViewOwner).tv_error

val Fragment.tv_next: TextView
  get() = (this as ViewOwner).tv_next

/**
 * As with every property in this file, the view is fetched through the owner on each read, and
 * nothing is stored here.
 */
val Fragment.tv_title: TextView
  get() = (this as ViewOwner).tv_title
