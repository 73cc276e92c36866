/*
 * Exposes the layout's two LinearLayouts, its TitleBar and the connected-count TextView as
 * properties on Activity and Fragment. Each getter casts its receiver to ViewOwner and calls
 * findViewByIdCached with a fixed id and the class that widget must have. No value is held between
 * reads, so every access repeats the call.
 */
package kotlinx.android.synthetic.main.lm_device_function_matter_fragment_device_pairing_main

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.hjq.bar.TitleBar
import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.device.function.R

private val ViewOwner.lay_connected: LinearLayout
    get() = findViewByIdCached(this, R.id.lay_connected, LinearLayout::class.java)

private val ViewOwner.lay_matter_pair_code: LinearLayout
    get() = findViewByIdCached(this, R.id.lay_matter_pair_code, LinearLayout::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_connected_count: TextView
    get() = findViewByIdCached(this, R.id.tv_connected_count, TextView::class.java)

/**
 * This throws ClassCastException on read if the Activity is not a ViewOwner. The expected class is
 * LinearLayout, so the widget declared under lay_connected has to be one.
 */
val Activity.lay_connected: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.lay_connected, LinearLayout::class.java) }

val Activity.lay_matter_pair_code: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.lay_matter_pair_code, LinearLayout::class.java) }

/**
 * The TitleBar library type is passed as the expected class, so title_bar must be declared as that
 * widget in the layout.
 */
val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

val Activity.tv_connected_count: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_connected_count, TextView::class.java) }

/**
 * The Fragment getters mirror the Activity ones id for id and carry the same ViewOwner
 * requirement.
 */
val Fragment.lay_connected: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.lay_connected, LinearLayout::class.java) }

val Fragment.lay_matter_pair_code: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.lay_matter_pair_code, LinearLayout::class.java) }

val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

val Fragment.tv_connected_count: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_connected_count, TextView::class.java) }
