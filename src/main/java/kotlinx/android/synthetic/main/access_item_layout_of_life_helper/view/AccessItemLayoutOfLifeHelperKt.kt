/*
 * Gives typed access to the views of one list-item layout as extension properties on View, with
 * one property per resource id in R.id. Each getter is a single ViewFinder.find call that takes
 * the receiver, the id and the class the caller gets back, so a property's declared type and its
 * class literal must be changed together.
 */
package kotlinx.android.synthetic.main.access_item_layout_of_life_helper.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * Each read passes the receiver, the id and the expected class to ViewFinder.find and keeps no reference, so
 * the result depends on the view this is read on.
 */
public val View.item_layout: ConstraintLayout
  get() = ViewFinder.find(this, R.id.item_layout, ConstraintLayout::class.java)

public val View.iv_avatar_icon: ImageView
  get() = ViewFinder.find(this, R.id.iv_avatar_icon, ImageView::class.java)

public val View.iv_left_main: ImageView
  get() = ViewFinder.find(this, R.id.iv_left_main, ImageView::class.java)

public val View.iv_right_arrow: ImageView
  get() = ViewFinder.find(this, R.id.iv_right_arrow, ImageView::class.java)

public val View.iv_right_two: ImageView
  get() = ViewFinder.find(this, R.id.iv_right_two, ImageView::class.java)

/**
 * Barrier is a ConstraintLayout helper that positions against the views it references rather than
 * drawing content.
 */
public val View.right_view_barrier: Barrier
  get() = ViewFinder.find(this, R.id.right_view_barrier, Barrier::class.java)

/**
 * Typed as ImageView, so callers get only ImageView methods here.
 */
public val View.switch_view: ImageView
  get() = ViewFinder.find(this, R.id.switch_view, ImageView::class.java)

public val View.tv_lef_sub_info: TextView
  get() = ViewFinder.find(this, R.id.tv_lef_sub_info, TextView::class.java)

public val View.tv_left_main_info: TextView
  get() = ViewFinder.find(this, R.id.tv_left_main_info, TextView::class.java)

public val View.tv_right_info: TextView
  get() = ViewFinder.find(this, R.id.tv_right_info, TextView::class.java)

/**
 * Typed as plain View, so using any subclass method needs a cast.
 */
public val View.v_item_marking: View
  get() = ViewFinder.find(this, R.id.v_item_marking, View::class.java)

public val View.v_marking: View
  get() = ViewFinder.find(this, R.id.v_marking, View::class.java)

public val View.view_line_bottom: View
  get() = ViewFinder.find(this, R.id.view_line_bottom, View::class.java)

public val View.view_pole: ImageView
  get() = ViewFinder.find(this, R.id.view_pole, ImageView::class.java)
