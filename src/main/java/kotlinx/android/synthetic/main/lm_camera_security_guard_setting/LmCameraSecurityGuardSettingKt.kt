/*
 * Exposes the views of one layout as read-only extension properties on Activity and Fragment, each
 * found by its resource id. Every view has three getters: a public Activity getter and a public
 * Fragment getter that cast the receiver to ViewOwner, and a private inline ViewOwner getter that
 * passes the id and expected class to findViewByIdCached. No state is held in this file; every
 * read calls findViewByIdCached again. The JvmName annotation sets LmCameraSecurityGuardSettingKt
 * as the name of the Java class that holds these static accessors.
 */
@file:JvmName("LmCameraSecurityGuardSettingKt")

package kotlinx.android.synthetic.main.lm_camera_security_guard_setting

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.CameraNeedPayForServiceWidget

/**
 * The as cast throws ClassCastException when the Activity does not implement ViewOwner, so every
 * Activity getter in this file needs that interface on its receiver.
 */
public val Activity.layout_content: LinearLayout
  get() 
{
    // After the cast the expression's static type is ViewOwner, so this resolves to the private
    // ViewOwner extension below rather than calling this Activity getter again.
    return (this as ViewOwner).layout_content
}

/**
 * The Fragment getter casts the Fragment instance itself, not its host Activity, so the Fragment
 * class must implement ViewOwner.
 */
public val Fragment.layout_content: LinearLayout
  get() 
{
    return (this as ViewOwner).layout_content
}

/**
 * Being private and inline, this getter's body is copied into both public getters, so the id and
 * class for this view are declared in one place and a change here applies to both receivers.
 */
private inline val ViewOwner.layout_content: LinearLayout
  get() 
{
    // The property's declared type repeats the class token passed here, so both must change
    // together if the layout's view type changes.
    return findViewByIdCached(this, R.id.layout_content, LinearLayout::class.java)
}

/**
 * Every later view follows the same three-getter pattern; adding a view means adding all three
 * getters with a matching R.id and class.
 */
public val Activity.public_appbar: AppBarLayout
  get() 
{
    return (this as ViewOwner).public_appbar
}

public val Fragment.public_appbar: AppBarLayout
  get() 
{
    return (this as ViewOwner).public_appbar
}

private inline val ViewOwner.public_appbar: AppBarLayout
  get() 
{
    // AppBarLayout comes from the Material Components library, so the expected class is that
    // library type rather than a framework view.
    return findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)
}

public val Activity.public_nav: ImageView
  get() 
{
    return (this as ViewOwner).public_nav
}

public val Fragment.public_nav: ImageView
  get() 
{
    return (this as ViewOwner).public_nav
}

private inline val ViewOwner.public_nav: ImageView
  get() 
{
    return findViewByIdCached(this, R.id.public_nav, ImageView::class.java)
}

public val Activity.public_toolbar: Toolbar
  get() 
{
    return (this as ViewOwner).public_toolbar
}

public val Fragment.public_toolbar: Toolbar
  get() 
{
    return (this as ViewOwner).public_toolbar
}

private inline val ViewOwner.public_toolbar: Toolbar
  get() 
{
    // The Toolbar imported here is the AppCompat class, not android.widget.Toolbar, so the lookup
    // expects the AppCompat type.
    return findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)
}

public val Activity.public_toolbar_back: FrameLayout
  get() 
{
    return (this as ViewOwner).public_toolbar_back
}

public val Fragment.public_toolbar_back: FrameLayout
  get() 
{
    return (this as ViewOwner).public_toolbar_back
}

private inline val ViewOwner.public_toolbar_back: FrameLayout
  get() 
{
    return findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)
}

public val Activity.public_toolbar_title: TextView
  get() 
{
    return (this as ViewOwner).public_toolbar_title
}

public val Fragment.public_toolbar_title: TextView
  get() 
{
    return (this as ViewOwner).public_toolbar_title
}

private inline val ViewOwner.public_toolbar_title: TextView
  get() 
{
    return findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)
}

public val Activity.constraintLayout_default: ConstraintLayout
  get() 
{
    return (this as ViewOwner).constraintLayout_default
}

public val Fragment.constraintLayout_default: ConstraintLayout
  get() 
{
    return (this as ViewOwner).constraintLayout_default
}

private inline val ViewOwner.constraintLayout_default: ConstraintLayout
  get() 
{
    return findViewByIdCached(this, R.id.constraintLayout_default, ConstraintLayout::class.java)
}

public val Activity.group_sub_divider_default: Group
  get() 
{
    return (this as ViewOwner).group_sub_divider_default
}

public val Fragment.group_sub_divider_default: Group
  get() 
{
    return (this as ViewOwner).group_sub_divider_default
}

private inline val ViewOwner.group_sub_divider_default: Group
  get() 
{
    // Group is a ConstraintLayout helper that references other views, so visibility set on it
    // applies to all its referenced views; it is looked up like any other view.
    return findViewByIdCached(this, R.id.group_sub_divider_default, Group::class.java)
}

public val Activity.iv_divide_line_default: ImageView
  get() 
{
    return (this as ViewOwner).iv_divide_line_default
}

public val Fragment.iv_divide_line_default: ImageView
  get() 
{
    return (this as ViewOwner).iv_divide_line_default
}

private inline val ViewOwner.iv_divide_line_default: ImageView
  get() 
{
    return findViewByIdCached(this, R.id.iv_divide_line_default, ImageView::class.java)
}

public val Activity.iv_icon_default: ImageView
  get() 
{
    return (this as ViewOwner).iv_icon_default
}

public val Fragment.iv_icon_default: ImageView
  get() 
{
    return (this as ViewOwner).iv_icon_default
}

