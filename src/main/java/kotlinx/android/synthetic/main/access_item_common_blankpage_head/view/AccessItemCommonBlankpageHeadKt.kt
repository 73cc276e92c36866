/*
 * Exposes three views of one layout as properties on any View, each getter looking its id up under
 * that view with ViewFinder.find and the expected class.
 */
package kotlinx.android.synthetic.main.access_item_common_blankpage_head.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

public val View.fl_root: LinearLayout
    get() = ViewFinder.find(this, R.id.fl_root, LinearLayout::class.java)

public val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

public val View.tv_title_secondary: TextView
    get() = ViewFinder.find(this, R.id.tv_title_secondary, TextView::class.java)
