/*
 * Exposes the child views of the G5 camera mode layout as typed extension properties on Activity
 * and Fragment, with private twins on ViewOwner. Every getter calls findViewByIdCached with the
 * receiver, an id from the camera module's R class and the expected view class. Nothing is stored
 * in this file itself. The Activity and Fragment versions first cast the receiver to ViewOwner, so
 * they work only on classes that implement it.
 */
package kotlinx.android.synthetic.main.lm_camera_component_g5_camera_mode

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.hjq.shape.layout.ShapeLinearLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * These private ViewOwner getters call findViewByIdCached on the receiver directly, without any
 * cast. Because they are private, they can be referenced only from inside this file.
 */
private inline val ViewOwner.fragment_container: FrameLayout
  get() = findViewByIdCached(this, R.id.fragment_container, FrameLayout::class.java)

private inline val ViewOwner.iv_family_tip_close: ImageView
  get() = findViewByIdCached(this, R.id.iv_family_tip_close, ImageView::class.java)

private inline val ViewOwner.iv_show_hide: ImageView
  get() = findViewByIdCached(this, R.id.iv_show_hide, ImageView::class.java)

private inline val ViewOwner.llContract: LinearLayout
  get() = findViewByIdCached(this, R.id.llContract, LinearLayout::class.java)

private inline val ViewOwner.ll_family_protect_plan_tip: ShapeLinearLayout
  get() = findViewByIdCached(this, R.id.ll_family_protect_plan_tip, ShapeLinearLayout::class.java)

private inline val ViewOwner.recycler_view: RecyclerView
  get() = findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

private inline val ViewOwner.tv_family_protect_plan_tip: TextView
  get() = findViewByIdCached(this, R.id.tv_family_protect_plan_tip, TextView::class.java)

/**
 * The `as` cast throws ClassCastException at the call site when the Activity does not implement
 * ViewOwner. After the cast, the same receiver is passed again as the first argument of the
 * lookup.
 */
inline val Activity.fragment_container: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.fragment_container, FrameLayout::class.java)

inline val Activity.iv_family_tip_close: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_family_tip_close, ImageView::class.java)

inline val Activity.iv_show_hide: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_show_hide, ImageView::class.java)

inline val Activity.llContract: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.llContract, LinearLayout::class.java)

inline val Activity.ll_family_protect_plan_tip: ShapeLinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_family_protect_plan_tip,
      ShapeLinearLayout::class.java)

inline val Activity.recycler_view: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

inline val Activity.tv_family_protect_plan_tip: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_family_protect_plan_tip, TextView::class.java)

/**
 * These use the same ids and lookup as the Activity block, but the cast applies to the Fragment. A
 * Fragment that does not implement ViewOwner throws ClassCastException here.
 */
inline val Fragment.fragment_container: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.fragment_container, FrameLayout::class.java)

inline val Fragment.iv_family_tip_close: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_family_tip_close, ImageView::class.java)

inline val Fragment.iv_show_hide: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_show_hide, ImageView::class.java)

inline val Fragment.llContract: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.llContract, LinearLayout::class.java)

inline val Fragment.ll_family_protect_plan_tip: ShapeLinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_family_protect_plan_tip,
      ShapeLinearLayout::class.java)

/**
 * The property is typed as RecyclerView, so callers can set an adapter or layout manager on the
 * result without casting it themselves.
 */
inline val Fragment.recycler_view: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

inline val Fragment.tv_family_protect_plan_tip: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_family_protect_plan_tip, TextView::class.java)
