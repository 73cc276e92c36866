/*
 * Gives any View typed, read-only shortcuts to the child views of the doorbell incoming-call
 * layout, each keyed by an id from the camera module's R class. Every property is an inline
 * extension getter with no backing field, so each read calls ViewFinder.find again with the
 * receiver, the id and the expected view class. No state is kept in this file, and the receiver is
 * the View each lookup runs against. There is no call order to follow: any property can be read at
 * any time after the layout has been inflated under that receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_component_doorbell_incoming.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline

import com.hjq.shape.layout.ShapeLinearLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each getter's declared type matches the class argument it passes to the lookup, so if a view's
 * type changes in the layout, both the type and the class argument must be edited together.
 */
inline val View.cl_root: ConstraintLayout
  get() = ViewFinder.find(this, R.id.cl_root, ConstraintLayout::class.java)

/**
 * Group and Guideline are ConstraintLayout helpers, not drawn widgets: a Group sets the visibility
 * of all the views it references, so the on and off groups can switch whole sets of controls with
 * one call.
 */
inline val View.group_voice_calling_off: Group
  get() = ViewFinder.find(this, R.id.group_voice_calling_off, Group::class.java)

inline val View.group_voice_calling_on: Group
  get() = ViewFinder.find(this, R.id.group_voice_calling_on, Group::class.java)

inline val View.iv_answer: ImageView
  get() = ViewFinder.find(this, R.id.iv_answer, ImageView::class.java)

inline val View.iv_lock: ImageView
  get() = ViewFinder.find(this, R.id.iv_lock, ImageView::class.java)

inline val View.iv_message: ImageView
  get() = ViewFinder.find(this, R.id.iv_message, ImageView::class.java)

inline val View.iv_microphone: ImageView
  get() = ViewFinder.find(this, R.id.iv_microphone, ImageView::class.java)

inline val View.iv_reject: ImageView
  get() = ViewFinder.find(this, R.id.iv_reject, ImageView::class.java)

inline val View.iv_voice_change: ImageView
  get() = ViewFinder.find(this, R.id.iv_voice_change, ImageView::class.java)

inline val View.ll_quick_reply: ShapeLinearLayout
  get() = ViewFinder.find(this, R.id.ll_quick_reply, ShapeLinearLayout::class.java)

/**
 * A Guideline only gives other constraints a line to attach to; fetching it lets code read or move
 * that line at runtime.
 */
inline val View.lm_camera_guideline: Guideline
  get() = ViewFinder.find(this, R.id.lm_camera_guideline, Guideline::class.java)

inline val View.lm_camera_guideline2: Guideline
  get() = ViewFinder.find(this, R.id.lm_camera_guideline2, Guideline::class.java)

inline val View.tv_answer: TextView
  get() = ViewFinder.find(this, R.id.tv_answer, TextView::class.java)

inline val View.tv_lock: TextView
  get() = ViewFinder.find(this, R.id.tv_lock, TextView::class.java)

inline val View.tv_message: TextView
  get() = ViewFinder.find(this, R.id.tv_message, TextView::class.java)

inline val View.tv_microphone: TextView
  get() = ViewFinder.find(this, R.id.tv_microphone, TextView::class.java)

inline val View.tv_microphone_spilt: TextView
  get() = ViewFinder.find(this, R.id.tv_microphone_spilt, TextView::class.java)

inline val View.tv_microphone_switch: TextView
  get() = ViewFinder.find(this, R.id.tv_microphone_switch, TextView::class.java)

inline val View.tv_quick_reply: TextView
  get() = ViewFinder.find(this, R.id.tv_quick_reply, TextView::class.java)

inline val View.tv_reject: TextView
  get() = ViewFinder.find(this, R.id.tv_reject, TextView::class.java)

inline val View.tv_subtitle: TextView
  get() = ViewFinder.find(this, R.id.tv_subtitle, TextView::class.java)

inline val View.tv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

inline val View.tv_voice_change: TextView
  get() = ViewFinder.find(this, R.id.tv_voice_change, TextView::class.java)
