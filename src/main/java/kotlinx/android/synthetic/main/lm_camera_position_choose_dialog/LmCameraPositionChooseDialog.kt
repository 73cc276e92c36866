/*
 * Gives typed access by name to the five views of a dialog layout: a FrameLayout, a RecyclerView
 * and three TextViews. Each getter has no backing field and calls findViewByIdCached on every
 * read, passing the owner, an R.id value and the expected class. Activity and Fragment receivers
 * are cast to ViewOwner first, so both hosts must implement it.
 */
package kotlinx.android.synthetic.main.lm_camera_position_choose_dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * These ViewOwner getters are visible only in this file and pass the owner as both the receiver
 * and the first argument.
 */
private val ViewOwner.dialog_container: FrameLayout get() = findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

private val ViewOwner.rv_list: RecyclerView get() = findViewByIdCached(this, R.id.rv_list, RecyclerView::class.java)

private val ViewOwner.tv_cancel: TextView get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private val ViewOwner.tv_confirm: TextView get() = findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

private val ViewOwner.tv_title: TextView get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * If the host Activity is not a ViewOwner, this cast throws ClassCastException before any lookup
 * happens.
 */
val Activity.dialog_container: FrameLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.dialog_container, FrameLayout::class.java) }

val Activity.rv_list: RecyclerView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.rv_list, RecyclerView::class.java) }

val Activity.tv_cancel: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_cancel, TextView::class.java) }

val Activity.tv_confirm: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_confirm, TextView::class.java) }

val Activity.tv_title: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title, TextView::class.java) }

/**
 * The contract matches the Activity getters: the Fragment, cast to ViewOwner, is passed as the
 * owner, and a failed cast throws ClassCastException.
 */
val Fragment.dialog_container: FrameLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.dialog_container, FrameLayout::class.java) }

val Fragment.rv_list: RecyclerView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.rv_list, RecyclerView::class.java) }

val Fragment.tv_cancel: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_cancel, TextView::class.java) }

val Fragment.tv_confirm: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_confirm, TextView::class.java) }

val Fragment.tv_title: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title, TextView::class.java) }
