/*
 * Adds typed properties to Fragment and Activity for the views of the second album list layout.
 * Each public getter casts its receiver to ViewOwner and calls findViewByIdCached on that owner,
 * passing the same owner again as the first argument along with an R.id value and the widget
 * class. File-private ViewOwner properties with the same names and ids sit beside the public ones.
 * No state is held in this file.
 */
package kotlinx.android.synthetic.main.lm_camera_album_list_fragment2

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.NestedScrollableHost

/**
 * 基于视图缓存接口生成的私有扩展属性
 */
private val ViewOwner.iv_empty_data: ImageView
  get() = findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)

/**
 * Like every private property here, it passes its own ViewOwner receiver as the owner argument, so
 * the lookup runs against whichever owner is read.
 */
private val ViewOwner.nsh_list_layout: NestedScrollableHost
  get() = findViewByIdCached(this, R.id.nsh_list_layout, NestedScrollableHost::class.java)

private val ViewOwner.public_tips_layout: ConstraintLayout
  get() = findViewByIdCached(this, R.id.public_tips_layout, ConstraintLayout::class.java)

private val ViewOwner.rv_items: RecyclerView
  get() = findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

private val ViewOwner.swipe_refresh_layout: SwipeRefreshLayout
  get() = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

private val ViewOwner.tv_tips: TextView
  get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * 基于Fragment生成的扩展属性
 */
val Fragment.iv_empty_data: android.widget.ImageView
  get() {
      // The cast is unchecked at compile time, so a Fragment that does not implement ViewOwner
      // makes this getter throw ClassCastException before any lookup happens; the same holds for
      // every Fragment getter below.
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.iv_empty_data, ImageView::class.java)
  }

val Fragment.nsh_list_layout: com.drabevan.module.camera.melnovik.album.NestedScrollableHost
  get() {
      val owner = this as ViewOwner
      // The same id and class pair also appears in the private ViewOwner property above; keep both
      // in step if the layout id or the widget type changes.
      return owner.findViewByIdCached(owner, R.id.nsh_list_layout, NestedScrollableHost::class.java)
  }

val Fragment.public_tips_layout: androidx.constraintlayout.widget.ConstraintLayout
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.public_tips_layout, ConstraintLayout::class.java)
  }

val Fragment.rv_items: androidx.recyclerview.widget.RecyclerView
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.rv_items, RecyclerView::class.java)
  }

val Fragment.swipe_refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)
  }

val Fragment.tv_tips: android.widget.TextView
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.tv_tips, TextView::class.java)
  }

/**
 * 基于Activity生成的扩展属性
 */
val Activity.iv_empty_data: android.widget.ImageView
  get() {
      // Activities face the same precondition: an Activity that does not implement ViewOwner fails
      // this cast with ClassCastException on any read of these properties.
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.iv_empty_data, ImageView::class.java)
  }

val Activity.nsh_list_layout: com.drabevan.module.camera.melnovik.album.NestedScrollableHost
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.nsh_list_layout, NestedScrollableHost::class.java)
  }

val Activity.public_tips_layout: androidx.constraintlayout.widget.ConstraintLayout
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.public_tips_layout, ConstraintLayout::class.java)
  }

val Activity.rv_items: androidx.recyclerview.widget.RecyclerView
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.rv_items, RecyclerView::class.java)
  }

val Activity.swipe_refresh_layout:
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)
  }

/**
 * Nothing is memoized in the property itself, so whether repeated reads return the same instance
 * rests entirely on findViewByIdCached.
 */
val Activity.tv_tips: android.widget.TextView
  get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.tv_tips, TextView::class.java)
  }
