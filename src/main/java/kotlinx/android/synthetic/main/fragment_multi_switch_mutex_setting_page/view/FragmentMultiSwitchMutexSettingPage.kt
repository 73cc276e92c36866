/*
 * Maps the ids of the mutex switch settings layout to extension properties on View, for lookups
 * that start from a given view rather than from an Activity or Fragment. Each read calls
 * ViewFinder.find with the receiver, the id and the expected class, and this file keeps no result
 * of its own.
 */
package kotlinx.android.synthetic.main.fragment_multi_switch_mutex_setting_page.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evririo.melnovik.common.ui.titlebar.TitleBar

val View.cl_switch: ConstraintLayout
    get()= com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.cl_switch, ConstraintLayout::class.java)

val View.iv_desc: ImageView
    get()= com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.iv_desc, ImageView::class.java)

val View.iv_switch: ImageView
    get()= com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.iv_switch, ImageView::class.java)

val View.title_bar: TitleBar
    get()= com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.title_bar, TitleBar::class.java)

val View.tv_desc: TextView
    get()= com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_desc, TextView::class.java)

val View.tv_switch_desc: TextView
    get()= com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_switch_desc, TextView::class.java)

val View.tv_switch_title: TextView
    get()= com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_switch_title, TextView::class.java)

/**
 * Typed as plain View, so callers get only the base View methods without a cast.
 */
val View.v_divider: View
    get()= com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.v_divider, View::class.java)
