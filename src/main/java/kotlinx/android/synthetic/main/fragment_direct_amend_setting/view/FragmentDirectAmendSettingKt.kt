/*
 * Provides the same five lookups as the Activity and Fragment variants of this screen, but on a
 * View receiver. Each id is resolved through ViewFinder.find against that view instead of a
 * ViewOwner.
 */
package kotlinx.android.synthetic.main.fragment_direct_amend_setting.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val View.iv_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)

val View.loading_view: SpinView
    get() = ViewFinder.find(this, R.id.loading_view, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.tv_btn: TextView
    get() = ViewFinder.find(this, R.id.tv_btn, TextView::class.java)

val View.tv_desc: TextView
    get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)
