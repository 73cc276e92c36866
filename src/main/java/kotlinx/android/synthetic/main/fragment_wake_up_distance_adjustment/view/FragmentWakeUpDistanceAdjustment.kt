/*
 * Exposes the views of one screen layout as read-only extension properties on android.view.View,
 * so code holding a view from that layout can reach its seek bar, switch row, dividers, title bar
 * and text and image children by name. Each getter passes its receiver, an R.id constant and the
 * class the property is declared as to ViewFinder.find, and returns that result unchanged. None of
 * the properties has a backing field, so every read runs the lookup again; a caller that touches
 * the same view in a loop can keep it in a local.
 */
package kotlinx.android.synthetic.main.fragment_wake_up_distance_adjustment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.GradientSeekBar
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * The class argument has to match the declared type, so if the layout changes the element behind
 * cl_seekbar, the return type and ConstraintLayout::class.java change together.
 */
val android.view.View.cl_seekbar: androidx.constraintlayout.widget.ConstraintLayout
    get() = ViewFinder.find(this, R.id.cl_seekbar, ConstraintLayout::class.java)

val android.view.View.cl_switch: androidx.constraintlayout.widget.ConstraintLayout
    get() = ViewFinder.find(this, R.id.cl_switch, ConstraintLayout::class.java)

val android.view.View.divider: android.view.View
    get() = ViewFinder.find(this, R.id.divider, View::class.java)

val android.view.View.divider_1: android.view.View
    get() = ViewFinder.find(this, R.id.divider_1, View::class.java)

val android.view.View.divider_2: android.view.View
    get() = ViewFinder.find(this, R.id.divider_2, View::class.java)

val android.view.View.fragment_root_layout: androidx.constraintlayout.widget.ConstraintLayout
    get() = ViewFinder.find(this, R.id.fragment_root_layout, ConstraintLayout::class.java)

val android.view.View.gradient_seek_bar: com.evririo.melnovik.common.ui.GradientSeekBar
    get() = ViewFinder.find(this, R.id.gradient_seek_bar, GradientSeekBar::class.java)

val android.view.View.iv_desc: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.iv_desc, ImageView::class.java)

val android.view.View.iv_switch: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.iv_switch, ImageView::class.java)

val android.view.View.seek_bar_desc_left: android.widget.TextView
    get() = ViewFinder.find(this, R.id.seek_bar_desc_left, TextView::class.java)

val android.view.View.seek_bar_desc_right: android.widget.TextView
    get() = ViewFinder.find(this, R.id.seek_bar_desc_right, TextView::class.java)

val android.view.View.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val android.view.View.tv_desc: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)

val android.view.View.tv_switch_name: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_switch_name, TextView::class.java)
