/*
 * Exposes the same six ids as properties on any View receiver, so a view hierarchy can be queried
 * without an Activity or Fragment. Each read calls ViewFinder.find with the receiver, id and
 * class, and nothing is stored between reads.
 */
package kotlinx.android.synthetic.main.layout_volume_cell.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.seekbar.CommonSeekBar

val View.iv_indic: View
    get() = ViewFinder.find(this, R.id.iv_indic, View::class.java)

val View.seek_bar: CommonSeekBar
    get() = ViewFinder.find(this, R.id.seek_bar, CommonSeekBar::class.java)

val View.tv_left: TextView
    get() = ViewFinder.find(this, R.id.tv_left, TextView::class.java)

val View.tv_right: TextView
    get() = ViewFinder.find(this, R.id.tv_right, TextView::class.java)

val View.view_line_bottom: View
    get() = ViewFinder.find(this, R.id.view_line_bottom, View::class.java)

val View.view_line_top: View
    get() = ViewFinder.find(this, R.id.view_line_top, View::class.java)
