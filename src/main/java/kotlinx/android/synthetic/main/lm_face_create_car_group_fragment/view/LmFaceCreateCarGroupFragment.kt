/*
 * Extension properties on View that look up child views of a layout by id, each returning the
 * widget type named in its declaration. A caller reads them off a root or ancestor view, e.g.
 * root.et_name, and every property goes through the same ViewFinder.find call with its own id and
 * class literal, so no state is shared between reads.
 */
package kotlinx.android.synthetic.main.lm_face_create_car_group_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.facemanager.R

/**
 * Each property is a computed getter with no backing field, so every read calls ViewFinder.find again with
 * the receiver view, an id from this module's R class and a class literal.
 */
val View.public_toolbar: Toolbar
  get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

/**
 * Typed as plain View, so callers get only View members for this id.
 */
val View.public_title_shadow_line: View
  get() = ViewFinder.find(this, R.id.public_title_shadow_line, View::class.java)

val View.public_toolbar_title: TextView
  get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

val View.public_nav: ImageView
  get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

val View.public_toolbar_back: FrameLayout
  get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

val View.public_appbar: AppBarLayout
  get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

/**
 * Both the declared type and the class literal are ClearableEditText, so callers get that library
 * widget's members rather than a plain EditText's.
 */
val View.et_name: ClearableEditText
  get() = ViewFinder.find(this, R.id.et_name, ClearableEditText::class.java)

val View.tv_save: TextView
  get() = ViewFinder.find(this, R.id.tv_save, TextView::class.java)

val View.tv_input_title: TextView
  get() = ViewFinder.find(this, R.id.tv_input_title, TextView::class.java)

val View.tv_tips: TextView
  get() = ViewFinder.find(this, R.id.tv_tips, TextView::class.java)

val View.empty_image: ImageView
  get() = ViewFinder.find(this, R.id.empty_image, ImageView::class.java)

val View.ll_empty: LinearLayout
  get() = ViewFinder.find(this, R.id.ll_empty, LinearLayout::class.java)

/**
 * Returned as SlideRecyclerView, not a plain RecyclerView, so callers can use that library type's
 * members without casting.
 */
val View.recyclerView: SlideRecyclerView
  get() = ViewFinder.find(this, R.id.recyclerView, SlideRecyclerView::class.java)

val View.swipe_refresh_layout: SwipeRefreshLayout
  get() = ViewFinder.find(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)
