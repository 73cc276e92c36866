/*
 * Exposes the fl_circle FrameLayout and tv_step TextView of an Activity or Fragment. The public
 * getters cast the receiver to ViewOwner, so a receiver that does not implement it throws
 * ClassCastException.
 */
package kotlinx.android.synthetic.main.common_circle_step_view

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private inline val ViewOwner.fl_circle: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_circle, FrameLayout::class.java)

private inline val ViewOwner.tv_step: TextView
    get() = findViewByIdCached(this, R.id.tv_step, TextView::class.java)

/**
 * Has no backing field, so every read repeats the cast and the lookup.
 */
val Activity.fl_circle: FrameLayout
    get() = (this as ViewOwner).fl_circle

val Activity.tv_step: TextView
    get() = (this as ViewOwner).tv_step

val Fragment.fl_circle: FrameLayout
    get() = (this as ViewOwner).fl_circle

val Fragment.tv_step: TextView
    get() = (this as ViewOwner).tv_step
