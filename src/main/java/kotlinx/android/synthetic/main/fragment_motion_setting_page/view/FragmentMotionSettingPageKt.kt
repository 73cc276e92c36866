package kotlinx.android.synthetic.main.fragment_motion_setting_page.view

import android.view.View

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * 可见性: public
 */
public val View.cell_install_area: CommonCell
    get() = ViewFinder.find(this, R.id.cell_install_area,
      CommonCell::class.java)

/**
 * 可见性: public
 */
public val View.cell_sense_time_interval: CommonCell
    get() = ViewFinder.find(this, R.id.cell_sense_time_interval,
      CommonCell::class.java)

/**
 * 可见性: public
 */
public val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar,
      TitleBar::class.java)
