/*
 * View-scoped getters for the same three ids, resolved through ViewFinder.find on the receiver
 * view.
 */
package kotlinx.android.synthetic.main.widget_multi_status_switch_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Shares its name with the Activity and Fragment getters in the parent package, and the import
 * decides which one a call site uses.
 */
public val View.iv_loading: ProgressBar get() = ViewFinder.find(this, R.id.iv_loading, ProgressBar::class.java)

public val View.switch_view: ImageView get() = ViewFinder.find(this, R.id.switch_view, ImageView::class.java)

public val View.tv_left_main_info: TextView get() = ViewFinder.find(this, R.id.tv_left_main_info, TextView::class.java)
