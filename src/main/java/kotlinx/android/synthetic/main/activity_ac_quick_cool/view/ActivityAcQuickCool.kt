/*
 * Exposes views from the quick cool layout as read-only properties on any View, so code holding a
 * parent view can read children by name instead of by id. Each getter passes its receiver, an R.id
 * constant and the expected class to ViewFinder.find, and returns the result with a non-null type.
 * No getter has a backing field, so the lookup runs again on every access.
 */
package kotlinx.android.synthetic.main.activity_ac_quick_cool.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Renaming or retyping a widget means changing both the R.id constant and the class argument here.
 */
public val View.iv_arrow_right: android.widget.ImageView
                       get() = ViewFinder.find(this, R.id.iv_arrow_right, ImageView::class.java)

public val View.iv_quick_cool_tips: android.widget.ImageView
                       get() = ViewFinder.find(this, R.id.iv_quick_cool_tips, ImageView::class.java)

public val View.rl_quick_cool_container: android.widget.RelativeLayout
                       get() = ViewFinder.find(this, R.id.rl_quick_cool_container, RelativeLayout::class.java)

public val View.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
                       get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_low_temp_left: android.widget.TextView
                       get() = ViewFinder.find(this, R.id.tv_low_temp_left, TextView::class.java)

public val View.tv_low_temp_right: android.widget.TextView
                       get() = ViewFinder.find(this, R.id.tv_low_temp_right, TextView::class.java)

public val View.tv_low_temp_right_down: android.widget.TextView
                       get() = ViewFinder.find(this, R.id.tv_low_temp_right_down, TextView::class.java)

public val View.tv_quick_cool_time: android.widget.TextView
                       get() = ViewFinder.find(this, R.id.tv_quick_cool_time, TextView::class.java)
