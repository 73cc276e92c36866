/*
 * Exposes the children of the static profile edit layout as extension properties on any View. Each
 * getter passes the receiving view, a layout id from R.id and the expected class to
 * ViewFinder.find, then returns the result. Nothing is kept in this file, so every read of a
 * property runs the call again. Any caching, or what happens when an id is missing, is left to
 * ViewFinder.
 */
package kotlinx.android.synthetic.main.fragment_static_profile_edit.view

import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.rm.extra.prefab.light.view.VerticalBrightnessControlView
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * 静态情景编辑的视图点
 */

val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.layout_scroll: ScrollView
    get() = ViewFinder.find(this, R.id.layout_scroll, ScrollView::class.java)

val View.cell_profile_icon: CommonCell
    get() = ViewFinder.find(this, R.id.cell_profile_icon, CommonCell::class.java)

val View.cell_profile_name: CommonCell
    get() = ViewFinder.find(this, R.id.cell_profile_name, CommonCell::class.java)

val View.layout_light_state: ConstraintLayout
    get() = ViewFinder.find(this, R.id.layout_light_state, ConstraintLayout::class.java)

/**
 * Typed as plain View here, unlike the Space-typed space_top of the IR sub-device list, so callers
 * get only View members from this lookup.
 */
val View.space_top: View
    get() = ViewFinder.find(this, R.id.space_top, View::class.java)

val View.tv_light_state: TextView
    get() = ViewFinder.find(this, R.id.tv_light_state, TextView::class.java)

val View.tv_light_state_value: TextView
    get() = ViewFinder.find(this, R.id.tv_light_state_value, TextView::class.java)

val View.view_static_mode: VerticalBrightnessControlView
    get() = ViewFinder.find(this, R.id.view_static_mode, VerticalBrightnessControlView::class.java)

val View.btn_delete: TextView
    get() = ViewFinder.find(this, R.id.btn_delete, TextView::class.java)
