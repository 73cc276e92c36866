/*
 * Extension properties on View that look up the child views of the album view-pager layout by
 * resource id from the camera module's R class, each returned as its declared type. Every getter
 * passes the receiver view, one id and the Java class of the property type to ViewFinder.find, and
 * returns its result. The file keeps no state of its own, so reading a property twice runs the
 * lookup twice. The receiver is the view handed to ViewFinder.find, so which view is passed
 * decides where the lookup happens.
 */
package kotlinx.android.synthetic.main.lm_camera_album_viewpager_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView
import com.drabevan.module.camera.widget.CameraNeedPayForServiceWidget

/**
 * Each getter passes the receiver, the id and a class to ViewFinder.find on every read, because a getter
 * without a backing field runs again each time the property is read.
 */
public val View.cl_root_layout: ConstraintLayout
    get() = ViewFinder.find(this, R.id.cl_root_layout, ConstraintLayout::class.java)

/**
 * delete_all and delete_selection are both TextView lookups that differ only by id, so swapping
 * the two ids still compiles and hands the caller the other view.
 */
public val View.delete_all: TextView
    get() = ViewFinder.find(this, R.id.delete_all, TextView::class.java)

/**
 * The class literal here is LinearLayout::class.java, matching the declared type, as every getter
 * in this file pairs its class argument with its own property type.
 */
public val View.delete_layout: LinearLayout
    get() = ViewFinder.find(this, R.id.delete_layout, LinearLayout::class.java)

public val View.delete_selection: TextView
    get() = ViewFinder.find(this, R.id.delete_selection, TextView::class.java)

public val View.fl_tips_dialog: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_tips_dialog, FrameLayout::class.java)

public val View.fl_view_pager_bottom: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_view_pager_bottom, FrameLayout::class.java)

public val View.iv_tool_bar_right: ImageView
    get() = ViewFinder.find(this, R.id.iv_tool_bar_right, ImageView::class.java)

public val View.iv_tool_bar_second_right: ImageView
    get() = ViewFinder.find(this, R.id.iv_tool_bar_second_right, ImageView::class.java)

/**
 * Keep the class argument equal to the property type when changing either one. The caller receives
 * whatever ViewFinder.find returns for that id and class pair.
 */
public val View.need_pay_widget: CameraNeedPayForServiceWidget
    get() = ViewFinder.find(this, R.id.need_pay_widget, CameraNeedPayForServiceWidget::class.java)

public val View.public_appbar: AppBarLayout
    get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView
    get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

/**
 * Toolbar here is the androidx.appcompat.widget type from the import, so the class literal refers
 * to that class and not to android.widget.Toolbar.
 */
public val View.public_toolbar: Toolbar
    get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
    get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.tablayout: TabLayout
    get() = ViewFinder.find(this, R.id.tablayout, TabLayout::class.java)

public val View.tv_date_picker: TextView
    get() = ViewFinder.find(this, R.id.tv_date_picker, TextView::class.java)

public val View.tv_storage_duration_reminder: TextView
    get() = ViewFinder.find(this, R.id.tv_storage_duration_reminder, TextView::class.java)

public val View.tv_tips: TextView
    get() = ViewFinder.find(this, R.id.tv_tips, TextView::class.java)

public val View.tv_title_bar_second_right: TextView
    get() = ViewFinder.find(this, R.id.tv_title_bar_second_right, TextView::class.java)

public val View.tv_tool_bar_right: TextView
    get() = ViewFinder.find(this, R.id.tv_tool_bar_right, TextView::class.java)

/**
 * UpperBubbleDialogView and CameraNeedPayForServiceWidget are the two types from the camera module
 * itself; every other property type comes from the Android platform or an imported library.
 */
public val View.upper_bubble_dialog_view: UpperBubbleDialogView
    get() = ViewFinder.find(this, R.id.upper_bubble_dialog_view, UpperBubbleDialogView::class.java)

/**
 * The getter only looks up the ViewPager2 from androidx.viewpager2; it sets no adapter and selects
 * no page.
 */
public val View.viewpager: ViewPager2
    get() = ViewFinder.find(this, R.id.viewpager, ViewPager2::class.java)
