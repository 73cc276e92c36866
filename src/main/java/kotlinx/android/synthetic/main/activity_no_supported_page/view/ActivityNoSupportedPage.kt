package kotlinx.android.synthetic.main.activity_no_supported_page.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Clashes by name with View.title_bar in activity_multi_language.view if both are imported.
 */
public val View.title_bar: TitleBar
    get() = d_2.a(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_no_supported: TextView
    get() = d_2.a(this, R.id.tv_no_supported, TextView::class.java)
