/*
 * Exposes the views of one list-item layout as extension properties on View. Each property
 * resolves its resource id through ViewFinder.find, with the receiver as the root of the search
 * and the result typed by the class it passes. Nothing is stored between reads, so every access
 * searches again from whatever view it is called on.
 */
package kotlinx.android.synthetic.main.lm_camera_cruise_edit_page_position_item_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * A getter with no backing field, so every read calls ViewFinder.find again with this view as the root. Keep
 * the result in a local if it is used repeatedly, for example in a bind loop.
 */
val View.cl_item: ConstraintLayout
    get() = ViewFinder.find(this, R.id.cl_item, ConstraintLayout::class.java)

val View.delete_slide_item: TextView
    get() = ViewFinder.find(this, R.id.delete_slide_item, TextView::class.java)

val View.iv_arrow: ImageView
    get() = ViewFinder.find(this, R.id.iv_arrow, ImageView::class.java)

val View.ll_slide_item_layout: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_slide_item_layout, LinearLayout::class.java)

/**
 * Group is a ConstraintLayout helper, and setting its visibility applies to every view it
 * references. Show or hide the position detail rows through it rather than one view at a time.
 */
val View.position_detail_group: Group
    get() = ViewFinder.find(this, R.id.position_detail_group, Group::class.java)

val View.position_image_view: ImageView
    get() = ViewFinder.find(this, R.id.position_image_view, ImageView::class.java)

/**
 * This works like position_detail_group but for the time detail rows, so each group can be toggled
 * on its own.
 */
val View.time_detail_group: Group
    get() = ViewFinder.find(this, R.id.time_detail_group, Group::class.java)

val View.tv_main_info: TextView
    get() = ViewFinder.find(this, R.id.tv_main_info, TextView::class.java)

val View.tv_position_detail_content: TextView
    get() = ViewFinder.find(this, R.id.tv_position_detail_content, TextView::class.java)

val View.tv_position_detail_title: TextView
    get() = ViewFinder.find(this, R.id.tv_position_detail_title, TextView::class.java)

val View.tv_time: TextView
    get() = ViewFinder.find(this, R.id.tv_time, TextView::class.java)

val View.tv_time_detail_content: TextView
    get() = ViewFinder.find(this, R.id.tv_time_detail_content, TextView::class.java)

val View.tv_time_detail_title: TextView
    get() = ViewFinder.find(this, R.id.tv_time_detail_title, TextView::class.java)

/**
 * This is typed as plain View, so callers only get View members such as background and visibility.
 * Any narrower use would need a cast.
 */
val View.view_detail_position_bg: View
    get() = ViewFinder.find(this, R.id.view_detail_position_bg, View::class.java)

val View.view_horizontal_line: View
    get() = ViewFinder.find(this, R.id.view_horizontal_line, View::class.java)

val View.view_line_bottom: View
    get() = ViewFinder.find(this, R.id.view_line_bottom, View::class.java)
