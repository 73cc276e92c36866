/*
 * Exposes the views of one layout as extension properties on any View. Each typed getter passes
 * the receiver, an id from the app's R.id (imported as ViewIds) and the expected class to
 * ViewFinder.find. No state is kept here: a getter with no backing field runs the lookup again on
 * every read, so code that reads a property often may hold the result in a local. The receiver
 * must be a view whose hierarchy holds these ids. Each declared type is fixed in this code and
 * must match the widget the layout puts under that id.
 */
package kotlinx.android.synthetic.main.item_layout_of_life_helper.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds
import com.evririo.melnovik.common.ui.loading.SpinView

/**
 * Called on a receiver outside this layout, it still passes the same id, and the result then
 * depends on ViewFinder.find.
 */
public val View.cl_root_layout: ConstraintLayout
    get() = ViewFinder.find(this, ViewIds.cl_root_layout, ConstraintLayout::class.java)

public val View.iv_avatar_icon: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_avatar_icon, ImageView::class.java)

public val View.iv_left_main: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_left_main, ImageView::class.java)

/**
 * Typed ProgressBar, as is iv_loading_on below, so a change of widget type in the layout must be
 * mirrored in both declared types.
 */
public val View.iv_loading_off: ProgressBar
    get() = ViewFinder.find(this, ViewIds.iv_loading_off, ProgressBar::class.java)

public val View.iv_loading_on: ProgressBar
    get() = ViewFinder.find(this, ViewIds.iv_loading_on, ProgressBar::class.java)

public val View.iv_right_action: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_right_action, ImageView::class.java)

public val View.iv_right_arrow: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_right_arrow, ImageView::class.java)

public val View.iv_right_two: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_right_two, ImageView::class.java)

public val View.iv_state: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_state, ImageView::class.java)

public val View.left_layout: ConstraintLayout
    get() = ViewFinder.find(this, ViewIds.left_layout, ConstraintLayout::class.java)

public val View.right_text_layout: ConstraintLayout
    get() = ViewFinder.find(this, ViewIds.right_text_layout, ConstraintLayout::class.java)

/**
 * Barrier is a ConstraintLayout helper rather than a drawn widget, so this handle serves for
 * reading or changing its referenced views and direction.
 */
public val View.right_view_barrier: Barrier
    get() = ViewFinder.find(this, ViewIds.right_view_barrier, Barrier::class.java)

public val View.space_bottom: Space
    get() = ViewFinder.find(this, ViewIds.space_bottom, Space::class.java)

public val View.space_top: Space
    get() = ViewFinder.find(this, ViewIds.space_top, Space::class.java)

/**
 * SpinView comes from the app's own loading package, so the class passed here is that type rather
 * than a platform widget.
 */
public val View.spinView: SpinView
    get() = ViewFinder.find(this, ViewIds.spinView, SpinView::class.java)

public val View.switch_view: ImageView
    get() = ViewFinder.find(this, ViewIds.switch_view, ImageView::class.java)

public val View.tv_lef_sub_info: TextView
    get() = ViewFinder.find(this, ViewIds.tv_lef_sub_info, TextView::class.java)

public val View.tv_left_main_info: TextView
    get() = ViewFinder.find(this, ViewIds.tv_left_main_info, TextView::class.java)

public val View.tv_left_main_info_mark: TextView
    get() = ViewFinder.find(this, ViewIds.tv_left_main_info_mark, TextView::class.java)

public val View.tv_right_action: TextView
    get() = ViewFinder.find(this, ViewIds.tv_right_action, TextView::class.java)

public val View.tv_right_info: TextView
    get() = ViewFinder.find(this, ViewIds.tv_right_info, TextView::class.java)

/**
 * Both divider properties are typed as plain View, so only View members are reachable without a
 * further cast.
 */
public val View.view_divider_bottom: View
    get() = ViewFinder.find(this, ViewIds.view_divider_bottom, View::class.java)

public val View.view_line_bottom: View
    get() = ViewFinder.find(this, ViewIds.view_line_bottom, View::class.java)

public val View.view_pole: ImageView
    get() = ViewFinder.find(this, ViewIds.view_pole, ImageView::class.java)
