/*
 * Exposes the child views of the common cell layout as read-only extension properties on any View,
 * so code can read them by name. Each getter passes the receiver, one R.id constant and the
 * expected view class to ViewFinder.find, and returns the result as the declared type. No getter
 * has a backing field, so nothing is held between reads and every access runs the lookup again.
 * There is no required call order beyond having a View to call on.
 */
package kotlinx.android.synthetic.main.layout_common_cell.view

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView
import com.evririo.melnovik.common.ui.seekbar.CommonSeekBar

/**
 * Because the lookup repeats on every read, a method that touches the same child many times can
 * keep it in a local val instead of reading the property again.
 */
val View.cell_left_layout: LinearLayout
    get() = ViewFinder.find(this, R.id.cell_left_layout, LinearLayout::class.java)

val View.common_right_click_hot_zone: FrameLayout
    get() = ViewFinder.find(this, R.id.common_right_click_hot_zone, FrameLayout::class.java)

val View.et_cell_left: EditText
    get() = ViewFinder.find(this, R.id.et_cell_left, EditText::class.java)

val View.fl_seekbar_container: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_seekbar_container, FrameLayout::class.java)

val View.iv_cell_left: ImageView
    get() = ViewFinder.find(this, R.id.iv_cell_left, ImageView::class.java)

val View.iv_cell_left_bottom: ImageView
    get() = ViewFinder.find(this, R.id.iv_cell_left_bottom, ImageView::class.java)

val View.iv_cell_left_left: ImageView
    get() = ViewFinder.find(this, R.id.iv_cell_left_left, ImageView::class.java)

val View.iv_cell_right: ImageView
    get() = ViewFinder.find(this, R.id.iv_cell_right, ImageView::class.java)

val View.iv_cell_right_adjacent: ImageView
    get() = ViewFinder.find(this, R.id.iv_cell_right_adjacent, ImageView::class.java)

val View.iv_cell_right_text_left: ImageView
    get() = ViewFinder.find(this, R.id.iv_cell_right_text_left, ImageView::class.java)

val View.iv_left_tag: ImageView
    get() = ViewFinder.find(this, R.id.iv_left_tag, ImageView::class.java)

/**
 * Typed as ProgressBar, so callers get the ProgressBar API here. Each property keeps its declared
 * type and its class literal the same, so if the layout element changes, both must change
 * together.
 */
val View.iv_loading_off: ProgressBar
    get() = ViewFinder.find(this, R.id.iv_loading_off, ProgressBar::class.java)

val View.iv_loading_on: ProgressBar
    get() = ViewFinder.find(this, R.id.iv_loading_on, ProgressBar::class.java)

/**
 * The progress cell package declares a property with this same name typed as LinearLayout. Which
 * one a call site gets depends on which package is imported and on the receiver type.
 */
val View.layout_cell_item: ConstraintLayout
    get() = ViewFinder.find(this, R.id.layout_cell_item, ConstraintLayout::class.java)

val View.left_container: LinearLayout
    get() = ViewFinder.find(this, R.id.left_container, LinearLayout::class.java)

/**
 * Returns the project's CommonSeekBar type, while the progress cell package declares seek_bar as a
 * plain SeekBar.
 */
val View.seek_bar: CommonSeekBar
    get() = ViewFinder.find(this, R.id.seek_bar, CommonSeekBar::class.java)

/**
 * The two spinner properties use separate ids, so each can be driven on its own.
 */
val View.sv_loading: SpinView
    get() = ViewFinder.find(this, R.id.sv_loading, SpinView::class.java)

val View.sv_loading_right: SpinView
    get() = ViewFinder.find(this, R.id.sv_loading_right, SpinView::class.java)

val View.tv_cell_left: TextView
    get() = ViewFinder.find(this, R.id.tv_cell_left, TextView::class.java)

val View.tv_cell_left_bottom: TextView
    get() = ViewFinder.find(this, R.id.tv_cell_left_bottom, TextView::class.java)

val View.tv_cell_left_top_tag: TextView
    get() = ViewFinder.find(this, R.id.tv_cell_left_top_tag, TextView::class.java)

val View.tv_cell_right: TextView
    get() = ViewFinder.find(this, R.id.tv_cell_right, TextView::class.java)

val View.tv_cell_right_above: TextView
    get() = ViewFinder.find(this, R.id.tv_cell_right_above, TextView::class.java)

val View.tv_cell_right_bottom: TextView
    get() = ViewFinder.find(this, R.id.tv_cell_right_bottom, TextView::class.java)

val View.tv_left_dot: TextView
    get() = ViewFinder.find(this, R.id.tv_left_dot, TextView::class.java)

/**
 * The line views are typed as plain View, so only View members can be used on them without a cast.
 */
val View.view_line_bottom: View
    get() = ViewFinder.find(this, R.id.view_line_bottom, View::class.java)

val View.view_line_top: View
    get() = ViewFinder.find(this, R.id.view_line_top, View::class.java)

val View.view_right_container: LinearLayout
    get() = ViewFinder.find(this, R.id.view_right_container, LinearLayout::class.java)

/**
 * The shadow views are typed as ImageView here, while the progress cell package declares the
 * shadows as plain View.
 */
val View.view_shadow_bottom: ImageView
    get() = ViewFinder.find(this, R.id.view_shadow_bottom, ImageView::class.java)

val View.view_shadow_top: ImageView
    get() = ViewFinder.find(this, R.id.view_shadow_top, ImageView::class.java)
