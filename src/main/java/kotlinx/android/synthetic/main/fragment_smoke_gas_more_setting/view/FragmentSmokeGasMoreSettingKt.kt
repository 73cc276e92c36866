/*
 * Offers the same five nullable view getters on any View, for code that holds a parent view rather
 * than its activity or fragment. Each getter passes the receiver, the R.id constant and the
 * expected class to ViewFinder.find, so no ViewOwner cast is involved.
 */
package kotlinx.android.synthetic.main.fragment_smoke_gas_more_setting.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * View extensions
 */
val View.title_bar: TitleBar?
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
val View.iv_bottom: ImageView?
    get() = ViewFinder.find(this, R.id.iv_bottom, ImageView::class.java)
val View.tv_list_title: TextView?
    get() = ViewFinder.find(this, R.id.tv_list_title, TextView::class.java)
val View.cell_device_self_detect: CommonCell?
    get() = ViewFinder.find(this, R.id.cell_device_self_detect, CommonCell::class.java)
val View.cell_alarm_opportunity: CommonCell?
    get() = ViewFinder.find(this, R.id.cell_alarm_opportunity, CommonCell::class.java)
