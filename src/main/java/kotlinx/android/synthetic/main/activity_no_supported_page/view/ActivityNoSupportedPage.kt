/*
 * Gives any View the title_bar and tv_no_supported lookups. ViewFinder.find resolves them from the
 * receiver with ids from the imported R.
 */
package kotlinx.android.synthetic.main.activity_no_supported_page.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_no_supported: TextView
    get() = ViewFinder.find(this, R.id.tv_no_supported, TextView::class.java)
