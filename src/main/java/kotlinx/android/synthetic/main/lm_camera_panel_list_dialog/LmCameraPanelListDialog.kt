/*
 * Gives Activity and Fragment receivers typed access to the views of one list dialog layout. Every
 * public getter casts its receiver to ViewOwner and calls findViewByIdCached on it, returning that
 * result. The call gets the same object as first argument, an R.id constant and the expected
 * class. An Activity or Fragment that reads these properties must therefore also implement
 * ViewOwner, or the read fails with ClassCastException. Private ViewOwner-receiver getters over
 * the same twelve ids sit beside the public ones, and no getter keeps state of its own.
 */
package kotlinx.android.synthetic.main.lm_camera_panel_list_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * With a ViewOwner receiver no cast is needed. The unqualified findViewByIdCached resolves against
 * the receiver, as the explicit call in the public getters does, and the receiver is also passed
 * as the first argument.
 */
private val ViewOwner.btn_bottom: Button
  get() = findViewByIdCached(this, R.id.btn_bottom, Button::class.java)

/**
 * Guideline is a ConstraintLayout helper view that is not drawn; it is looked up here like any
 * other child.
 */
private val ViewOwner.camera_guideline: Guideline
  get() = findViewByIdCached(this, R.id.camera_guideline, Guideline::class.java)

private val ViewOwner.dialog_container: FrameLayout
  get() = findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

private val ViewOwner.iv_add: ImageView
  get() = findViewByIdCached(this, R.id.iv_add, ImageView::class.java)

private val ViewOwner.iv_album_tips: ImageView
  get() = findViewByIdCached(this, R.id.iv_album_tips, ImageView::class.java)

private val ViewOwner.iv_close: ImageView
  get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

private val ViewOwner.iv_edit: ImageView
  get() = findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)

private val ViewOwner.ll_title: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_title, LinearLayout::class.java)

private val ViewOwner.refresh: SwipeRefreshLayout
  get() = findViewByIdCached(this, R.id.refresh, SwipeRefreshLayout::class.java)

private val ViewOwner.rl_list: RecyclerView
  get() = findViewByIdCached(this, R.id.rl_list, RecyclerView::class.java)

private val ViewOwner.tv_dialog_title: TextView
  get() = findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

private val ViewOwner.tv_sub_content: TextView
  get() = findViewByIdCached(this, R.id.tv_sub_content, TextView::class.java)

/**
 * Activity does not extend ViewOwner, so this cast is checked only at run time, and again on every
 * read. this@btn_bottom is the labelled receiver of this getter, the same Activity, so the call's
 * target and its first argument are one object.
 */
public val Activity.btn_bottom: Button
  get() = (this as ViewOwner).findViewByIdCached(this@btn_bottom as ViewOwner, R.id.btn_bottom, Button::class.java)

public val Activity.camera_guideline: Guideline
  get() = (this as ViewOwner).findViewByIdCached(this@camera_guideline as ViewOwner, R.id.camera_guideline, Guideline::class.java)

public val Activity.dialog_container: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this@dialog_container as ViewOwner, R.id.dialog_container, FrameLayout::class.java)

public val Activity.iv_add: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this@iv_add as ViewOwner, R.id.iv_add, ImageView::class.java)

public val Activity.iv_album_tips: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this@iv_album_tips as ViewOwner, R.id.iv_album_tips, ImageView::class.java)

/**
 * For example, activity.iv_close casts activity to ViewOwner and calls
 * findViewByIdCached(activity, R.id.iv_close, ImageView::class.java). The view returned is
 * whatever that call yields for that id and class.
 */
public val Activity.iv_close: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this@iv_close as ViewOwner, R.id.iv_close, ImageView::class.java)

public val Activity.iv_edit: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this@iv_edit as ViewOwner, R.id.iv_edit, ImageView::class.java)

public val Activity.ll_title: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this@ll_title as ViewOwner, R.id.ll_title, LinearLayout::class.java)

public val Activity.refresh: SwipeRefreshLayout
  get() = (this as ViewOwner).findViewByIdCached(this@refresh as ViewOwner, R.id.refresh, SwipeRefreshLayout::class.java)

public val Activity.rl_list: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this@rl_list as ViewOwner, R.id.rl_list, RecyclerView::class.java)

public val Activity.tv_dialog_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this@tv_dialog_title as ViewOwner, R.id.tv_dialog_title, TextView::class.java)

public val Activity.tv_sub_content: TextView
  get() = (this as ViewOwner).findViewByIdCached(this@tv_sub_content as ViewOwner, R.id.tv_sub_content, TextView::class.java)

/**
 * Fragment does not implement ViewOwner either, so the concrete fragment class must. The body
 * matches the Activity form, and the receiver's static type picks which of the two getters runs.
 */
public val Fragment.btn_bottom: Button
  get() = (this as ViewOwner).findViewByIdCached(this@btn_bottom as ViewOwner, R.id.btn_bottom, Button::class.java)

public val Fragment.camera_guideline: Guideline
  get() = (this as ViewOwner).findViewByIdCached(this@camera_guideline as ViewOwner, R.id.camera_guideline, Guideline::class.java)

public val Fragment.dialog_container: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this@dialog_container as ViewOwner, R.id.dialog_container, FrameLayout::class.java)

public val Fragment.iv_add: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this@iv_add as ViewOwner, R.id.iv_add, ImageView::class.java)

public val Fragment.iv_album_tips: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this@iv_album_tips as ViewOwner, R.id.iv_album_tips, ImageView::class.java)

public val Fragment.iv_close: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this@iv_close as ViewOwner, R.id.iv_close, ImageView::class.java)

public val Fragment.iv_edit: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this@iv_edit as ViewOwner, R.id.iv_edit, ImageView::class.java)

public val Fragment.ll_title: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this@ll_title as ViewOwner, R.id.ll_title, LinearLayout::class.java)

/**
 * The private, Activity and Fragment properties named refresh differ only in receiver type, which
 * lets all three share one name in this package.
 */
public val Fragment.refresh: SwipeRefreshLayout
  get() = (this as ViewOwner).findViewByIdCached(this@refresh as ViewOwner, R.id.refresh, SwipeRefreshLayout::class.java)

public val Fragment.rl_list: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this@rl_list as ViewOwner, R.id.rl_list, RecyclerView::class.java)

public val Fragment.tv_dialog_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this@tv_dialog_title as ViewOwner, R.id.tv_dialog_title, TextView::class.java)

/**
 * Each id appears once per receiver type, so a new id needs one getter in the Activity set and one
 * in this set for both receivers to reach it.
 */
public val Fragment.tv_sub_content: TextView
  get() = (this as ViewOwner).findViewByIdCached(this@tv_sub_content as ViewOwner, R.id.tv_sub_content, TextView::class.java)
