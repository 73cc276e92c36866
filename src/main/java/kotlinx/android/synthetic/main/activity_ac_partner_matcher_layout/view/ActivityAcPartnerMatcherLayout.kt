/*
 * Resolves the same five partner-matcher ids from any View rather than from an Activity or a
 * Fragment. Each getter hands the receiver view, the id and the expected class to ViewFinder.find
 * on every read. The receiver does not have to implement ViewOwner, and nothing is kept between
 * reads.
 */
package kotlinx.android.synthetic.main.activity_ac_partner_matcher_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val View.btn_can_not_insert: TextView
    get() = ViewFinder.find(this, R.id.btn_can_not_insert, TextView::class.java)

val View.btn_finish_insert: TextView
    get() = ViewFinder.find(this, R.id.btn_finish_insert, TextView::class.java)

val View.iv_ac_matcher_guild_view: ImageView
    get() = ViewFinder.find(this, R.id.iv_ac_matcher_guild_view, ImageView::class.java)

val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.tv_ac_partner_tips: TextView
    get() = ViewFinder.find(this, R.id.tv_ac_partner_tips, TextView::class.java)
