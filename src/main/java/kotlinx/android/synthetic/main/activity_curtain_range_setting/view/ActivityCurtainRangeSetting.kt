/*
 * Exposes the widgets of the curtain range setting layout as extension properties on any View, so
 * code holding the hierarchy can reach each child by name. Each access runs the lookup again
 * through ViewFinder, since no result is kept in this file, and each property's type comes from
 * the class argument it passes.
 */
package kotlinx.android.synthetic.main.activity_curtain_range_setting.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.BipartiteCurtainView
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.CurtainView

/**
 * Each getter passes the receiver view, an id from this layout and the widget class to ViewFinder.find. The
 * class must match the one the layout declares for that id.
 */
val View.curtain_view
    get() = ViewFinder.find(this, R.id.curtain_view, BipartiteCurtainView::class.java)

/**
 * The left and right panes are typed CurtainView, while curtain_view above is a
 * BipartiteCurtainView, so the halves and the whole expose different widget classes.
 */
val View.curtain_view_left
    get() = ViewFinder.find(this, R.id.curtain_view_left, CurtainView::class.java)

val View.curtain_view_right
    get() = ViewFinder.find(this, R.id.curtain_view_right, CurtainView::class.java)

val View.iv_curtain_rod
    get() = ViewFinder.find(this, R.id.iv_curtain_rod, ImageView::class.java)

val View.layout_curtain_config_success
    get() = ViewFinder.find(this, R.id.layout_curtain_config_success, LinearLayout::class.java)

val View.title_bar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

/**
 * tv_config_curtain_range, the two tip texts and tv_curtain_state all resolve as plain TextView.
 */
val View.tv_config_curtain_range
    get() = ViewFinder.find(this, R.id.tv_config_curtain_range, TextView::class.java)

val View.tv_curtain_range_tip_one
    get() = ViewFinder.find(this, R.id.tv_curtain_range_tip_one, TextView::class.java)

val View.tv_curtain_range_tip_two
    get() = ViewFinder.find(this, R.id.tv_curtain_range_tip_two, TextView::class.java)

val View.tv_curtain_state
    get() = ViewFinder.find(this, R.id.tv_curtain_state, TextView::class.java)
