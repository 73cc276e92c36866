/*
 * Binds the calendar dialog's views to Activity and Fragment as typed extension properties: two
 * ImageViews, the MaterialCalendarView, two LinearLayouts, a View, a Space, eight TextViews and a
 * ShapeTextView. Every public property casts its receiver to ViewOwner and reads a private inline
 * extension of the same name. That extension hands the owner, the view's R.id and the wanted class
 * to findViewByIdCached. The getters have no backing field, so each read repeats that call. A
 * receiver that is not a ViewOwner throws ClassCastException on access.
 */
package kotlinx.android.synthetic.main.lm_camera_calendar_dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.module.camera.R

/**
 * calendar_l and calendar_r are twin ImageView bindings that differ only in name and R.id.
 */
public val Activity.calendar_l: ImageView get() = (this as ViewOwner).calendar_l

public val Fragment.calendar_l: ImageView get() = (this as ViewOwner).calendar_l

/**
 * Being private and inline, this body is copied into the public Activity and Fragment getters, and
 * no code outside this file can call it.
 */
private inline val ViewOwner.calendar_l: ImageView get() = findViewByIdCached(this, R.id.calendar_l, ImageView::class.java)

public val Activity.calendar_r: ImageView get() = (this as ViewOwner).calendar_r

public val Fragment.calendar_r: ImageView get() = (this as ViewOwner).calendar_r

private inline val ViewOwner.calendar_r: ImageView get() = findViewByIdCached(this, R.id.calendar_r, ImageView::class.java)

/**
 * Typed as MaterialCalendarView from the commonui module, so callers reach its API without
 * casting.
 */
public val Activity.calendar_view: MaterialCalendarView get() = (this as ViewOwner).calendar_view

public val Fragment.calendar_view: MaterialCalendarView get() = (this as ViewOwner).calendar_view

private inline val ViewOwner.calendar_view: MaterialCalendarView get() = findViewByIdCached(this, R.id.calendar_view, MaterialCalendarView::class.java)

/**
 * Both layout_calendar_title and layout_calendar_week are bound as LinearLayout. If the layout
 * changes either container's class, the class argument and the property type must change with it.
 */
public val Activity.layout_calendar_title: LinearLayout get() = (this as ViewOwner).layout_calendar_title

public val Fragment.layout_calendar_title: LinearLayout get() = (this as ViewOwner).layout_calendar_title

private inline val ViewOwner.layout_calendar_title: LinearLayout get() = findViewByIdCached(this, R.id.layout_calendar_title, LinearLayout::class.java)

public val Activity.layout_calendar_week: LinearLayout get() = (this as ViewOwner).layout_calendar_week

public val Fragment.layout_calendar_week: LinearLayout get() = (this as ViewOwner).layout_calendar_week

private inline val ViewOwner.layout_calendar_week: LinearLayout get() = findViewByIdCached(this, R.id.layout_calendar_week, LinearLayout::class.java)

/**
 * Typed as plain View, so callers get only View members.
 */
public val Activity.line: View get() = (this as ViewOwner).line

public val Fragment.line: View get() = (this as ViewOwner).line

private inline val ViewOwner.line: View get() = findViewByIdCached(this, R.id.line, View::class.java)

public val Activity.space: Space get() = (this as ViewOwner).space

public val Fragment.space: Space get() = (this as ViewOwner).space

private inline val ViewOwner.space: Space get() = findViewByIdCached(this, R.id.space, Space::class.java)

/**
 * tv_1 to tv_7 share one form and differ only in name and R.id. If any of those ids is removed
 * from the layout, R.id.tv_N no longer exists and this file stops compiling.
 */
public val Activity.tv_1: TextView get() = (this as ViewOwner).tv_1

public val Fragment.tv_1: TextView get() = (this as ViewOwner).tv_1

private inline val ViewOwner.tv_1: TextView get() = findViewByIdCached(this, R.id.tv_1, TextView::class.java)

public val Activity.tv_2: TextView get() = (this as ViewOwner).tv_2

public val Fragment.tv_2: TextView get() = (this as ViewOwner).tv_2

private inline val ViewOwner.tv_2: TextView get() = findViewByIdCached(this, R.id.tv_2, TextView::class.java)

public val Activity.tv_3: TextView get() = (this as ViewOwner).tv_3

public val Fragment.tv_3: TextView get() = (this as ViewOwner).tv_3

private inline val ViewOwner.tv_3: TextView get() = findViewByIdCached(this, R.id.tv_3, TextView::class.java)

public val Activity.tv_4: TextView get() = (this as ViewOwner).tv_4

public val Fragment.tv_4: TextView get() = (this as ViewOwner).tv_4

private inline val ViewOwner.tv_4: TextView get() = findViewByIdCached(this, R.id.tv_4, TextView::class.java)

public val Activity.tv_5: TextView get() = (this as ViewOwner).tv_5

public val Fragment.tv_5: TextView get() = (this as ViewOwner).tv_5

private inline val ViewOwner.tv_5: TextView get() = findViewByIdCached(this, R.id.tv_5, TextView::class.java)

public val Activity.tv_6: TextView get() = (this as ViewOwner).tv_6

public val Fragment.tv_6: TextView get() = (this as ViewOwner).tv_6

private inline val ViewOwner.tv_6: TextView get() = findViewByIdCached(this, R.id.tv_6, TextView::class.java)

public val Activity.tv_7: TextView get() = (this as ViewOwner).tv_7

public val Fragment.tv_7: TextView get() = (this as ViewOwner).tv_7

private inline val ViewOwner.tv_7: TextView get() = findViewByIdCached(this, R.id.tv_7, TextView::class.java)

public val Activity.tv_curr_date: TextView get() = (this as ViewOwner).tv_curr_date

public val Fragment.tv_curr_date: TextView get() = (this as ViewOwner).tv_curr_date

private inline val ViewOwner.tv_curr_date: TextView get() = findViewByIdCached(this, R.id.tv_curr_date, TextView::class.java)

/**
 * tv_today is the only binding typed from the com.hjq.shape library, and its getters return
 * ShapeTextView.
 */
public val Activity.tv_today: ShapeTextView get() = (this as ViewOwner).tv_today

public val Fragment.tv_today: ShapeTextView get() = (this as ViewOwner).tv_today

private inline val ViewOwner.tv_today: ShapeTextView get() = findViewByIdCached(this, R.id.tv_today, ShapeTextView::class.java)
