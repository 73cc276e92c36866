/*
 * Exposes the views of one layout as typed properties on three receivers, so callers read, say,
 * tv_confirm instead of looking the view up themselves. Every getter hands three things to
 * findViewByIdCached: the receiver as owner, an id from R.id, and the Class the property is
 * declared as. The call is made on every read and no state is kept in this file; any reuse between
 * reads is up to findViewByIdCached. The public Activity and Fragment getters first cast the
 * receiver to ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_preview_camera_v2

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.MelnovikCameraCardView
import com.drabevan.module.camera.R

/**
 * The private ViewOwner getters call findViewByIdCached on the implicit this, so they need no
 * cast, and being private they can only be reached from inside this file.
 */
private val ViewOwner.card_view: MelnovikCameraCardView
  get() = findViewByIdCached(this, R.id.card_view,
      MelnovikCameraCardView::class.java)

/**
 * The Class passed is the same type the property declares, FrameLayout for fl_container here, so
 * changing one means changing the other to match.
 */
private val ViewOwner.fl_container: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_container,
      FrameLayout::class.java)

private val ViewOwner.iv_title_bar_right: ImageView
  get() = findViewByIdCached(this, R.id.iv_title_bar_right,
      ImageView::class.java)

private val ViewOwner.public_appbar: AppBarLayout
  get() = findViewByIdCached(this, R.id.public_appbar,
      AppBarLayout::class.java)

private val ViewOwner.public_nav: ImageView
  get() = findViewByIdCached(this, R.id.public_nav,
      ImageView::class.java)

private val ViewOwner.public_toolbar: Toolbar
  get() = findViewByIdCached(this, R.id.public_toolbar,
      Toolbar::class.java)

private val ViewOwner.public_toolbar_back: FrameLayout
  get() = findViewByIdCached(this, R.id.public_toolbar_back,
      FrameLayout::class.java)

private val ViewOwner.public_toolbar_title: TextView
  get() = findViewByIdCached(this, R.id.public_toolbar_title,
      TextView::class.java)

private val ViewOwner.tv_confirm: ShapeTextView
  get() = findViewByIdCached(this, R.id.tv_confirm,
      ShapeTextView::class.java)

private val ViewOwner.tv_desc: TextView
  get() = findViewByIdCached(this, R.id.tv_desc,
      TextView::class.java)

private val ViewOwner.tv_preset_pst: ShapeTextView
  get() = findViewByIdCached(this, R.id.tv_preset_pst,
      ShapeTextView::class.java)

/**
 * view_disable is typed as plain View, so callers get no widget-specific members without a further
 * cast.
 */
private val ViewOwner.view_disable: View
  get() = findViewByIdCached(this, R.id.view_disable,
      View::class.java)

/**
 * The Activity getters cast this to ViewOwner and then pass the same Activity again as the first
 * argument, so the call's receiver and the owner argument are one object.
 */
val Activity.card_view: MelnovikCameraCardView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.card_view,
      MelnovikCameraCardView::class.java)

/**
 * Other files can only see the public Activity, Fragment and View versions of each name, and
 * Kotlin picks among them by the static type of the receiver.
 */
val Activity.fl_container: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_container,
      FrameLayout::class.java)

val Activity.iv_title_bar_right: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_title_bar_right,
      ImageView::class.java)

val Activity.public_appbar: AppBarLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_appbar,
      AppBarLayout::class.java)

val Activity.public_nav: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_nav,
      ImageView::class.java)

val Activity.public_toolbar: Toolbar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar,
      Toolbar::class.java)

val Activity.public_toolbar_back: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back,
      FrameLayout::class.java)

val Activity.public_toolbar_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_title,
      TextView::class.java)

val Activity.tv_confirm: ShapeTextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_confirm,
      ShapeTextView::class.java)

val Activity.tv_desc: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_desc,
      TextView::class.java)

val Activity.tv_preset_pst: ShapeTextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_preset_pst,
      ShapeTextView::class.java)

/**
 * The cast is only checked at run time, so an Activity that is not a ViewOwner compiles and then
 * throws ClassCastException when this property is read.
 */
val Activity.view_disable: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_disable,
      View::class.java)

/**
 * The Fragment getters mirror the Activity ones, passing the Fragment itself as owner, and throw
 * the same ClassCastException for a Fragment that is not a ViewOwner.
 */
val Fragment.card_view: MelnovikCameraCardView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.card_view,
      MelnovikCameraCardView::class.java)

val Fragment.fl_container: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_container,
      FrameLayout::class.java)

val Fragment.iv_title_bar_right: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_title_bar_right,
      ImageView::class.java)

val Fragment.public_appbar: AppBarLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_appbar,
      AppBarLayout::class.java)

val Fragment.public_nav: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_nav,
      ImageView::class.java)

val Fragment.public_toolbar: Toolbar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar,
      Toolbar::class.java)

val Fragment.public_toolbar_back: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back,
      FrameLayout::class.java)

val Fragment.public_toolbar_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_title,
      TextView::class.java)

val Fragment.tv_confirm: ShapeTextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_confirm,
      ShapeTextView::class.java)

val Fragment.tv_desc: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_desc,
      TextView::class.java)

val Fragment.tv_preset_pst: ShapeTextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_preset_pst,
      ShapeTextView::class.java)

/**
 * All ids come from com.drabevan.module.camera.R, whichever module the caller is in.
 */
val Fragment.view_disable: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_disable,
      View::class.java)
