/*
 * Gives an Activity or Fragment typed access to the tv_title and tv_hint TextViews by looking each
 * one up through ViewOwner.findViewByIdCached with its resource id and expected class.
 */
package kotlinx.android.synthetic.main.item_layout_list_title_hint

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * The as cast throws ClassCastException when the Activity does not implement ViewOwner.
 */
val Activity.tv_title: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private val ViewOwner.tv_title: TextView
	get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

val Fragment.tv_title: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

val Activity.tv_hint: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_hint, TextView::class.java)

private val ViewOwner.tv_hint: TextView
	get() = findViewByIdCached(this, R.id.tv_hint, TextView::class.java)

val Fragment.tv_hint: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_hint, TextView::class.java)
