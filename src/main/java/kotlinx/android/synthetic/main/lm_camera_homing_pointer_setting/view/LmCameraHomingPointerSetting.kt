/*
 * Binds the views of a pointer-setting layout as View extension properties, each resolving one
 * R.id through findViewByIdCached with the Java class of its declared type. Most ids come in three
 * parallel sets suffixed _custom, _default and _set_pointer. Each set holds a container, a Group,
 * dividers, an icon, a right arrow, a pole, titles and a right-side description. The public_ ids
 * cover an app bar and toolbar. The getters share no state and may be read in any order, each
 * being a separate lookup on its receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_homing_pointer_setting.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.findViewByIdCached
import com.drabevan.module.camera.R

/**
 * Kotlin Android Extensions for Layout@R.layout.lm_camera_homing_pointer_setting
 *
 * Contains extension properties of view binders for views in the specified layout.
 */
public inline val View.constraintLayout_custom: ConstraintLayout
  /**
   * The call wraps onto two lines only for length; it is the same single lookup as the one-line
   * getters.
   */
  inline get() = findViewByIdCached(this, R.id.constraintLayout_custom,
      ConstraintLayout::class.java)

public inline val View.constraintLayout_default: ConstraintLayout
  inline get() = findViewByIdCached(this, R.id.constraintLayout_default,
      ConstraintLayout::class.java)

public inline val View.constraintLayout_set_pointer: ConstraintLayout
  inline get() = findViewByIdCached(this, R.id.constraintLayout_set_pointer,
      ConstraintLayout::class.java)

/**
 * Group is the ConstraintLayout helper, which applies its visibility to the views it references.
 * Toggling one of these group_sub_divider_ properties can therefore affect more than one view.
 */
public inline val View.group_sub_divider_custom: Group
  inline get() = findViewByIdCached(this, R.id.group_sub_divider_custom,
      Group::class.java)

public inline val View.group_sub_divider_default: Group
  inline get() = findViewByIdCached(this, R.id.group_sub_divider_default,
      Group::class.java)

public inline val View.group_sub_divider_set_pointer: Group
  inline get() = findViewByIdCached(this, R.id.group_sub_divider_set_pointer,
      Group::class.java)

/**
 * The iv_divide_line_ ids are typed ImageView, while the sub_divider_ ids further down are plain
 * View. The class passed to each lookup must match the type declared on its property.
 */
public inline val View.iv_divide_line_custom: ImageView
  inline get() = findViewByIdCached(this, R.id.iv_divide_line_custom, ImageView::class.java)

public inline val View.iv_divide_line_default: ImageView
  inline get() = findViewByIdCached(this, R.id.iv_divide_line_default,
      ImageView::class.java)

public inline val View.iv_divide_line_set_pointer: ImageView
  inline get() = findViewByIdCached(this, R.id.iv_divide_line_set_pointer,
      ImageView::class.java)

public inline val View.iv_icon_custom: ImageView
  inline get() = findViewByIdCached(this, R.id.iv_icon_custom, ImageView::class.java)

public inline val View.iv_icon_default: ImageView
  inline get() = findViewByIdCached(this, R.id.iv_icon_default, ImageView::class.java)

public inline val View.iv_icon_set_pointer: ImageView
  inline get() = findViewByIdCached(this, R.id.iv_icon_set_pointer,
      ImageView::class.java)

public inline val View.iv_right_custom: ImageView
  inline get() = findViewByIdCached(this, R.id.iv_right_custom, ImageView::class.java)

public inline val View.iv_right_default: ImageView
  inline get() = findViewByIdCached(this, R.id.iv_right_default, ImageView::class.java)

public inline val View.iv_right_set_pointer: ImageView
  inline get() = findViewByIdCached(this, R.id.iv_right_set_pointer,
      ImageView::class.java)

/**
 * pole_left_ views are typed only as View, so only base View members are available on them.
 */
public inline val View.pole_left_custom: View
  inline get() = findViewByIdCached(this, R.id.pole_left_custom, View::class.java)

