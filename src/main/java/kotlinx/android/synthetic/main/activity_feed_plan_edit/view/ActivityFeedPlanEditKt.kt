/*
 * View-rooted counterparts of the container and title bar properties, which search below the
 * receiver through ViewFinder.find rather than through an Activity or Fragment.
 */
package kotlinx.android.synthetic.main.activity_feed_plan_edit.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val View.container: FrameLayout
get() = ViewFinder.find(this, R.id.container, FrameLayout::class.java)

public val View.title_bar: TitleBar
get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
