/*
 * The same three lookups with a View receiver, each delegating to ViewFinder.find with the
 * receiver, an R.id and the expected class.
 */
package kotlinx.android.synthetic.main.fragment_direct_setting_v2.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val View.ll_container: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_container, LinearLayout::class.java)

val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.tv_tips: TextView
    get() = ViewFinder.find(this, R.id.tv_tips, TextView::class.java)
