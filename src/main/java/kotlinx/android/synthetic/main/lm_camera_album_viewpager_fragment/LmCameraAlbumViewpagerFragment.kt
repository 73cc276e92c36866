/*
 * Gives Activity and Fragment receivers typed access to the views of one camera album pager
 * layout, with one extension property per view id. Every getter gets its view by calling
 * findViewByIdCached on a ViewOwner, passing the receiver, the R.id constant and the expected Java
 * class. The Activity and Fragment sets cast the receiver to ViewOwner first, so the host must
 * implement that interface. The private ViewOwner set makes the same call directly on its
 * receiver. Extension properties have no backing field, so each read repeats the call.
 */
package kotlinx.android.synthetic.main.lm_camera_album_viewpager_fragment

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView
import com.drabevan.module.camera.widget.CameraNeedPayForServiceWidget

/**
 * Private to this file, so only code in this file sees the ViewOwner set. It calls
 * findViewByIdCached without a cast because the receiver already is the owner, and passes that
 * same receiver as the first argument.
 */
private val ViewOwner.cl_root_layout: ConstraintLayout
  get() = findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)

/**
 * The class argument must stay equal to the declared property type. If the layout changes this
 * view's class, both places must change together.
 */
private val ViewOwner.delete_all: TextView
  get() = findViewByIdCached(this, R.id.delete_all, TextView::class.java)

private val ViewOwner.delete_layout: LinearLayout
  get() = findViewByIdCached(this, R.id.delete_layout, LinearLayout::class.java)

private val ViewOwner.delete_selection: TextView
  get() = findViewByIdCached(this, R.id.delete_selection, TextView::class.java)

/**
 * The id constant and the property name match one to one, so a renamed id in the layout needs a
 * matching rename here and in the Activity and Fragment sets.
 */
private val ViewOwner.fl_tips_dialog: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_tips_dialog, FrameLayout::class.java)

private val ViewOwner.fl_view_pager_bottom: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_view_pager_bottom, FrameLayout::class.java)

private val ViewOwner.iv_tool_bar_right: ImageView
  get() = findViewByIdCached(this, R.id.iv_tool_bar_right, ImageView::class.java)

private val ViewOwner.iv_tool_bar_second_right: ImageView
  get() = findViewByIdCached(this, R.id.iv_tool_bar_second_right, ImageView::class.java)

/**
 * CameraNeedPayForServiceWidget is a custom view from this module, so its class literal comes from
 * the module package rather than the Android framework.
 */
private val ViewOwner.need_pay_widget: CameraNeedPayForServiceWidget
  get() = findViewByIdCached(this, R.id.need_pay_widget, CameraNeedPayForServiceWidget::class.java)

private val ViewOwner.public_appbar: AppBarLayout
  get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val ViewOwner.public_nav: ImageView
  get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

/**
 * Uses the androidx.appcompat Toolbar, not android.widget.Toolbar, so the import and the class
 * argument must both name the appcompat type.
 */
private val ViewOwner.public_toolbar: Toolbar
  get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val ViewOwner.public_toolbar_back: FrameLayout
  get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

/**
 * TabLayout comes from the Material components library, and its class literal must match the view
 * declared under R.id.tablayout.
 */
private val ViewOwner.tablayout: TabLayout
  get() = findViewByIdCached(this, R.id.tablayout, TabLayout::class.java)

private val ViewOwner.tv_date_picker: TextView
  get() = findViewByIdCached(this, R.id.tv_date_picker, TextView::class.java)

private val ViewOwner.tv_storage_duration_reminder: TextView
  get() = findViewByIdCached(this, R.id.tv_storage_duration_reminder, TextView::class.java)

private val ViewOwner.tv_tips: TextView
  get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

private val ViewOwner.tv_title_bar_second_right: TextView
  get() = findViewByIdCached(this, R.id.tv_title_bar_second_right, TextView::class.java)

private val ViewOwner.tv_tool_bar_right: TextView
  get() = findViewByIdCached(this, R.id.tv_tool_bar_right, TextView::class.java)

/**
 * UpperBubbleDialogView is a module view like need_pay_widget, and it is resolved through the same
 * findViewByIdCached path.
 */
private val ViewOwner.upper_bubble_dialog_view: UpperBubbleDialogView
  get() = findViewByIdCached(this, R.id.upper_bubble_dialog_view, UpperBubbleDialogView::class.java)

/**
 * This is the last private getter. It pairs with the public viewpager getters, which make the same
 * call after a cast.
 */
private val ViewOwner.viewpager: ViewPager2
  get() = findViewByIdCached(this, R.id.viewpager, ViewPager2::class.java)

/**
 * The cast to ViewOwner is unchecked at compile time. An Activity that does not implement
 * ViewOwner throws ClassCastException on the first read of any property here.
 */
