/*
 * Gives typed lookups of child views in the curtain profile edit layout from any View. Each
 * extension function passes its receiver, one R.id constant and the expected class to
 * ViewFinder.find, and returns that call's nullable result. No results are stored, so each call
 * performs a new lookup. The search is rooted at the View the function is called on.
 */
package kotlinx.android.synthetic.main.fragment_curtain_profile_edit.view

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.rm.extra.prefab.light.view.VerticalBrightnessControlView
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Being public inline, this body is copied into every caller, so each call site calls
 * ViewFinder.find directly with these three arguments.
 */
public inline fun View.getBarrier_item(): Barrier? = ViewFinder.find(this, R.id.barrier_item, Barrier::class.java)

public inline fun View.getBtn_delete(): TextView? = ViewFinder.find(this, R.id.btn_delete, TextView::class.java)

public inline fun View.getCell_continue_time(): CommonCell? = ViewFinder.find(this, R.id.cell_continue_time, CommonCell::class.java)

public inline fun View.getCell_profile_icon(): CommonCell? = ViewFinder.find(this, R.id.cell_profile_icon, CommonCell::class.java)

public inline fun View.getCell_profile_name(): CommonCell? = ViewFinder.find(this, R.id.cell_profile_name, CommonCell::class.java)

public inline fun View.getCell_speed(): CommonCell? = ViewFinder.find(this, R.id.cell_speed, CommonCell::class.java)

public inline fun View.getLayout_light_state(): ConstraintLayout? = ViewFinder.find(this, R.id.layout_light_state, ConstraintLayout::class.java)

public inline fun View.getLayout_scroll(): ScrollView? = ViewFinder.find(this, R.id.layout_scroll, ScrollView::class.java)

/**
 * Requests the base View class, so callers get no narrower type for this id and must cast it
 * themselves to reach subclass members.
 */
public inline fun View.getLine_1(): View? = ViewFinder.find(this, R.id.line_1, View::class.java)

/**
 * A property named title_bar also exists for Activity and Fragment, but this is a function on
 * View, so the names do not clash.
 */
public inline fun View.getTitle_bar(): TitleBar? = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public inline fun View.getTv_light_state(): TextView? = ViewFinder.find(this, R.id.tv_light_state, TextView::class.java)

public inline fun View.getTv_light_state_value(): TextView? = ViewFinder.find(this, R.id.tv_light_state_value, TextView::class.java)

/**
 * Same pattern as above, split over two lines; the expected class comes from the imported
 * com.drabevan.sdk package.
 */
public inline fun View.getView_static_mode(): VerticalBrightnessControlView?
    = ViewFinder.find(this, R.id.view_static_mode, VerticalBrightnessControlView::class.java)