private inline val ViewOwner.iv_icon_default: ImageView
  get() 
{
    return findViewByIdCached(this, R.id.iv_icon_default, ImageView::class.java)
}

public val Activity.iv_switch: ImageView
  get() 
{
    return (this as ViewOwner).iv_switch
}

public val Fragment.iv_switch: ImageView
  get() 
{
    return (this as ViewOwner).iv_switch
}

private inline val ViewOwner.iv_switch: ImageView
  get() 
{
    return findViewByIdCached(this, R.id.iv_switch, ImageView::class.java)
}

public val Activity.pole_left_default: View
  get() 
{
    return (this as ViewOwner).pole_left_default
}

public val Fragment.pole_left_default: View
  get() 
{
    return (this as ViewOwner).pole_left_default
}

private inline val ViewOwner.pole_left_default: View
  get() 
{
    // The class passed is plain View, so only base View members are reachable through this
    // property without a further cast; the same holds for the other View-typed getters below.
    return findViewByIdCached(this, R.id.pole_left_default, View::class.java)
}

public val Activity.rtsp_switch_divide_line: View
  get() 
{
    return (this as ViewOwner).rtsp_switch_divide_line
}

public val Fragment.rtsp_switch_divide_line: View
  get() 
{
    return (this as ViewOwner).rtsp_switch_divide_line
}

private inline val ViewOwner.rtsp_switch_divide_line: View
  get() 
{
    return findViewByIdCached(this, R.id.rtsp_switch_divide_line, View::class.java)
}

public val Activity.sub_divider_default: View
  get() 
{
    return (this as ViewOwner).sub_divider_default
}

public val Fragment.sub_divider_default: View
  get() 
{
    return (this as ViewOwner).sub_divider_default
}

private inline val ViewOwner.sub_divider_default: View
  get() 
{
    return findViewByIdCached(this, R.id.sub_divider_default, View::class.java)
}

public val Activity.tv_right_desc_default: TextView
  get() 
{
    return (this as ViewOwner).tv_right_desc_default
}

public val Fragment.tv_right_desc_default: TextView
  get() 
{
    return (this as ViewOwner).tv_right_desc_default
}

private inline val ViewOwner.tv_right_desc_default: TextView
  get() 
{
    // Each TextView getter passes TextView::class.java, so text calls can be made on the result
    // without casting.
    return findViewByIdCached(this, R.id.tv_right_desc_default, TextView::class.java)
}

public val Activity.tv_rtsp_switch: TextView
  get() 
{
    return (this as ViewOwner).tv_rtsp_switch
}

public val Fragment.tv_rtsp_switch: TextView
  get() 
{
    return (this as ViewOwner).tv_rtsp_switch
}

private inline val ViewOwner.tv_rtsp_switch: TextView
  get() 
{
    return findViewByIdCached(this, R.id.tv_rtsp_switch, TextView::class.java)
}

public val Activity.tv_sub_title_default: TextView
  get() 
{
    return (this as ViewOwner).tv_sub_title_default
}

public val Fragment.tv_sub_title_default: TextView
  get() 
{
    return (this as ViewOwner).tv_sub_title_default
}

private inline val ViewOwner.tv_sub_title_default: TextView
  get() 
{
    return findViewByIdCached(this, R.id.tv_sub_title_default, TextView::class.java)
}

public val Activity.tv_sub_title_suffix_default: TextView
  get() 
{
    return (this as ViewOwner).tv_sub_title_suffix_default
}

public val Fragment.tv_sub_title_suffix_default: TextView
  get() 
{
    return (this as ViewOwner).tv_sub_title_suffix_default
}

private inline val ViewOwner.tv_sub_title_suffix_default: TextView
  get() 
{
    return findViewByIdCached(this, R.id.tv_sub_title_suffix_default, TextView::class.java)
}

public val Activity.view_cover: View
  get() 
{
    return (this as ViewOwner).view_cover
}

public val Fragment.view_cover: View
  get() 
{
    return (this as ViewOwner).view_cover
}

private inline val ViewOwner.view_cover: View
  get() 
{
    return findViewByIdCached(this, R.id.view_cover, View::class.java)
}

public val Activity.need_pay_widget: CameraNeedPayForServiceWidget
  get() 
{
    return (this as ViewOwner).need_pay_widget
}

public val Fragment.need_pay_widget: CameraNeedPayForServiceWidget
  get() 
{
    return (this as ViewOwner).need_pay_widget
}

private inline val ViewOwner.need_pay_widget: CameraNeedPayForServiceWidget
  get() 
{
    // Unlike the other lookups in this file, the expected class here is the module's own widget
    // type, so this getter needs that widget at this id.
    return findViewByIdCached(this, R.id.need_pay_widget, CameraNeedPayForServiceWidget::class.java)
}

public val Activity.event_color_title: TextView
  get() 
{
    return (this as ViewOwner).event_color_title
}

public val Fragment.event_color_title: TextView
  get() 
{
    return (this as ViewOwner).event_color_title
}

private inline val ViewOwner.event_color_title: TextView
  get() 
{
    // This getter only returns the TextView; it sets no text or color on it.
    return findViewByIdCached(this, R.id.event_color_title, TextView::class.java)
}

public val Activity.event_item_recycler_view: RecyclerView
  get() 
{
    return (this as ViewOwner).event_item_recycler_view
}

public val Fragment.event_item_recycler_view: RecyclerView
  get() 
{
    return (this as ViewOwner).event_item_recycler_view
}

private inline val ViewOwner.event_item_recycler_view: RecyclerView
  get() 
{
    // This getter only finds the RecyclerView; it sets no adapter or layout manager on it.
    return findViewByIdCached(this, R.id.event_item_recycler_view, RecyclerView::class.java)
}
