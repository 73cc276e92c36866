/*
 * Offers the same three clean-filter views as View extensions. Each one is looked up from the
 * receiver through ViewFinder.find on every read, for code that holds a view rather than a
 * Fragment or Activity.
 */
package kotlinx.android.synthetic.main.fragment_clean_filer.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val View.pic_guolv: ImageView
	get() = ViewFinder.find(this, R.id.pic_guolv, ImageView::class.java)

public val View.title_bar: TitleBar
	get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_filter_val: TextView
	get() = ViewFinder.find(this, R.id.tv_filter_val, TextView::class.java)
