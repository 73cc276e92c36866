package kotlinx.android.synthetic.main.layout_clickable_common_space_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds

/**
 * These use the same ids as the Activity and Fragment getters, but read from any View through
 * ViewFinder.find with no cast.
 */
public val View.title: TextView
    get() = ViewFinder.find(this, ViewIds.title, TextView::class.java)

public val View.iv_tip: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_tip, ImageView::class.java)

public val View.view_line_top: View
    get() = ViewFinder.find(this, ViewIds.view_line_top, View::class.java)

public val View.view_line_bottom: View
    get() = ViewFinder.find(this, ViewIds.view_line_bottom, View::class.java)

public val View.view_shadow_top: View
    get() = ViewFinder.find(this, ViewIds.view_shadow_top, View::class.java)