public inline val View.pole_left_default: View
  inline get() = findViewByIdCached(this, R.id.pole_left_default, View::class.java)

public inline val View.pole_left_set_pointer: View
  inline get() = findViewByIdCached(this, R.id.pole_left_set_pointer,
      View::class.java)

/**
 * From here the public_ properties bind the app bar and toolbar parts of the screen. They have no
 * _custom, _default or _set_pointer variant.
 */
public inline val View.public_appbar: AppBarLayout
  inline get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

public inline val View.public_nav: ImageView
  inline get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

/**
 * Toolbar is the androidx.appcompat type imported above, not android.widget.Toolbar, and the same
 * class is passed to the lookup.
 */
public inline val View.public_toolbar: Toolbar
  inline get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

/**
 * The back control is bound as a FrameLayout, while public_nav above is an ImageView. Code that
 * casts or styles them must use these types.
 */
public inline val View.public_toolbar_back: FrameLayout
  inline get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

public inline val View.public_toolbar_right: TextView
  inline get() = findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

public inline val View.public_toolbar_title: TextView
  inline get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * sub_divider_ views are plain View, unlike the ImageView divide lines of the same sets.
 */
public inline val View.sub_divider_custom: View
  inline get() = findViewByIdCached(this, R.id.sub_divider_custom, View::class.java)

public inline val View.sub_divider_default: View
  inline get() = findViewByIdCached(this, R.id.sub_divider_default, View::class.java)

public inline val View.sub_divider_set_pointer: View
  inline get() = findViewByIdCached(this, R.id.sub_divider_set_pointer, View::class.java)

/**
 * The tv_right_desc_ TextViews sit beside the iv_right_ arrows in each set, one per suffix.
 */
public inline val View.tv_right_desc_custom: TextView
  inline get() = findViewByIdCached(this, R.id.tv_right_desc_custom, TextView::class.java)

public inline val View.tv_right_desc_default: TextView
  inline get() = findViewByIdCached(this, R.id.tv_right_desc_default, TextView::class.java)

public inline val View.tv_right_desc_set_pointer: TextView
  inline get() = findViewByIdCached(this, R.id.tv_right_desc_set_pointer,
      TextView::class.java)

public inline val View.tv_sub_title_custom: TextView
  inline get() = findViewByIdCached(this, R.id.tv_sub_title_custom, TextView::class.java)

public inline val View.tv_sub_title_default: TextView
  inline get() = findViewByIdCached(this, R.id.tv_sub_title_default, TextView::class.java)

public inline val View.tv_sub_title_set_pointer: TextView
  inline get() = findViewByIdCached(this, R.id.tv_sub_title_set_pointer,
      TextView::class.java)

/**
 * Each set has a suffix TextView separate from its sub-title TextView, so the two texts are
 * reached through different properties.
 */
public inline val View.tv_sub_title_suffix_custom: TextView
  inline get() = findViewByIdCached(this, R.id.tv_sub_title_suffix_custom,
      TextView::class.java)

public inline val View.tv_sub_title_suffix_default: TextView
  inline get() = findViewByIdCached(this, R.id.tv_sub_title_suffix_default,
      TextView::class.java)

public inline val View.tv_sub_title_suffix_set_pointer: TextView
  inline get() = findViewByIdCached(this, R.id.tv_sub_title_suffix_set_pointer,
      TextView::class.java)

public inline val View.tv_title_custom: TextView
  inline get() = findViewByIdCached(this, R.id.tv_title_custom, TextView::class.java)

public inline val View.tv_title_default: TextView
  inline get() = findViewByIdCached(this, R.id.tv_title_default, TextView::class.java)

/**
 * This closes the _set_pointer set. Eleven prefixes each appear once with _custom, once with
 * _default and once with _set_pointer.
 */
public inline val View.tv_title_set_pointer: TextView
  inline get() = findViewByIdCached(this, R.id.tv_title_set_pointer,
      TextView::class.java)
