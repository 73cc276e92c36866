/*
 * Gives typed access to the fourteen views of the time-repeat settings layout: two cells, a
 * ConstraintLayout, four LabelsView instances, a title bar, two text views and four plain views.
 * Every getter computes its result again on each read by calling findViewByIdCached with the
 * receiver, an id from com.evririo.melnovik.R and the class the property declares. Each id appears
 * three times: privately on ViewOwner, and publicly on Activity and Fragment, where the receiver
 * is cast to ViewOwner first.
 */
@file:JvmName("FragmentTimeRepeatSettingLayoutKt")

package kotlinx.android.synthetic.main.fragment_time_repeat_setting_layout

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.donkingliang.labels.LabelsView
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * The private ViewOwner getters hold the same id-to-class pairs as the public ones below, and
 * private top-level visibility keeps them inside this file.
 */
private val ViewOwner.cell_assign_date: CommonCell
  get() = findViewByIdCached(this, R.id.cell_assign_date, CommonCell::class.java)

private val ViewOwner.cell_repeat: CommonCell
  get() = findViewByIdCached(this, R.id.cell_repeat, CommonCell::class.java)

private val ViewOwner.cl_month_container: ConstraintLayout
  get() = findViewByIdCached(this, R.id.cl_month_container, ConstraintLayout::class.java)

/**
 * The four LabelsView properties differ only in their id, so swapping two ids here would still
 * compile and would hand callers the wrong label group.
 */
private val ViewOwner.label_repeat_month_view: LabelsView
  get() = findViewByIdCached(this, R.id.label_repeat_month_view, LabelsView::class.java)

private val ViewOwner.label_repeat_week_view: LabelsView
  get() = findViewByIdCached(this, R.id.label_repeat_week_view, LabelsView::class.java)

private val ViewOwner.label_repeat_year_month_day_view: LabelsView
  get() = findViewByIdCached(this, R.id.label_repeat_year_month_day_view, LabelsView::class.java)

private val ViewOwner.label_repeat_year_month_view: LabelsView
  get() = findViewByIdCached(this, R.id.label_repeat_year_month_view, LabelsView::class.java)

/**
 * repeat_divider is typed as a plain View, so callers get only View members, such as visibility,
 * unless they cast.
 */
private val ViewOwner.repeat_divider: View
  get() = findViewByIdCached(this, R.id.repeat_divider, View::class.java)

private val ViewOwner.title_bar: TitleBar
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_select_repeat_month_tips: TextView
  get() = findViewByIdCached(this, R.id.tv_select_repeat_month_tips, TextView::class.java)

private val ViewOwner.tv_select_repeat_tips: TextView
  get() = findViewByIdCached(this, R.id.tv_select_repeat_tips, TextView::class.java)

/**
 * view_select_text_tips and view_select_year_tips are both plain View, so only their ids tell them
 * apart.
 */
private val ViewOwner.view_select_text_tips: View
  get() = findViewByIdCached(this, R.id.view_select_text_tips, View::class.java)

private val ViewOwner.view_select_year_tips: View
  get() = findViewByIdCached(this, R.id.view_select_year_tips, View::class.java)

private val ViewOwner.year_divider: View
  get() = findViewByIdCached(this, R.id.year_divider, View::class.java)

/**
 * In the Activity forms the same object is both the cast receiver and the first argument, so
 * findViewByIdCached gets the Activity as the owner to search.
 */
public val Activity.cell_assign_date: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_assign_date, CommonCell::class.java)

public val Activity.cell_repeat: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_repeat, CommonCell::class.java)

/**
 * Because this is typed ConstraintLayout, callers can use the ConstraintLayout API without
 * casting.
 */
public val Activity.cl_month_container: ConstraintLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_month_container, ConstraintLayout::class.java)

public val Activity.label_repeat_month_view: LabelsView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.label_repeat_month_view, LabelsView::class.java)

public val Activity.label_repeat_week_view: LabelsView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.label_repeat_week_view, LabelsView::class.java)

public val Activity.label_repeat_year_month_day_view: LabelsView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.label_repeat_year_month_day_view, LabelsView::class.java)

public val Activity.label_repeat_year_month_view: LabelsView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.label_repeat_year_month_view, LabelsView::class.java)

public val Activity.repeat_divider: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.repeat_divider, View::class.java)

/**
 * title_bar also exists in the terms-privacy package, so a file that star-imports both packages
 * would see an ambiguous name and fail to compile.
 */
public val Activity.title_bar: TitleBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Activity.tv_select_repeat_month_tips: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_select_repeat_month_tips, TextView::class.java)

public val Activity.tv_select_repeat_tips: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_select_repeat_tips, TextView::class.java)

public val Activity.view_select_text_tips: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_select_text_tips, View::class.java)

public val Activity.view_select_year_tips: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_select_year_tips, View::class.java)

/**
 * Reading any Activity property on an Activity that does not implement ViewOwner throws
 * ClassCastException before any lookup runs.
 */
public val Activity.year_divider: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.year_divider, View::class.java)

/**
 * The Fragment forms match the Activity forms id for id, but here the Fragment object must
 * implement ViewOwner.
 */
public val Fragment.cell_assign_date: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_assign_date, CommonCell::class.java)

public val Fragment.cell_repeat: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_repeat, CommonCell::class.java)

public val Fragment.cl_month_container: ConstraintLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_month_container, ConstraintLayout::class.java)

public val Fragment.label_repeat_month_view: LabelsView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.label_repeat_month_view, LabelsView::class.java)

public val Fragment.label_repeat_week_view: LabelsView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.label_repeat_week_view, LabelsView::class.java)

public val Fragment.label_repeat_year_month_day_view: LabelsView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.label_repeat_year_month_day_view, LabelsView::class.java)

public val Fragment.label_repeat_year_month_view: LabelsView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.label_repeat_year_month_view, LabelsView::class.java)

public val Fragment.repeat_divider: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.repeat_divider, View::class.java)

/**
 * The Fragment and Activity title_bar use one id, so the view returned depends only on the
 * receiver passed to findViewByIdCached.
 */
public val Fragment.title_bar: TitleBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Fragment.tv_select_repeat_month_tips: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_select_repeat_month_tips, TextView::class.java)

public val Fragment.tv_select_repeat_tips: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_select_repeat_tips, TextView::class.java)

public val Fragment.view_select_text_tips: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_select_text_tips, View::class.java)

public val Fragment.view_select_year_tips: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_select_year_tips, View::class.java)

/**
 * Like every getter here it has no backing field, so each read calls findViewByIdCached again;
 * keep the result in a local when it is used many times.
 */
public val Fragment.year_divider: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.year_divider, View::class.java)
