/*
 * Lets any View reach the same three ids as the Activity and Fragment form. Each read calls
 * ViewFinder.find on the receiver directly, with no ViewOwner cast and nothing stored between
 * reads.
 */
package kotlinx.android.synthetic.main.item_layout_open_direct.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds

public val View.iv_check: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_check, ImageView::class.java)

public val View.iv_direct: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_direct, ImageView::class.java)

public val View.tv_direct: TextView
    get() = ViewFinder.find(this, ViewIds.tv_direct, TextView::class.java)
