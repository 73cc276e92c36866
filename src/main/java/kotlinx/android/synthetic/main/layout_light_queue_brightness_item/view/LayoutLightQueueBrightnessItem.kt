/*
 * Extension properties on View that give typed access to child views of one layout by resource id,
 * each delegating to ViewFinder.find with the receiver, an R.id constant and the expected class.
 * The getters share no state and need no call order; an extension property cannot have a backing
 * field, so every read runs the lookup again and nothing here caches the result. Callers that use
 * a view several times can store it in a local first.
 */
package kotlinx.android.synthetic.main.layout_light_queue_brightness_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * The declared type must match the class argument passed to ViewFinder.find, so changing a view's
 * widget type in the layout means changing both here.
 */
val View.delete_slide_item: TextView inline get() = ViewFinder.find(this, R.id.delete_slide_item, TextView::class.java)

/**
 * Group is the ConstraintLayout helper whose visibility setting is applied to the views it
 * references, so this handle changes several views at once.
 */
val View.group_index_0: Group inline get() = ViewFinder.find(this, R.id.group_index_0, Group::class.java)

val View.iv_dynamic_arrow: ImageView inline get() = ViewFinder.find(this, R.id.iv_dynamic_arrow, ImageView::class.java)

/**
 * iv_index_0 to iv_index_3 form one parallel set, and code that loops over slots must keep all
 * four ids in step.
 */
val View.iv_index_0: ImageView inline get() = ViewFinder.find(this, R.id.iv_index_0, ImageView::class.java)

val View.iv_index_1: ImageView inline get() = ViewFinder.find(this, R.id.iv_index_1, ImageView::class.java)

val View.iv_index_2: ImageView inline get() = ViewFinder.find(this, R.id.iv_index_2, ImageView::class.java)

val View.iv_index_3: ImageView inline get() = ViewFinder.find(this, R.id.iv_index_3, ImageView::class.java)

val View.iv_interval_tip: ImageView inline get() = ViewFinder.find(this, R.id.iv_interval_tip, ImageView::class.java)

/**
 * Typed as ConstraintLayout, so callers can use its layout API without a cast.
 */
val View.layout_dynamic_content: ConstraintLayout inline get() = ViewFinder.find(this, R.id.layout_dynamic_content, ConstraintLayout::class.java)

val View.layout_dynamic_setting: ConstraintLayout inline get() = ViewFinder.find(this, R.id.layout_dynamic_setting, ConstraintLayout::class.java)

/**
 * Typed as plain View, so only View members are reachable without a cast.
 */
val View.layout_light_queue_brightness_area: View inline get() = ViewFinder.find(this, R.id.layout_light_queue_brightness_area, View::class.java)

val View.layout_light_queue_rgb_area: View inline get() = ViewFinder.find(this, R.id.layout_light_queue_rgb_area, View::class.java)

val View.layout_light_queue_temp_area: View inline get() = ViewFinder.find(this, R.id.layout_light_queue_temp_area, View::class.java)

val View.line_bottom: View inline get() = ViewFinder.find(this, R.id.line_bottom, View::class.java)

val View.tv_duration_edit: TextView inline get() = ViewFinder.find(this, R.id.tv_duration_edit, TextView::class.java)

/**
 * tv_index_0 to tv_index_3 mirror the iv_index set, one text view per slot.
 */
val View.tv_index_0: TextView inline get() = ViewFinder.find(this, R.id.tv_index_0, TextView::class.java)

val View.tv_index_1: TextView inline get() = ViewFinder.find(this, R.id.tv_index_1, TextView::class.java)

val View.tv_index_2: TextView inline get() = ViewFinder.find(this, R.id.tv_index_2, TextView::class.java)

val View.tv_index_3: TextView inline get() = ViewFinder.find(this, R.id.tv_index_3, TextView::class.java)

val View.tv_left_interval_click_area: TextView inline get() = ViewFinder.find(this, R.id.tv_left_interval_click_area, TextView::class.java)

val View.tv_left_interval_edit: TextView inline get() = ViewFinder.find(this, R.id.tv_left_interval_edit, TextView::class.java)

val View.tv_right_duration_edit: TextView inline get() = ViewFinder.find(this, R.id.tv_right_duration_edit, TextView::class.java)

val View.tv_right_interval_edit: TextView inline get() = ViewFinder.find(this, R.id.tv_right_interval_edit, TextView::class.java)

val View.view_divider_interval: View inline get() = ViewFinder.find(this, R.id.view_divider_interval, View::class.java)

/**
 * view_indicator_0 to view_indicator_3 complete the four-slot pattern and are plain Views.
 */
val View.view_indicator_0: View inline get() = ViewFinder.find(this, R.id.view_indicator_0, View::class.java)

val View.view_indicator_1: View inline get() = ViewFinder.find(this, R.id.view_indicator_1, View::class.java)

val View.view_indicator_2: View inline get() = ViewFinder.find(this, R.id.view_indicator_2, View::class.java)

val View.view_indicator_3: View inline get() = ViewFinder.find(this, R.id.view_indicator_3, View::class.java)
