/*
 * Gives any View receiver the same six left-right curtain lookups, each a ViewFinder.find call
 * with an id from com.evririo.melnovik.R and the expected class; no ViewOwner cast is involved.
 */
package kotlinx.android.synthetic.main.activity_left_right_curtain.view

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.BlankBar
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val View.blank_bar: BlankBar?
  get() = ViewFinder.find(this, R.id.blank_bar , BlankBar::class.java)

val View.fl_title_bar_guide_frame: FrameLayout?
  get() = ViewFinder.find(this, R.id.fl_title_bar_guide_frame , FrameLayout::class.java)

val View.layout_container: FrameLayout?
  get() = ViewFinder.find(this, R.id.layout_container , FrameLayout::class.java)

val View.rl_root_layout: RelativeLayout?
  get() = ViewFinder.find(this, R.id.rl_root_layout , RelativeLayout::class.java)

val View.title_bar: TitleBar?
  get() = ViewFinder.find(this, R.id.title_bar , TitleBar::class.java)

/**
 * Three getters in this file return FrameLayout, so swapping their ids still compiles; only the id
 * tells them apart.
 */
val View.title_bar_container: FrameLayout?
  get() = ViewFinder.find(this, R.id.title_bar_container , FrameLayout::class.java)
