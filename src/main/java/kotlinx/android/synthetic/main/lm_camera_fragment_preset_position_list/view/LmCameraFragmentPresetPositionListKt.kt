/*
 * Gives any View typed shortcut properties for the widgets of one layout: a RecyclerView, a
 * divider, an empty-state Group with its icon and hint text, a SwipeRefreshLayout, and a toolbar
 * with back, title, navigation, sort and save controls. Each getter passes three things to
 * ViewFinder.find: the receiver, an id from the camera module's R class, and the expected Java
 * class. It returns the result as the declared type.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_preset_position_list.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * The getter has no backing field, so each read runs the lookup again. Because the property is
 * public and inline, its body is copied into each caller, so ViewFinder.find and R.id must stay
 * reachable from outside this package.
 */
public inline val View.recycler_view: RecyclerView
  public get() = ViewFinder.find(this, R.id.recycler_view, RecyclerView::class.java)

public inline val View.view_line: View
  public get() = ViewFinder.find(this, R.id.view_line, View::class.java)

/**
 * This is a ConstraintLayout Group, so callers get one handle whose visibility setting applies to
 * all the widgets it references, rather than a single child view.
 */
public inline val View.empty_view: Group
  public get() = ViewFinder.find(this, R.id.empty_view, Group::class.java)

public inline val View.iv_empty: ImageView
  public get() = ViewFinder.find(this, R.id.iv_empty, ImageView::class.java)

public inline val View.tv_empty_hit: TextView
  public get() = ViewFinder.find(this, R.id.tv_empty_hit, TextView::class.java)

public inline val View.refresh: SwipeRefreshLayout
  public get() = ViewFinder.find(this, R.id.refresh, SwipeRefreshLayout::class.java)

public inline val View.public_appbar: AppBarLayout
  public get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

public inline val View.public_toolbar: Toolbar
  public get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

public inline val View.public_toolbar_back: FrameLayout
  public get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

public inline val View.public_toolbar_title: TextView
  public get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

public inline val View.public_nav: ImageView
  public get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

public inline val View.ll_toolbar_right: FrameLayout
  public get() = ViewFinder.find(this, R.id.ll_toolbar_right, FrameLayout::class.java)

/**
 * The property is declared as ImageView. The class literal passed to find and the property type
 * must stay in step with the widget in the layout.
 */
public inline val View.tv_sort: ImageView
  public get() = ViewFinder.find(this, R.id.tv_sort, ImageView::class.java)

public inline val View.tv_save: TextView
  public get() = ViewFinder.find(this, R.id.tv_save, TextView::class.java)
