package kotlinx.android.synthetic.main.fragment_plug_switch_type.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * These View forms need no cast, so they suit any view that holds these ids, such as a fragment
 * root, and each read calls ViewFinder.find again.
 */
public val View.title_bar: TitleBar
get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val View.switch_type_bg: ImageView
get() = ViewFinder.find(this, R.id.switch_type_bg, ImageView::class.java)

public val View.iv_icon: ImageView
get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)

public val View.tv_type_hint: TextView
get() = ViewFinder.find(this, R.id.tv_type_hint, TextView::class.java)

public val View.switch_type_1: TextView
get() = ViewFinder.find(this, R.id.switch_type_1, TextView::class.java)

public val View.switch_type_2: TextView
get() = ViewFinder.find(this, R.id.switch_type_2, TextView::class.java)

public val View.switch_type_3: TextView
get() = ViewFinder.find(this, R.id.switch_type_3, TextView::class.java)
