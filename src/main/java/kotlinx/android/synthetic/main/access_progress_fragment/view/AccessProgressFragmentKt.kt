/*
 * Gives any View the four typed properties of this layout, each found through ViewFinder.find with
 * the receiver, an R.id constant and the expected class. No ViewOwner is needed, and every read
 * performs the lookup again.
 */
package kotlinx.android.synthetic.main.access_progress_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.drabevan.moudle.access.R

public val View.iv_tips: ImageView
    get() = ViewFinder.find(this, R.id.iv_tips, ImageView::class.java)

public val View.iv_tips_2: ImageView
    get() = ViewFinder.find(this, R.id.iv_tips_2, ImageView::class.java)

public val View.round_progress_bar: RoundProgressBar
    get() = ViewFinder.find(this, R.id.round_progress_bar, RoundProgressBar::class.java)

public val View.tv_accessTips: TextView
    get() = ViewFinder.find(this, R.id.tv_accessTips, TextView::class.java)
