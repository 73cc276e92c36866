/*
 * Gives an Activity or Fragment typed access to the curtain card's open, stop and close buttons,
 * each an ImageView paired with a TextView, and to the seekbar_cell_layout ConstraintLayout. Seven
 * private inline ViewOwner properties do the lookups through findViewByIdCached. Fourteen public
 * getters, seven for each receiver type, cast the receiver to ViewOwner and forward to them.
 */
package kotlinx.android.synthetic.main.curtain_btn_card_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Private and inline, so the lookup call is copied into the Activity and Fragment getters and
 * cannot be called outside this file.
 */
private inline val ViewOwner.iv_close_btn: ImageView
    get() = findViewByIdCached(this, R.id.iv_close_btn, ImageView::class.java)

private inline val ViewOwner.iv_open_btn: ImageView
    get() = findViewByIdCached(this, R.id.iv_open_btn, ImageView::class.java)

private inline val ViewOwner.iv_stop_btn: ImageView
    get() = findViewByIdCached(this, R.id.iv_stop_btn, ImageView::class.java)

private inline val ViewOwner.seekbar_cell_layout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.seekbar_cell_layout, ConstraintLayout::class.java)

private inline val ViewOwner.tv_close_btn: TextView
    get() = findViewByIdCached(this, R.id.tv_close_btn, TextView::class.java)

private inline val ViewOwner.tv_open_btn: TextView
    get() = findViewByIdCached(this, R.id.tv_open_btn, TextView::class.java)

private inline val ViewOwner.tv_stop_btn: TextView
    get() = findViewByIdCached(this, R.id.tv_stop_btn, TextView::class.java)

/**
 * Has no backing field, so each read casts and looks up again, and callers that read a button
 * several times repeat the call.
 */
val Activity.iv_close_btn: ImageView
    get() = (this as ViewOwner).iv_close_btn

val Activity.iv_open_btn: ImageView
    get() = (this as ViewOwner).iv_open_btn

val Activity.iv_stop_btn: ImageView
    get() = (this as ViewOwner).iv_stop_btn

val Activity.seekbar_cell_layout: ConstraintLayout
    get() = (this as ViewOwner).seekbar_cell_layout

val Activity.tv_close_btn: TextView
    get() = (this as ViewOwner).tv_close_btn

val Activity.tv_open_btn: TextView
    get() = (this as ViewOwner).tv_open_btn

val Activity.tv_stop_btn: TextView
    get() = (this as ViewOwner).tv_stop_btn

/**
 * These mirror the Activity getters above with the same ids, so a Fragment must also implement
 * ViewOwner or the cast throws ClassCastException.
 */
val Fragment.iv_close_btn: ImageView
    get() = (this as ViewOwner).iv_close_btn

val Fragment.iv_open_btn: ImageView
    get() = (this as ViewOwner).iv_open_btn

val Fragment.iv_stop_btn: ImageView
    get() = (this as ViewOwner).iv_stop_btn

val Fragment.seekbar_cell_layout: ConstraintLayout
    get() = (this as ViewOwner).seekbar_cell_layout

val Fragment.tv_close_btn: TextView
    get() = (this as ViewOwner).tv_close_btn

val Fragment.tv_open_btn: TextView
    get() = (this as ViewOwner).tv_open_btn

val Fragment.tv_stop_btn: TextView
    get() = (this as ViewOwner).tv_stop_btn
