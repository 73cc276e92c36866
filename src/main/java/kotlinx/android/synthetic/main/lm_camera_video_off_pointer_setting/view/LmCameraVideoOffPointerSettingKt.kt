/*
 * Exposes typed View extension properties for the lm_camera_video_off_pointer_setting layout, each
 * passing the receiver view, one R.id and the expected class to ViewFinder.find. The row accessors
 * come in matching pairs suffixed _custom and _set_pointer, each with a container, icon, arrow,
 * titles, description, divider line and divider group, plus one unpaired set of public_ toolbar
 * views. The properties have no backing fields, so none of them shares state with another.
 */
package kotlinx.android.synthetic.main.lm_camera_video_off_pointer_setting.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * View accessors for `lm_camera_video_off_pointer_setting`.
 */
public val View.constraintLayout_custom: ConstraintLayout
  get() = ViewFinder.find(this, R.id.constraintLayout_custom, ConstraintLayout::class.java)

/**
 * Counterpart of constraintLayout_custom for the set-pointer row; the two sets differ only in the
 * id suffix.
 */
public val View.constraintLayout_set_pointer: ConstraintLayout
  get() = ViewFinder.find(this, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java)

/**
 * A ConstraintLayout Group, so setting its visibility also applies to each view it references in
 * the layout.
 */
public val View.group_sub_divider_custom: Group
  get() = ViewFinder.find(this, R.id.group_sub_divider_custom, Group::class.java)

/**
 * Same as group_sub_divider_custom but for the set-pointer row; toggling it changes the visibility
 * of the views it references together.
 */
public val View.group_sub_divider_set_pointer: Group
  get() = ViewFinder.find(this, R.id.group_sub_divider_set_pointer, Group::class.java)

public val View.iv_divide_line_custom: ImageView
  get() = ViewFinder.find(this, R.id.iv_divide_line_custom, ImageView::class.java)

public val View.iv_divide_line_set_pointer: ImageView
  get() = ViewFinder.find(this, R.id.iv_divide_line_set_pointer, ImageView::class.java)

/**
 * Icon of the custom row; the _set_pointer accessor below reads the matching id in the other row.
 */
public val View.iv_icon_custom: ImageView
  get() = ViewFinder.find(this, R.id.iv_icon_custom, ImageView::class.java)

public val View.iv_icon_set_pointer: ImageView
  get() = ViewFinder.find(this, R.id.iv_icon_set_pointer, ImageView::class.java)

public val View.iv_right_custom: ImageView
  get() = ViewFinder.find(this, R.id.iv_right_custom, ImageView::class.java)

public val View.iv_right_set_pointer: ImageView
  get() = ViewFinder.find(this, R.id.iv_right_set_pointer, ImageView::class.java)

/**
 * Typed as plain View, so widget-specific members need a cast by the caller.
 */
public val View.pole_left_custom: View
  get() = ViewFinder.find(this, R.id.pole_left_custom, View::class.java)

public val View.pole_left_set_pointer: View
  get() = ViewFinder.find(this, R.id.pole_left_set_pointer, View::class.java)

/**
 * Every read calls ViewFinder.find again, and the property stores nothing. Keep the result in a local when
 * touching one view many times.
 */
public val View.public_appbar: AppBarLayout
  get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

/**
 * First of the public_ toolbar accessors, which unlike the row accessors have no _custom or
 * _set_pointer twin.
 */
public val View.public_nav: ImageView
  get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

public val View.public_toolbar: Toolbar
  get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

/**
 * Returned as a FrameLayout; the class passed to find must match the type declared here.
 */
public val View.public_toolbar_back: FrameLayout
  get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.public_toolbar_right: TextView
  get() = ViewFinder.find(this, R.id.public_toolbar_right, TextView::class.java)

public val View.public_toolbar_title: TextView
  get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * A plain View divider, looked up by its own id and separate from the Group and ImageView divider
 * accessors above.
 */
public val View.sub_divider_custom: View
  get() = ViewFinder.find(this, R.id.sub_divider_custom, View::class.java)

public val View.sub_divider_set_pointer: View
  get() = ViewFinder.find(this, R.id.sub_divider_set_pointer, View::class.java)

public val View.tv_right_desc_custom: TextView
  get() = ViewFinder.find(this, R.id.tv_right_desc_custom, TextView::class.java)

public val View.tv_right_desc_set_pointer: TextView
  get() = ViewFinder.find(this, R.id.tv_right_desc_set_pointer, TextView::class.java)

public val View.tv_sub_title_custom: TextView
  get() = ViewFinder.find(this, R.id.tv_sub_title_custom, TextView::class.java)

public val View.tv_sub_title_set_pointer: TextView
  get() = ViewFinder.find(this, R.id.tv_sub_title_set_pointer, TextView::class.java)

public val View.tv_sub_title_suffix_custom: TextView
  get() = ViewFinder.find(this, R.id.tv_sub_title_suffix_custom, TextView::class.java)

public val View.tv_sub_title_suffix_set_pointer: TextView
  get() = ViewFinder.find(this, R.id.tv_sub_title_suffix_set_pointer, TextView::class.java)

public val View.tv_title_custom: TextView
  get() = ViewFinder.find(this, R.id.tv_title_custom, TextView::class.java)

public val View.tv_title_set_pointer: TextView
  get() = ViewFinder.find(this, R.id.tv_title_set_pointer, TextView::class.java)
