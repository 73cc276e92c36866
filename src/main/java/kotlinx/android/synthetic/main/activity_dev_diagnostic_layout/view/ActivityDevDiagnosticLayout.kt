/*
 * Exposes the same eight views of this layout as extension properties on any View, each calling
 * ViewFinder.find with the receiving view, its R.id constant and its expected class.
 */
package kotlinx.android.synthetic.main.activity_dev_diagnostic_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * The receiving view itself goes to ViewFinder.find. Unlike the Activity and Fragment getters there is no
 * cast, so any View can be the receiver.
 */
public inline val View.cell_battery_level: CommonCell
  get() = ViewFinder.find(this, R.id.cell_battery_level, CommonCell::class.java)


/**
 * Same call shape as cell_battery_level, with this view's id and CommonCell as the class.
 */
public inline val View.cell_last_online_time: CommonCell
  get() = ViewFinder.find(this, R.id.cell_last_online_time, CommonCell::class.java)


public inline val View.cell_signal_strength: CommonCell
  get() = ViewFinder.find(this, R.id.cell_signal_strength, CommonCell::class.java)


public inline val View.iv_shadow_down: ImageView
  get() = ViewFinder.find(this, R.id.iv_shadow_down, ImageView::class.java)


public inline val View.ll_infer_layout: ConstraintLayout
  get() = ViewFinder.find(this, R.id.ll_infer_layout, ConstraintLayout::class.java)


public inline val View.ll_loading_layout: LinearLayout
  get() = ViewFinder.find(this, R.id.ll_loading_layout, LinearLayout::class.java)


public inline val View.title_bar: TitleBar
  get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)


/**
 * It shares its name with the Activity and Fragment getters in the parent package, and which one
 * applies depends on which package the caller imports.
 */
public inline val View.tv_html_content: TextView
  get() = ViewFinder.find(this, R.id.tv_html_content, TextView::class.java)
