/*
 * Gives Activities and Fragments typed, read-only access to the views of the preset position list
 * layout. Each extension property hands one resource id and its expected widget class to
 * ViewOwner.findViewByIdCached. The public Activity and Fragment sets declare the same fourteen
 * names with identical ids and types, so both kinds of screen read their views the same way. Each
 * of those getters casts its receiver to ViewOwner first, so they only work on receivers that are
 * also a ViewOwner. A matching private set on ViewOwner calls the lookup without a cast.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_preset_position_list

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Being private, these are visible only inside this file. The three sets repeat each id and type
 * by hand, so a change to one entry must be made in all three.
 */
private val ViewOwner.empty_view: Group
  inline get() = findViewByIdCached(this, R.id.empty_view, androidx.constraintlayout.widget.Group::class.java)

private val ViewOwner.iv_empty: ImageView
  inline get() = findViewByIdCached(this, R.id.iv_empty, android.widget.ImageView::class.java)

private val ViewOwner.ll_toolbar_right: FrameLayout
  inline get() = findViewByIdCached(this, R.id.ll_toolbar_right, android.widget.FrameLayout::class.java)

private val ViewOwner.public_appbar: AppBarLayout
  inline get() = findViewByIdCached(this, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)

private val ViewOwner.public_nav: ImageView
  inline get() = findViewByIdCached(this, R.id.public_nav, android.widget.ImageView::class.java)

private val ViewOwner.public_toolbar: Toolbar
  inline get() = findViewByIdCached(this, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)

private val ViewOwner.public_toolbar_back: FrameLayout
  inline get() = findViewByIdCached(this, R.id.public_toolbar_back, android.widget.FrameLayout::class.java)

private val ViewOwner.public_toolbar_title: TextView
  inline get() = findViewByIdCached(this, R.id.public_toolbar_title, android.widget.TextView::class.java)

private val ViewOwner.recycler_view: RecyclerView
  inline get() = findViewByIdCached(this, R.id.recycler_view, androidx.recyclerview.widget.RecyclerView::class.java)

private val ViewOwner.refresh: SwipeRefreshLayout
  inline get() = findViewByIdCached(this, R.id.refresh, androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java)

private val ViewOwner.tv_empty_hit: TextView
  inline get() = findViewByIdCached(this, R.id.tv_empty_hit, android.widget.TextView::class.java)

private val ViewOwner.tv_save: TextView
  inline get() = findViewByIdCached(this, R.id.tv_save, android.widget.TextView::class.java)

private val ViewOwner.tv_sort: ImageView
  inline get() = findViewByIdCached(this, R.id.tv_sort, android.widget.ImageView::class.java)

/**
 * The declared type is plain View, so callers get only the base View API from view_line.
 */
private val ViewOwner.view_line: View
  inline get() = findViewByIdCached(this, R.id.view_line, android.view.View::class.java)

/**
 * The `as` cast throws ClassCastException when the Activity is not a ViewOwner. This fails at the
 * first read of the property, not at compile time. The Activity is then passed both as the
 * receiver and as the first argument of findViewByIdCached.
 */
public val Activity.empty_view: Group
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.empty_view, androidx.constraintlayout.widget.Group::class.java)

public val Activity.iv_empty: ImageView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_empty, android.widget.ImageView::class.java)

public val Activity.ll_toolbar_right: FrameLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_toolbar_right, android.widget.FrameLayout::class.java)

public val Activity.public_appbar: AppBarLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)

public val Activity.public_nav: ImageView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_nav, android.widget.ImageView::class.java)

public val Activity.public_toolbar: Toolbar
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)

public val Activity.public_toolbar_back: FrameLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back, android.widget.FrameLayout::class.java)

public val Activity.public_toolbar_title: TextView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_title, android.widget.TextView::class.java)

/**
 * The getter is inline, so every read repeats the cast and the lookup call. Reading recycler_view
 * once into a local avoids that repetition when it is used many times in setup code.
 */
public val Activity.recycler_view: RecyclerView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.recycler_view, androidx.recyclerview.widget.RecyclerView::class.java)

/**
 * In Kotlin a member beats an extension. If the Activity class declares its own member named
 * refresh, that member wins and this getter is never reached from inside the class.
 */
public val Activity.refresh: SwipeRefreshLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.refresh, androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java)

public val Activity.tv_empty_hit: TextView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_empty_hit, android.widget.TextView::class.java)

public val Activity.tv_save: TextView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_save, android.widget.TextView::class.java)

public val Activity.tv_sort: ImageView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sort, android.widget.ImageView::class.java)

public val Activity.view_line: View
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line, android.view.View::class.java)

/**
 * The Fragment getters mirror the Activity ones id for id and pass the Fragment as the lookup's
 * first argument. What is searched for a Fragment is therefore decided inside ViewOwner, not here.
 */
public val Fragment.empty_view: Group
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.empty_view, androidx.constraintlayout.widget.Group::class.java)

public val Fragment.iv_empty: ImageView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_empty, android.widget.ImageView::class.java)

public val Fragment.ll_toolbar_right: FrameLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_toolbar_right, android.widget.FrameLayout::class.java)

public val Fragment.public_appbar: AppBarLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)

public val Fragment.public_nav: ImageView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_nav, android.widget.ImageView::class.java)

public val Fragment.public_toolbar: Toolbar
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)

/**
 * Here the class literal and the declared type are both FrameLayout, while the similarly named
 * public_nav is an ImageView. Keep each pair in step with the layout widget.
 */
public val Fragment.public_toolbar_back: FrameLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back, android.widget.FrameLayout::class.java)

public val Fragment.public_toolbar_title: TextView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_title, android.widget.TextView::class.java)

public val Fragment.recycler_view: RecyclerView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.recycler_view, androidx.recyclerview.widget.RecyclerView::class.java)

public val Fragment.refresh: SwipeRefreshLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.refresh, androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java)

public val Fragment.tv_empty_hit: TextView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_empty_hit, android.widget.TextView::class.java)

public val Fragment.tv_save: TextView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_save, android.widget.TextView::class.java)

public val Fragment.tv_sort: ImageView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sort, android.widget.ImageView::class.java)

/**
 * view_line is the last of the fourteen names. A new view in the layout needs a getter in each of
 * the three sets to be reached this way.
 */
public val Fragment.view_line: View
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line, android.view.View::class.java)
