/*
 * Gives Fragment and Activity receivers typed getters for the homepage calendar layout: two
 * ImageViews, one MaterialCalendarView, two LinearLayouts, two plain Views and eight TextViews.
 * Each id has three getters. A private one is declared on ViewOwner, and public ones on Fragment
 * and Activity cast their receiver to ViewOwner. All three pass the receiver, the R.id constant
 * and a class literal to findViewByIdCached. No lookup happens until a property is read. A
 * receiver that does not implement ViewOwner compiles fine but throws ClassCastException on that
 * first read.
 */
package kotlinx.android.synthetic.main.lm_camera_homepage_calendar_view_layout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.module.camera.R

/**
 * The receiver here is already a ViewOwner, so this form needs no cast, and being private it can
 * be called only from this file.
 */
private val ViewOwner.calendar_l: ImageView
    get() = findViewByIdCached(this, R.id.calendar_l, android.widget.ImageView::class.java)

/**
 * The cast to ViewOwner is not checked by the compiler, since Fragment itself is not declared as
 * one here. Reading calendar_l from a Fragment that lacks ViewOwner fails at run time.
 */
val Fragment.calendar_l: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.calendar_l, android.widget.ImageView::class.java)

/**
 * Same lookup as the Fragment form: this Activity is passed both as the cast receiver and as the
 * first argument.
 */
val Activity.calendar_l: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.calendar_l, android.widget.ImageView::class.java)

private val ViewOwner.calendar_r: ImageView
    get() = findViewByIdCached(this, R.id.calendar_r, android.widget.ImageView::class.java)

val Fragment.calendar_r: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.calendar_r, android.widget.ImageView::class.java)

val Activity.calendar_r: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.calendar_r, android.widget.ImageView::class.java)

/**
 * MaterialCalendarView comes from the commonui module. Its class literal and the declared property
 * type are kept identical, so changing the layout's view class means changing both in all three
 * getters.
 */
private val ViewOwner.calendar_view: MaterialCalendarView
    get() = findViewByIdCached(this, R.id.calendar_view, com.drabevan.commonui.materialcalendarview.MaterialCalendarView::class.java)

val Fragment.calendar_view: MaterialCalendarView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.calendar_view, com.drabevan.commonui.materialcalendarview.MaterialCalendarView::class.java)

val Activity.calendar_view: MaterialCalendarView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.calendar_view, com.drabevan.commonui.materialcalendarview.MaterialCalendarView::class.java)

/**
 * layout_calendar_title and layout_calendar_week are both typed as LinearLayout, so each getter
 * passes the LinearLayout class literal.
 */
private val ViewOwner.layout_calendar_title: LinearLayout
    get() = findViewByIdCached(this, R.id.layout_calendar_title, android.widget.LinearLayout::class.java)

val Fragment.layout_calendar_title: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_calendar_title, android.widget.LinearLayout::class.java)

val Activity.layout_calendar_title: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_calendar_title, android.widget.LinearLayout::class.java)

private val ViewOwner.layout_calendar_week: LinearLayout
    get() = findViewByIdCached(this, R.id.layout_calendar_week, android.widget.LinearLayout::class.java)

val Fragment.layout_calendar_week: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_calendar_week, android.widget.LinearLayout::class.java)

val Activity.layout_calendar_week: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_calendar_week, android.widget.LinearLayout::class.java)

/**
 * line and space are declared as plain android.view.View, so callers get only View members. Using
 * a subclass API would need the declared type and the class literal changed together.
 */
private val ViewOwner.line: View
    get() = findViewByIdCached(this, R.id.line, android.view.View::class.java)

val Fragment.line: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.line, android.view.View::class.java)

val Activity.line: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.line, android.view.View::class.java)

private val ViewOwner.space: View
    get() = findViewByIdCached(this, R.id.space, android.view.View::class.java)

val Fragment.space: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.space, android.view.View::class.java)

val Activity.space: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.space, android.view.View::class.java)

/**
 * tv_1 through tv_7 are seven ids that follow one pattern and differ only in the R.id constant.
 * Adding or removing one means adding or removing its private, Fragment and Activity getters as a
 * set.
 */
private val ViewOwner.tv_1: TextView
    get() = findViewByIdCached(this, R.id.tv_1, android.widget.TextView::class.java)

val Fragment.tv_1: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_1, android.widget.TextView::class.java)

val Activity.tv_1: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_1, android.widget.TextView::class.java)

private val ViewOwner.tv_2: TextView
    get() = findViewByIdCached(this, R.id.tv_2, android.widget.TextView::class.java)

val Fragment.tv_2: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_2, android.widget.TextView::class.java)

val Activity.tv_2: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_2, android.widget.TextView::class.java)

private val ViewOwner.tv_3: TextView
    get() = findViewByIdCached(this, R.id.tv_3, android.widget.TextView::class.java)

val Fragment.tv_3: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_3, android.widget.TextView::class.java)

val Activity.tv_3: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_3, android.widget.TextView::class.java)

private val ViewOwner.tv_4: TextView
    get() = findViewByIdCached(this, R.id.tv_4, android.widget.TextView::class.java)

val Fragment.tv_4: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_4, android.widget.TextView::class.java)

val Activity.tv_4: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_4, android.widget.TextView::class.java)

private val ViewOwner.tv_5: TextView
    get() = findViewByIdCached(this, R.id.tv_5, android.widget.TextView::class.java)

val Fragment.tv_5: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_5, android.widget.TextView::class.java)

val Activity.tv_5: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_5, android.widget.TextView::class.java)

/**
 * tv_6 is looked up the same way as the other numbered TextViews. Each read calls
 * findViewByIdCached again with R.id.tv_6.
 */
private val ViewOwner.tv_6: TextView
    get() = findViewByIdCached(this, R.id.tv_6, android.widget.TextView::class.java)

val Fragment.tv_6: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_6, android.widget.TextView::class.java)

val Activity.tv_6: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_6, android.widget.TextView::class.java)

private val ViewOwner.tv_7: TextView
    get() = findViewByIdCached(this, R.id.tv_7, android.widget.TextView::class.java)

val Fragment.tv_7: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_7, android.widget.TextView::class.java)

val Activity.tv_7: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_7, android.widget.TextView::class.java)

/**
 * tv_curr_date is the eighth TextView getter, built in the same private, Fragment and Activity
 * triple as the numbered ones.
 */
private val ViewOwner.tv_curr_date: TextView
    get() = findViewByIdCached(this, R.id.tv_curr_date, android.widget.TextView::class.java)

val Fragment.tv_curr_date: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_curr_date, android.widget.TextView::class.java)

/**
 * The Activity form of tv_curr_date needs the Activity to implement ViewOwner, just as every other
 * Activity getter in this file does.
 */
val Activity.tv_curr_date: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_curr_date, android.widget.TextView::class.java)
