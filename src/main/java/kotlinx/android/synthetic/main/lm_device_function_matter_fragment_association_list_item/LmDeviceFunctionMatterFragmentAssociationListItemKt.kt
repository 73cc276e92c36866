/*
 * Exposes the item layout's three TextViews as properties on Activity and Fragment. Each public
 * getter casts its receiver to ViewOwner and calls findViewByIdCached with a fixed id and TextView
 * as the expected class. The getters store nothing, so every read repeats the call.
 */
package kotlinx.android.synthetic.main.lm_device_function_matter_fragment_association_list_item

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.device.function.R

private val ViewOwner.tv_name: TextView
    get() = findViewByIdCached(this, R.id.tv_name, TextView::class.java)

private val ViewOwner.tv_remove: TextView
    get() = findViewByIdCached(this, R.id.tv_remove, TextView::class.java)

private val ViewOwner.tv_sub_name: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_name, TextView::class.java)

/**
 * The as cast throws ClassCastException at run time if this Activity does not implement ViewOwner.
 * The owner is passed both as the receiver and as the first argument.
 */
val Activity.tv_name: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_name, TextView::class.java) }

val Activity.tv_remove: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_remove, TextView::class.java) }

val Activity.tv_sub_name: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_sub_name, TextView::class.java) }

/**
 * The Fragment getters use the same ids as the Activity ones and have the same rule: the Fragment
 * must implement ViewOwner.
 */
val Fragment.tv_name: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_name, TextView::class.java) }

val Fragment.tv_remove: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_remove, TextView::class.java) }

val Fragment.tv_sub_name: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_sub_name, TextView::class.java) }
