/*
 * Offers the same curtain more-setting views as extensions on View, so they can be found under any
 * view rather than only through an Activity or Fragment. Each getter hands the receiver, an R.id
 * constant and the expected class to ViewFinder.find. There is no ViewOwner cast here, so any View
 * can be the receiver.
 */
package kotlinx.android.synthetic.main.fragment_curtain_more_setting.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public fun View.getCell_open_close_manual(): CommonCell? =
        ViewFinder.find(this, R.id.cell_open_close_manual, CommonCell::class.java)

public fun View.getCell_open_type(): CommonCell? = ViewFinder.find(this, R.id.cell_open_type, CommonCell::class.java)

public fun View.getCell_reverse_curtain(): CommonCell? = ViewFinder.find(this, R.id.cell_reverse_curtain, CommonCell::class.java)

public fun View.getCell_setting_guide(): CommonCell? = ViewFinder.find(this, R.id.cell_setting_guide, CommonCell::class.java)

public fun View.getTitle_bar(): TitleBar? = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public fun View.getTv_clear_curtain_range(): TextView? = ViewFinder.find(this, R.id.tv_clear_curtain_range, TextView::class.java)

public fun View.getView_clear_curtain_bottom_shadow(): View? =
        ViewFinder.find(this, R.id.view_clear_curtain_bottom_shadow, View::class.java)

/**
 * Receiver, class argument and result are all plain View, so the lookup only checks the id.
 */
public fun View.getView_clear_curtain_top_shadow(): View? =
        ViewFinder.find(this, R.id.view_clear_curtain_top_shadow, View::class.java)
