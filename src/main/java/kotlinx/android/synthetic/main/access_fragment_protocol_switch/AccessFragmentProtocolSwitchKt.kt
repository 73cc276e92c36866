/*
 * Gives Activity and Fragment receivers typed access to six views from one layout. Each public
 * property casts its receiver to ViewOwner and reads a private inline property. That property
 * calls findViewByIdCached with the receiver, an R.id constant and the widget class. Because the
 * private properties are inline, their lookup code is copied into each public getter.
 */
@file:JvmName("AccessFragmentProtocolSwitchKt")

package kotlinx.android.synthetic.main.access_fragment_protocol_switch

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.drabevan.moudle.access.R

/**
 * Private, so code outside this file reaches it only through the Activity and Fragment properties
 * below.
 */
private inline val ViewOwner.iv_nav: ImageView
    get() = findViewByIdCached(this, R.id.iv_nav, ImageView::class.java)

private inline val ViewOwner.iv_step: ImageView
    get() = findViewByIdCached(this, R.id.iv_step, ImageView::class.java)

private inline val ViewOwner.round_progress_bar: RoundProgressBar
    get() = findViewByIdCached(this, R.id.round_progress_bar, RoundProgressBar::class.java)

private inline val ViewOwner.tv_Tip: TextView
    get() = findViewByIdCached(this, R.id.tv_Tip, TextView::class.java)

private inline val ViewOwner.tv_Tip_desc: TextView
    get() = findViewByIdCached(this, R.id.tv_Tip_desc, TextView::class.java)

private inline val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner, so every
 * Activity property here needs a receiver of that type.
 */
val Activity.iv_nav: ImageView
    get() = (this as ViewOwner).iv_nav

val Activity.iv_step: ImageView
    get() = (this as ViewOwner).iv_step

val Activity.round_progress_bar: RoundProgressBar
    get() = (this as ViewOwner).round_progress_bar

val Activity.tv_Tip: TextView
    get() = (this as ViewOwner).tv_Tip

val Activity.tv_Tip_desc: TextView
    get() = (this as ViewOwner).tv_Tip_desc

val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title

/**
 * These mirror the Activity properties name for name and make the same cast, so a Fragment must
 * also implement ViewOwner.
 */
val Fragment.iv_nav: ImageView
    get() = (this as ViewOwner).iv_nav

val Fragment.iv_step: ImageView
    get() = (this as ViewOwner).iv_step

val Fragment.round_progress_bar: RoundProgressBar
    get() = (this as ViewOwner).round_progress_bar

val Fragment.tv_Tip: TextView
    get() = (this as ViewOwner).tv_Tip

val Fragment.tv_Tip_desc: TextView
    get() = (this as ViewOwner).tv_Tip_desc

val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title
