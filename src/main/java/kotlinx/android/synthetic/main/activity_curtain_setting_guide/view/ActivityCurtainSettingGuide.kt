/*
 * Finds the guide layout's widgets under any View through ViewFinder, for hierarchies reached
 * without an Activity or Fragment owner.
 */
package kotlinx.android.synthetic.main.activity_curtain_setting_guide.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * The ids and classes match the Activity and Fragment getters of the same names, so a change to
 * the layout must be made in both files.
 */
val View.btn_next_step
    get() = ViewFinder.find(this, R.id.btn_next_step, Button::class.java)

val View.iv_button_first
    get() = ViewFinder.find(this, R.id.iv_button_first, ImageView::class.java)

val View.iv_button_second
    get() = ViewFinder.find(this, R.id.iv_button_second, ImageView::class.java)

val View.iv_button_third
    get() = ViewFinder.find(this, R.id.iv_button_third, ImageView::class.java)

val View.iv_process
    get() = ViewFinder.find(this, R.id.iv_process, ImageView::class.java)

/**
 * space_line_view is fetched as plain View, so callers get only View members.
 */
val View.space_line_view
    get() = ViewFinder.find(this, R.id.space_line_view, View::class.java)

val View.tb_title_bar
    get() = ViewFinder.find(this, R.id.tb_title_bar, TitleBar::class.java)

val View.tv_tip
    get() = ViewFinder.find(this, R.id.tv_tip, TextView::class.java)

val View.tv_title
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
