/*
 * Exposes the child views of one light queue item row as extension properties on View, and each
 * one is resolved through ViewFinder.find with the receiver, a layout id and the expected class.
 * The row's views fall into an index strip of four numbered slots (0 to 3), a set of interval and
 * duration text fields, and three areas named for brightness, rgb and temp. Callers read a
 * property on the row view they hold, and the class literal in each getter decides the declared
 * type.
 */
package kotlinx.android.synthetic.main.layout_light_queue_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * None of these properties has a backing field, so every read calls ViewFinder.find again with the receiver
 * view. Nothing is kept between reads, so one property works for any number of inflated item rows.
 */
val View.delete_slide_item: TextView
    get() = ViewFinder.find(this, R.id.delete_slide_item, TextView::class.java)

/**
 * Slot 0 is the only index slot with a Group property here, and it is typed as the
 * ConstraintLayout Group helper rather than as a plain View.
 */
val View.group_index_0: Group
    get() = ViewFinder.find(this, R.id.group_index_0, Group::class.java)

val View.iv_dynamic_arrow: ImageView
    get() = ViewFinder.find(this, R.id.iv_dynamic_arrow, ImageView::class.java)

/**
 * iv_index_0 to iv_index_3, tv_index_0 to tv_index_3 and view_indicator_0 to view_indicator_3 form
 * parallel sets of four, so code that walks the slots by number must keep the same range of 0 to 3
 * for all three sets.
 */
val View.iv_index_0: ImageView
    get() = ViewFinder.find(this, R.id.iv_index_0, ImageView::class.java)

val View.iv_index_1: ImageView
    get() = ViewFinder.find(this, R.id.iv_index_1, ImageView::class.java)

val View.iv_index_2: ImageView
    get() = ViewFinder.find(this, R.id.iv_index_2, ImageView::class.java)

val View.iv_index_3: ImageView
    get() = ViewFinder.find(this, R.id.iv_index_3, ImageView::class.java)

val View.iv_interval_tip: ImageView
    get() = ViewFinder.find(this, R.id.iv_interval_tip, ImageView::class.java)

val View.layout_dynamic_content: ConstraintLayout
    get() = ViewFinder.find(this, R.id.layout_dynamic_content, ConstraintLayout::class.java)

val View.layout_dynamic_setting: ConstraintLayout
    get() = ViewFinder.find(this, R.id.layout_dynamic_setting, ConstraintLayout::class.java)

/**
 * The three area properties return plain View, so calling any subclass method on them needs a cast
 * by the caller, because the declared type comes from the View::class.java literal, not from the
 * real widget.
 */
val View.layout_light_queue_brightness_area: View
    get() = ViewFinder.find(this, R.id.layout_light_queue_brightness_area, View::class.java)

val View.layout_light_queue_rgb_area: View
    get() = ViewFinder.find(this, R.id.layout_light_queue_rgb_area, View::class.java)

val View.layout_light_queue_temp_area: View
    get() = ViewFinder.find(this, R.id.layout_light_queue_temp_area, View::class.java)

val View.line_bottom: View
    get() = ViewFinder.find(this, R.id.line_bottom, View::class.java)

val View.tv_duration_edit: TextView
    get() = ViewFinder.find(this, R.id.tv_duration_edit, TextView::class.java)

val View.tv_index_0: TextView
    get() = ViewFinder.find(this, R.id.tv_index_0, TextView::class.java)

val View.tv_index_1: TextView
    get() = ViewFinder.find(this, R.id.tv_index_1, TextView::class.java)

val View.tv_index_2: TextView
    get() = ViewFinder.find(this, R.id.tv_index_2, TextView::class.java)

val View.tv_index_3: TextView
    get() = ViewFinder.find(this, R.id.tv_index_3, TextView::class.java)

/**
 * Although it is named a click area, this is typed TextView like the interval and duration edit
 * fields next to it.
 */
val View.tv_left_interval_click_area: TextView
    get() = ViewFinder.find(this, R.id.tv_left_interval_click_area, TextView::class.java)

val View.tv_left_interval_edit: TextView
    get() = ViewFinder.find(this, R.id.tv_left_interval_edit, TextView::class.java)

val View.tv_right_duration_edit: TextView
    get() = ViewFinder.find(this, R.id.tv_right_duration_edit, TextView::class.java)

val View.tv_right_interval_edit: TextView
    get() = ViewFinder.find(this, R.id.tv_right_interval_edit, TextView::class.java)

val View.view_divider_interval: View
    get() = ViewFinder.find(this, R.id.view_divider_interval, View::class.java)

val View.view_indicator_0: View
    get() = ViewFinder.find(this, R.id.view_indicator_0, View::class.java)

val View.view_indicator_1: View
    get() = ViewFinder.find(this, R.id.view_indicator_1, View::class.java)

val View.view_indicator_2: View
    get() = ViewFinder.find(this, R.id.view_indicator_2, View::class.java)

val View.view_indicator_3: View
    get() = ViewFinder.find(this, R.id.view_indicator_3, View::class.java)
