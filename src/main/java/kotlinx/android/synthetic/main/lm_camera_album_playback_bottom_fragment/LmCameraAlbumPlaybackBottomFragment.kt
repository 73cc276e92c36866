/*
 * Adds typed properties to Activity and Fragment for the album playback bottom layout: its root,
 * delete controls, frame containers, tips texts and an UpperBubbleDialogView. Each public getter
 * casts the receiver to ViewOwner and calls findViewByIdCached on it, passing that same owner, an
 * R.id value and the widget class. File-private ViewOwner properties with matching names and ids
 * sit alongside them. No state is held in this file.
 */
package kotlinx.android.synthetic.main.lm_camera_album_playback_bottom_fragment

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView

/**
 * 基于视图缓存接口生成的私有扩展属性
 */
private val ViewOwner.cl_root_layout: ConstraintLayout
  get() = findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)

private val ViewOwner.delete_all: TextView
  get() = findViewByIdCached(this, R.id.delete_all, TextView::class.java)

private val ViewOwner.delete_layout: LinearLayout
  get() = findViewByIdCached(this, R.id.delete_layout, LinearLayout::class.java)

private val ViewOwner.delete_selection: TextView
  get() = findViewByIdCached(this, R.id.delete_selection, TextView::class.java)

private val ViewOwner.fl_container: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

private val ViewOwner.fl_tips_dialog: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_tips_dialog, FrameLayout::class.java)

private val ViewOwner.fl_view_pager_bottom: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_view_pager_bottom, FrameLayout::class.java)

private val ViewOwner.tv_storage_duration_reminder: TextView
  get() = findViewByIdCached(this, R.id.tv_storage_duration_reminder, TextView::class.java)

private val ViewOwner.tv_tips: TextView
  get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

private val ViewOwner.upper_bubble_dialog_view: UpperBubbleDialogView
  get() = findViewByIdCached(this, R.id.upper_bubble_dialog_view, UpperBubbleDialogView::class.java)

/**
 * 基于Activity生成的扩展属性
 */
val Activity.cl_root_layout: ConstraintLayout
  get() {
      // An Activity that does not implement ViewOwner fails this cast with ClassCastException on
      // any read, and the same holds for each Activity getter below.
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.cl_root_layout, ConstraintLayout::class.java)
  }

/**
 * delete_all and delete_selection are both TextView and differ only in their id. A getter copied
 * with the wrong id therefore compiles and returns the other control without any type error.
 */
val Activity.delete_all: TextView
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.delete_all, TextView::class.java)
  }

/**
 * delete_layout is a LinearLayout rather than a TextView, and its declared type and class literal
 * are kept in agreement.
 */
val Activity.delete_layout: LinearLayout
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.delete_layout, LinearLayout::class.java)
  }

val Activity.delete_selection: TextView
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.delete_selection, TextView::class.java)
  }

/**
 * fl_container, fl_tips_dialog and fl_view_pager_bottom share the FrameLayout type, so only the id
 * tells them apart.
 */
val Activity.fl_container: FrameLayout
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.fl_container, FrameLayout::class.java)
  }

val Activity.fl_tips_dialog: FrameLayout
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.fl_tips_dialog, FrameLayout::class.java)
  }

val Activity.fl_view_pager_bottom: FrameLayout
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.fl_view_pager_bottom, FrameLayout::class.java)
  }

val Activity.tv_storage_duration_reminder: TextView
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.tv_storage_duration_reminder, TextView::class.java)
  }

val Activity.tv_tips: TextView
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.tv_tips, TextView::class.java)
  }

val Activity.upper_bubble_dialog_view: UpperBubbleDialogView
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.upper_bubble_dialog_view, UpperBubbleDialogView::class.java)
  }

/**
 * 基于Fragment生成的扩展属性
 */
val Fragment.cl_root_layout: ConstraintLayout
  get() {
      // The Fragment getters repeat the Activity ones id for id. The Fragment must also implement
      // ViewOwner, or the cast throws ClassCastException.
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.cl_root_layout, ConstraintLayout::class.java)
  }

val Fragment.delete_all: TextView
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.delete_all, TextView::class.java)
  }

val Fragment.delete_layout: LinearLayout
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.delete_layout, LinearLayout::class.java)
  }

val Fragment.delete_selection: TextView
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.delete_selection, TextView::class.java)
  }

val Fragment.fl_container: FrameLayout
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.fl_container, FrameLayout::class.java)
  }

val Fragment.fl_tips_dialog: FrameLayout
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.fl_tips_dialog, FrameLayout::class.java)
  }

val Fragment.fl_view_pager_bottom: FrameLayout
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.fl_view_pager_bottom, FrameLayout::class.java)
  }

/**
 * tv_storage_duration_reminder and tv_tips are both TextView; as with the delete pair, a swapped
 * id compiles and returns the wrong view.
 */
val Fragment.tv_storage_duration_reminder: TextView
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.tv_storage_duration_reminder, TextView::class.java)
  }

val Fragment.tv_tips: TextView
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.tv_tips, TextView::class.java)
  }

/**
 * This getter closes the pattern. Any view added to the layout keeps that pattern only if it gets
 * an entry in all three groups: private, Activity and Fragment.
 */
val Fragment.upper_bubble_dialog_view: UpperBubbleDialogView
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.upper_bubble_dialog_view, UpperBubbleDialogView::class.java)
  }
