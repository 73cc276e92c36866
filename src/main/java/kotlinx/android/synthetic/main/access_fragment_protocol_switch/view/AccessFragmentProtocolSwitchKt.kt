/*
 * Offers the same six ids as the Activity and Fragment accessors in the parent package, but reads
 * them from any View. Each getter passes its receiver, the R.id constant and the widget class to
 * ViewFinder.find and keeps no result. The JVM class name repeats the parent file's, but the
 * packages differ.
 */
@file:JvmName("AccessFragmentProtocolSwitchKt")

package kotlinx.android.synthetic.main.access_fragment_protocol_switch.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.drabevan.moudle.access.R

val View.iv_nav: ImageView
    get() = ViewFinder.find(this, R.id.iv_nav, ImageView::class.java)

val View.iv_step: ImageView
    get() = ViewFinder.find(this, R.id.iv_step, ImageView::class.java)

val View.round_progress_bar: RoundProgressBar
    get() = ViewFinder.find(this, R.id.round_progress_bar, RoundProgressBar::class.java)

val View.tv_Tip: TextView
    get() = ViewFinder.find(this, R.id.tv_Tip, TextView::class.java)

val View.tv_Tip_desc: TextView
    get() = ViewFinder.find(this, R.id.tv_Tip_desc, TextView::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
