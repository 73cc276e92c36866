/*
 * Lets any View look up the layout's four widgets. Each getter calls ViewFinder.find on that view
 * with a fixed id and the expected widget class.
 */
package kotlinx.android.synthetic.main.lm_device_function_matter_fragment_device_pairing_main.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.hjq.bar.TitleBar
import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.device.function.R

val View.lay_connected: LinearLayout
    get() = ViewFinder.find(this, R.id.lay_connected, LinearLayout::class.java)

val View.lay_matter_pair_code: LinearLayout
    get() = ViewFinder.find(this, R.id.lay_matter_pair_code, LinearLayout::class.java)

/**
 * View.title_bar is also declared, with the same id, in the association list view package.
 * Star-importing both packages into one file makes the name ambiguous.
 */
val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.tv_connected_count: TextView
    get() = ViewFinder.find(this, R.id.tv_connected_count, TextView::class.java)
