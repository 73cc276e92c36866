/*
 * Exposes views of a calendar layout as extension properties on View. Each getter passes its
 * receiver, one R.id from the camera module and the expected Java class to findViewByIdCached, and
 * returns the result typed as that class. No state is held here.
 */
package kotlinx.android.synthetic.main.lm_camera_homepage_calendar_view_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.findViewByIdCached
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.module.camera.R

/**
 * Kotlin Android Extensions for Layout@R.layout.lm_camera_homepage_calendar_view_layout
 *
 * Contains extension properties of view binders for views in the specified layout.
 */
public inline val View.calendar_l: ImageView
  /**
   * The getter is inline, so each use compiles to a direct findViewByIdCached call at the call
   * site. An extension property has no backing field, so nothing is stored between reads.
   */
  inline get() = findViewByIdCached(this, R.id.calendar_l, ImageView::class.java)

public inline val View.calendar_r: ImageView
  inline get() = findViewByIdCached(this, R.id.calendar_r, ImageView::class.java)

public inline val View.calendar_view: MaterialCalendarView
  /**
   * Passing MaterialCalendarView's class makes the result usable through that widget's own API
   * rather than as a plain View.
   */
  inline get() = findViewByIdCached(this, R.id.calendar_view, MaterialCalendarView::class.java)

public inline val View.layout_calendar_title: LinearLayout
  inline get() = findViewByIdCached(this, R.id.layout_calendar_title, LinearLayout::class.java)

public inline val View.layout_calendar_week: LinearLayout
  inline get() = findViewByIdCached(this, R.id.layout_calendar_week, LinearLayout::class.java)

public inline val View.line: View
  /**
   * line and space are declared only as View, so callers get no widget-specific members from them
   * without a cast.
   */
  inline get() = findViewByIdCached(this, R.id.line, View::class.java)

public inline val View.space: View
  inline get() = findViewByIdCached(this, R.id.space, View::class.java)

/**
 * tv_1 to tv_7 are seven independent lookups, one per id. Nothing here groups them into a list or
 * gives them an order.
 */
public inline val View.tv_1: TextView
  inline get() = findViewByIdCached(this, R.id.tv_1, TextView::class.java)

public inline val View.tv_2: TextView
  inline get() = findViewByIdCached(this, R.id.tv_2, TextView::class.java)

public inline val View.tv_3: TextView
  inline get() = findViewByIdCached(this, R.id.tv_3, TextView::class.java)

public inline val View.tv_4: TextView
  inline get() = findViewByIdCached(this, R.id.tv_4, TextView::class.java)

public inline val View.tv_5: TextView
  inline get() = findViewByIdCached(this, R.id.tv_5, TextView::class.java)

public inline val View.tv_6: TextView
  inline get() = findViewByIdCached(this, R.id.tv_6, TextView::class.java)

public inline val View.tv_7: TextView
  inline get() = findViewByIdCached(this, R.id.tv_7, TextView::class.java)

/**
 * Like every property in this file, this one repeats the lookup each time it is read.
 */
public inline val View.tv_curr_date: TextView
  inline get() = findViewByIdCached(this, R.id.tv_curr_date, TextView::class.java)
