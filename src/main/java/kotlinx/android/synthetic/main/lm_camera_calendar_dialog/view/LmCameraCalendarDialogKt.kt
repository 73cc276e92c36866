/*
 * Exposes each child of the calendar dialog layout as a typed extension property on any View. Each
 * read passes the receiver, a resource id from the camera module's R and the expected class to
 * ViewFinder.find, then returns its result. The receiver should be the inflated dialog root or a
 * view that contains these ids. The properties are independent and can be read in any order.
 */
@file:JvmName("LmCameraCalendarDialogKt")

package kotlinx.android.synthetic.main.lm_camera_calendar_dialog.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.module.camera.R

/**
 * These getters have no backing field, so ViewFinder.find runs again on every read. Keep the view in a local
 * when it is used many times.
 */
public val View.calendar_l: ImageView
    get() = ViewFinder.find(this, R.id.calendar_l, ImageView::class.java)

public val View.calendar_r: ImageView
    get() = ViewFinder.find(this, R.id.calendar_r, ImageView::class.java)

/**
 * Typed as MaterialCalendarView rather than View, so callers reach the calendar API without their
 * own cast; the class token passed matches that declared return type.
 */
public val View.calendar_view: MaterialCalendarView
    get() = ViewFinder.find(this, R.id.calendar_view, MaterialCalendarView::class.java)

public val View.layout_calendar_title: LinearLayout
    get() = ViewFinder.find(this, R.id.layout_calendar_title, LinearLayout::class.java)

public val View.layout_calendar_week: LinearLayout
    get() = ViewFinder.find(this, R.id.layout_calendar_week, LinearLayout::class.java)

/**
 * Declared as plain View, so only View methods are available on the result without a cast.
 */
public val View.line: View
    get() = ViewFinder.find(this, R.id.line, View::class.java)

public val View.space: Space
    get() = ViewFinder.find(this, R.id.space, Space::class.java)

/**
 * tv_1 through tv_7 follow one pattern and differ only in id. A new sibling needs its own id in
 * the layout and a matching property here.
 */
public val View.tv_1: TextView
    get() = ViewFinder.find(this, R.id.tv_1, TextView::class.java)

public val View.tv_2: TextView
    get() = ViewFinder.find(this, R.id.tv_2, TextView::class.java)

public val View.tv_3: TextView
    get() = ViewFinder.find(this, R.id.tv_3, TextView::class.java)

public val View.tv_4: TextView
    get() = ViewFinder.find(this, R.id.tv_4, TextView::class.java)

public val View.tv_5: TextView
    get() = ViewFinder.find(this, R.id.tv_5, TextView::class.java)

public val View.tv_6: TextView
    get() = ViewFinder.find(this, R.id.tv_6, TextView::class.java)

public val View.tv_7: TextView
    get() = ViewFinder.find(this, R.id.tv_7, TextView::class.java)

public val View.tv_curr_date: TextView
    get() = ViewFinder.find(this, R.id.tv_curr_date, TextView::class.java)

public val View.tv_today: ShapeTextView
    get() = ViewFinder.find(this, R.id.tv_today, ShapeTextView::class.java)
