/*
 * Gives the service settings page's title bar and three CommonCell views as properties on any
 * View. Each getter hands the receiver, the matching R.id and the expected class to
 * ViewFinder.find and returns its non-null result. No cast to ViewOwner is made, so every View
 * receiver is accepted.
 */
package kotlinx.android.synthetic.main.fragment_service_settting_page_layout.view

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val android.view.View.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
  get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val android.view.View.cell_switch_show_main_page:
    com.evririo.melnovik.common.ui.cell.CommonCell
  get() = ViewFinder.find(this, R.id.cell_switch_show_main_page, CommonCell::class.java)

public val android.view.View.cell_change_icon: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = ViewFinder.find(this, R.id.cell_change_icon, CommonCell::class.java)

public val android.view.View.cell_color_setting: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = ViewFinder.find(this, R.id.cell_color_setting, CommonCell::class.java)
