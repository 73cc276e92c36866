/*
 * Exposes the views of one layout as read-only extension properties on any View, each resolving a
 * fixed resource id to a declared widget type through ViewFinder.find, with the receiver as the
 * root of the lookup. Nothing is shared between the getters. Call them on the inflated layout root
 * or on a view that contains the target.
 */
package kotlinx.android.synthetic.main.fragment_time_repeat_setting_layout.view

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.donkingliang.labels.LabelsView
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Each getter has no backing field, so every read calls ViewFinder.find again with this view as the lookup
 * root. Keep the result in a local when it is read repeatedly.
 */
val View.cell_assign_date: CommonCell
    get() = ViewFinder.find(this, R.id.cell_assign_date, CommonCell::class.java)

/**
 * The class argument and the declared property type name the same widget class, so change both
 * together if the layout swaps the widget.
 */
val View.cell_repeat: CommonCell
    get() = ViewFinder.find(this, R.id.cell_repeat, CommonCell::class.java)

val View.cl_month_container: ConstraintLayout
    get() = ViewFinder.find(this, R.id.cl_month_container, ConstraintLayout::class.java)

val View.label_repeat_month_view: LabelsView
    get() = ViewFinder.find(this, R.id.label_repeat_month_view, LabelsView::class.java)

val View.label_repeat_week_view: LabelsView
    get() = ViewFinder.find(this, R.id.label_repeat_week_view, LabelsView::class.java)

val View.label_repeat_year_month_day_view: LabelsView
    get() = ViewFinder.find(this, R.id.label_repeat_year_month_day_view, LabelsView::class.java)

val View.label_repeat_year_month_view: LabelsView
    get() = ViewFinder.find(this, R.id.label_repeat_year_month_view, LabelsView::class.java)

/**
 * Typed as plain View, so callers get only View members such as visibility; anything more specific
 * needs a cast.
 */
val View.repeat_divider: View
    get() = ViewFinder.find(this, R.id.repeat_divider, View::class.java)

/**
 * Packages for fragment_tv_parent_info also declare title_bar with this name and the same
 * R.id.title_bar, so the import at the call site decides which getter is used.
 */
val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.tv_select_repeat_month_tips: TextView
    get() = ViewFinder.find(this, R.id.tv_select_repeat_month_tips, TextView::class.java)

val View.tv_select_repeat_tips: TextView
    get() = ViewFinder.find(this, R.id.tv_select_repeat_tips, TextView::class.java)

val View.view_select_text_tips: View
    get() = ViewFinder.find(this, R.id.view_select_text_tips, View::class.java)

val View.view_select_year_tips: View
    get() = ViewFinder.find(this, R.id.view_select_year_tips, View::class.java)

val View.year_divider: View
    get() = ViewFinder.find(this, R.id.year_divider, View::class.java)
