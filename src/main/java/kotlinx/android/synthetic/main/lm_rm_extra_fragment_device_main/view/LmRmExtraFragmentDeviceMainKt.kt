/*
 * Gives any View typed properties for the widgets of the device main layout. Each getter passes
 * the receiver, an id from ViewIds and the expected widget class to ViewFinder.find, and returns
 * what it yields. No property has a backing field, so every read runs the lookup again. Call them
 * on a view whose subtree holds these ids.
 */
package kotlinx.android.synthetic.main.lm_rm_extra_fragment_device_main.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds
import com.evririo.melnovik.common.ui.tabrecycleview.TabRecycleView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val View.control_root: LinearLayout
    get() = ViewFinder.find(this, ViewIds.control_root, LinearLayout::class.java)

val View.fl_fragment_container: FrameLayout
    get() = ViewFinder.find(this, ViewIds.fl_fragment_container, FrameLayout::class.java)

val View.iv_empty_data: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_empty_data, ImageView::class.java)

val View.layout_no_data: ConstraintLayout
    get() = ViewFinder.find(this, ViewIds.layout_no_data, ConstraintLayout::class.java)

/**
 * The declared type and the class argument must both match the widget in the layout, here the
 * custom TabRecycleView rather than a plain list.
 */
val View.tab_function: TabRecycleView
    get() = ViewFinder.find(this, ViewIds.tab_function, TabRecycleView::class.java)

val View.title_bar: TitleBar
    get() = ViewFinder.find(this, ViewIds.title_bar, TitleBar::class.java)

val View.tv_tips: TextView
    get() = ViewFinder.find(this, ViewIds.tv_tips, TextView::class.java)

val View.vp_fragment: ViewPager2
    get() = ViewFinder.find(this, ViewIds.vp_fragment, ViewPager2::class.java)
