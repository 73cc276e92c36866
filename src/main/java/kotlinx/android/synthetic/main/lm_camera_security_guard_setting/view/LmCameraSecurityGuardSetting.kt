/*
 * Extension properties that fetch typed child views of the lm_camera_security_guard_setting layout
 * from any View receiver. Each getter hands its receiver, an R.id constant from the camera module
 * and an expected class to ViewFinder.find, and returns the result as a non-null type. Nothing is
 * cached between reads, so code that touches one view many times can keep the result in a local.
 * The properties need no call order; they only need the receiver's hierarchy to hold these ids.
 */
package kotlinx.android.synthetic.main.lm_camera_security_guard_setting.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.CameraNeedPayForServiceWidget

/**
 * Each accessor passes its R.id together with the class it expects to find under that id. If a
 * layout changes a view's type, the class here has to change to match. Because the property is
 * inline, its getter is copied into every caller, so each read runs ViewFinder.find again.
 */
public inline val View.public_appbar: AppBarLayout
  get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

/**
 * The receiver is passed as this, so the lookup starts at whichever View the caller reads the
 * property on.
 */
public inline val View.public_toolbar: Toolbar
  get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

public inline val View.public_toolbar_back: FrameLayout
  get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

public inline val View.public_nav: ImageView
  get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

public inline val View.public_toolbar_title: TextView
  get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * Requested as plain View, so any view type under view_cover matches, and callers get only the
 * base View API.
 */
public inline val View.view_cover: View
  get() = ViewFinder.find(this, R.id.view_cover, View::class.java)

/**
 * Group belongs to ConstraintLayout and draws nothing itself; its visibility is applied to the
 * views it references in the layout.
 */
public inline val View.group_sub_divider_default: Group
  get() = ViewFinder.find(this, R.id.group_sub_divider_default, Group::class.java)

public inline val View.pole_left_default: View
  get() = ViewFinder.find(this, R.id.pole_left_default, View::class.java)

public inline val View.iv_icon_default: ImageView
  get() = ViewFinder.find(this, R.id.iv_icon_default, ImageView::class.java)

public inline val View.constraintLayout_default: ConstraintLayout
  get() = ViewFinder.find(this, R.id.constraintLayout_default, ConstraintLayout::class.java)

public inline val View.tv_right_desc_default: TextView
  get() = ViewFinder.find(this, R.id.tv_right_desc_default, TextView::class.java)

public inline val View.iv_switch: ImageView
  get() = ViewFinder.find(this, R.id.iv_switch, ImageView::class.java)

public inline val View.rtsp_switch_divide_line: View
  get() = ViewFinder.find(this, R.id.rtsp_switch_divide_line, View::class.java)

public inline val View.tv_rtsp_switch: TextView
  get() = ViewFinder.find(this, R.id.tv_rtsp_switch, TextView::class.java)

public inline val View.tv_sub_title_default: TextView
  get() = ViewFinder.find(this, R.id.tv_sub_title_default, TextView::class.java)

public inline val View.tv_sub_title_suffix_default: TextView
  get() = ViewFinder.find(this, R.id.tv_sub_title_suffix_default, TextView::class.java)

public inline val View.sub_divider_default: View
  get() = ViewFinder.find(this, R.id.sub_divider_default, View::class.java)

/**
 * This divider is requested as ImageView, while sub_divider_default gives only View, so image
 * calls compile only on this one.
 */
public inline val View.iv_divide_line_default: ImageView
  get() = ViewFinder.find(this, R.id.iv_divide_line_default, ImageView::class.java)

public inline val View.layout_content: LinearLayout
  get() = ViewFinder.find(this, R.id.layout_content, LinearLayout::class.java)

public inline val View.event_color_title: TextView
  get() = ViewFinder.find(this, R.id.event_color_title, TextView::class.java)

public inline val View.event_item_recycler_view: RecyclerView
  get() = ViewFinder.find(this, R.id.event_item_recycler_view, RecyclerView::class.java)

/**
 * This is the only accessor whose class is the camera module's own widget rather than a platform
 * or library view.
 */
public inline val View.need_pay_widget: CameraNeedPayForServiceWidget
  get() = ViewFinder.find(this, R.id.need_pay_widget, CameraNeedPayForServiceWidget::class.java)
