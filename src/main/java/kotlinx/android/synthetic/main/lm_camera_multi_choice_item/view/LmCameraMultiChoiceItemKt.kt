/*
 * Gives any View module-internal, read-only properties that return views of one item layout by
 * resource id. Each property is typed to the widget class it passes to ViewFinder.find. None of
 * them stores its result: Kotlin extension properties have no backing field, so every read runs
 * the getter again. Each getter calls ViewFinder.find again with the receiver, the R.id constant
 * and the class.
 */
package kotlinx.android.synthetic.main.lm_camera_multi_choice_item.view

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * The receiver is the first argument to ViewFinder.find, so reading choice_layout from two
 * different views makes two separate lookups.
 */
internal val View.choice_layout: ConstraintLayout
  get() = ViewFinder.find(this, R.id.choice_layout, ConstraintLayout::class.java)

internal val View.pole_left: android.view.View
  get() = ViewFinder.find(this, R.id.pole_left, android.view.View::class.java)

/**
 * Typed as CheckBox, so a caller gets CheckBox members such as isChecked without casting.
 */
internal val View.checkbox: android.widget.CheckBox
  get() = ViewFinder.find(this, R.id.checkbox, android.widget.CheckBox::class.java)

internal val View.nav_layout: ConstraintLayout
  get() = ViewFinder.find(this, R.id.nav_layout, ConstraintLayout::class.java)

internal val View.iv_nav: android.widget.ImageView
  get() = ViewFinder.find(this, R.id.iv_nav, android.widget.ImageView::class.java)

internal val View.tv_nav: android.widget.TextView
  get() = ViewFinder.find(this, R.id.tv_nav, android.widget.TextView::class.java)

internal val View.iv_icon: android.widget.ImageView
  get() = ViewFinder.find(this, R.id.iv_icon, android.widget.ImageView::class.java)

internal val View.tv_title: android.widget.TextView
  get() = ViewFinder.find(this, R.id.tv_title, android.widget.TextView::class.java)

internal val View.iv_divide_line: android.widget.ImageView
  get() = ViewFinder.find(this, R.id.iv_divide_line, android.widget.ImageView::class.java)

/**
 * Returns a ConstraintLayout Group rather than a plain View, so Group members are available to
 * callers directly.
 */
internal val View.group_sub_divider: androidx.constraintlayout.widget.Group
  get() = ViewFinder.find(this, R.id.group_sub_divider, androidx.constraintlayout.widget.Group::class.java)

internal val View.sub_divider: android.view.View
  get() = ViewFinder.find(this, R.id.sub_divider, android.view.View::class.java)

internal val View.layout_right: FrameLayout
  get() = ViewFinder.find(this, R.id.layout_right, FrameLayout::class.java)

internal val View.tv_sub_content: android.widget.TextView
  get() = ViewFinder.find(this, R.id.tv_sub_content, android.widget.TextView::class.java)

internal val View.tv_sub_title_suffix: android.widget.TextView
  get() = ViewFinder.find(this, R.id.tv_sub_title_suffix, android.widget.TextView::class.java)

/**
 * A new id from this layout follows the same pattern: the declared type, the R.id constant and the
 * class argument must all agree.
 */
internal val View.tv_hint_title: android.widget.TextView
  get() = ViewFinder.find(this, R.id.tv_hint_title, android.widget.TextView::class.java)
