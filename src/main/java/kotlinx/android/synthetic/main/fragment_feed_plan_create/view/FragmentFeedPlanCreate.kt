/*
 * Reads the three fragment_feed_plan_create views from any root View through ViewFinder.find,
 * using each view's id and expected class, so no ViewOwner cast is involved.
 */
package kotlinx.android.synthetic.main.fragment_feed_plan_create.view

import android.view.View

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

// Views of the fragment_feed_plan_create layout, looked up from a root view.
val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.layout_part: CommonCell
    get() = ViewFinder.find(this, R.id.layout_part, CommonCell::class.java)

val View.layout_time: CommonCell
    get() = ViewFinder.find(this, R.id.layout_time, CommonCell::class.java)
