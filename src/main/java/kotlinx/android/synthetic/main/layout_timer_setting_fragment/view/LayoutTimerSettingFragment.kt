/*
 * Gives the timer setting ids as properties on any View, resolved through ViewFinder.find, which
 * takes the receiver view, the id and the expected class. This is the route for code that holds an
 * inflated view rather than the hosting Fragment or Activity, and each read repeats the lookup
 * because the getters have no backing field.
 */
package kotlinx.android.synthetic.main.layout_timer_setting_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Typed TextView, unlike the CommonCell cells below, so the class passed to find differs here.
 */
public val View.cell_clear_time: TextView
  get() = ViewFinder.find(this, R.id.cell_clear_time, TextView::class.java)

public val View.cell_end_time: CommonCell
  get() = ViewFinder.find(this, R.id.cell_end_time, CommonCell::class.java)

public val View.cell_repeat: CommonCell
  get() = ViewFinder.find(this, R.id.cell_repeat, CommonCell::class.java)

public val View.cell_start_time: CommonCell
  get() = ViewFinder.find(this, R.id.cell_start_time, CommonCell::class.java)

public val View.cell_time_type: CommonCell
  get() = ViewFinder.find(this, R.id.cell_time_type, CommonCell::class.java)

public val View.iv_bottom_line: ImageView
  get() = ViewFinder.find(this, R.id.iv_bottom_line, ImageView::class.java)

public val View.title_bar: TitleBar
  get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val View.view_shadow_bottom: ImageView
  get() = ViewFinder.find(this, R.id.view_shadow_bottom, ImageView::class.java)

public val View.view_shadow_top: ImageView
  get() = ViewFinder.find(this, R.id.view_shadow_top, ImageView::class.java)
