/*
 * Gives any View the same four curtain state properties, without ViewOwner. Each read calls
 * ViewFinder.find with the receiver, an R.id constant and the expected class, so the receiver must
 * contain the wanted child.
 */
package kotlinx.android.synthetic.main.fragment_curtain_state_setting.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.seekbar.BitpartiteCurtainSeekbarView
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.BipartiteCurtainView

val View.title_bar: TitleBar
	get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.curtain_view: BipartiteCurtainView
	get() = ViewFinder.find(this, R.id.curtain_view, BipartiteCurtainView::class.java)

val View.tv_no_range_tip: TextView
	get() = ViewFinder.find(this, R.id.tv_no_range_tip, TextView::class.java)

val View.seekbar_cell_layout: BitpartiteCurtainSeekbarView
	get() = ViewFinder.find(this, R.id.seekbar_cell_layout, BitpartiteCurtainSeekbarView::class.java)