val Activity.cl_root_layout: ConstraintLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)

/**
 * The receiver is passed both as the cast owner and as the first argument, so the owner and the
 * view source are the same object.
 */
val Activity.delete_all: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_all, TextView::class.java)

val Activity.delete_layout: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_layout, LinearLayout::class.java)

val Activity.delete_selection: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_selection, TextView::class.java)

val Activity.fl_tips_dialog: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_tips_dialog, FrameLayout::class.java)

/**
 * The return type is non-null, so callers use the result without a null check. Any handling of a
 * missing id happens inside findViewByIdCached.
 */
val Activity.fl_view_pager_bottom: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_view_pager_bottom, FrameLayout::class.java)

val Activity.iv_tool_bar_right: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_tool_bar_right, ImageView::class.java)

val Activity.iv_tool_bar_second_right: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_tool_bar_second_right, ImageView::class.java)

/**
 * Because no value is stored, each access calls findViewByIdCached again. Any reuse across calls
 * depends on that method, not on this property.
 */
val Activity.need_pay_widget: CameraNeedPayForServiceWidget
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.need_pay_widget, CameraNeedPayForServiceWidget::class.java)

val Activity.public_appbar: AppBarLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

val Activity.public_nav: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

val Activity.public_toolbar: Toolbar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

val Activity.public_toolbar_back: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

/**
 * The Activity and Fragment sets list the same ids in the same alphabetical order, which makes it
 * easy to spot a view added to only one set.
 */
val Activity.tablayout: TabLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tablayout, TabLayout::class.java)

val Activity.tv_date_picker: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_date_picker, TextView::class.java)

val Activity.tv_storage_duration_reminder: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_storage_duration_reminder, TextView::class.java)

val Activity.tv_tips: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

val Activity.tv_title_bar_second_right: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title_bar_second_right, TextView::class.java)

val Activity.tv_tool_bar_right: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tool_bar_right, TextView::class.java)

val Activity.upper_bubble_dialog_view: UpperBubbleDialogView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.upper_bubble_dialog_view, UpperBubbleDialogView::class.java)

/**
 * This closes the Activity set. The Fragment set below repeats every id with Fragment as the
 * receiver type.
 */
val Activity.viewpager: ViewPager2
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.viewpager, ViewPager2::class.java)

/**
 * Fragment does not implement ViewOwner by itself, so the Fragment subclass using these properties
 * must implement it, or the cast fails at runtime.
 */
val Fragment.cl_root_layout: ConstraintLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)

/**
 * The Fragment receiver is passed as the first argument, so the lookup is keyed by the fragment
 * and not by its hosting Activity.
 */
val Fragment.delete_all: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_all, TextView::class.java)

val Fragment.delete_layout: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_layout, LinearLayout::class.java)

val Fragment.delete_selection: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_selection, TextView::class.java)

val Fragment.fl_tips_dialog: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_tips_dialog, FrameLayout::class.java)

val Fragment.fl_view_pager_bottom: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_view_pager_bottom, FrameLayout::class.java)

val Fragment.iv_tool_bar_right: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_tool_bar_right, ImageView::class.java)

val Fragment.iv_tool_bar_second_right: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_tool_bar_second_right, ImageView::class.java)

/**
 * The same widget class as the Activity version is used, so both receivers get the same view type
 * for R.id.need_pay_widget.
 */
val Fragment.need_pay_widget: CameraNeedPayForServiceWidget
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.need_pay_widget, CameraNeedPayForServiceWidget::class.java)

val Fragment.public_appbar: AppBarLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

val Fragment.public_nav: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

val Fragment.public_toolbar: Toolbar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

val Fragment.public_toolbar_back: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

/**
 * The tablayout and viewpager properties both resolve from the same receiver, so they always come
 * from the same owner's lookup.
 */
val Fragment.tablayout: TabLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tablayout, TabLayout::class.java)

val Fragment.tv_date_picker: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_date_picker, TextView::class.java)

val Fragment.tv_storage_duration_reminder: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_storage_duration_reminder, TextView::class.java)

val Fragment.tv_tips: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * The tv_title_bar_second_right and tv_tool_bar_right ids differ only in their wording, so check
 * that each property uses its own R.id constant.
 */
val Fragment.tv_title_bar_second_right: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title_bar_second_right, TextView::class.java)

val Fragment.tv_tool_bar_right: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tool_bar_right, TextView::class.java)

val Fragment.upper_bubble_dialog_view: UpperBubbleDialogView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.upper_bubble_dialog_view, UpperBubbleDialogView::class.java)

/**
 * This is the final Fragment getter. A new view in the layout needs an entry in each of the three
 * sets to stay consistent.
 */
val Fragment.viewpager: ViewPager2
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.viewpager, ViewPager2::class.java)
