/*
 * Extension properties for the same guide dialog ids as the Activity and Fragment getters. Here
 * they are resolved from any View through ViewFinder.find, with no ViewOwner cast, so the receiver
 * only needs to be a View.
 */
package kotlinx.android.synthetic.main.lm_face_manager_guide_dialog.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.ui.view.ContentViewPager

val View.fl_indicator: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_indicator, FrameLayout::class.java)

val View.tv_add_face: TextView
    get() = ViewFinder.find(this, R.id.tv_add_face, TextView::class.java)

val View.tv_i_know: TextView
    get() = ViewFinder.find(this, R.id.tv_i_know, TextView::class.java)

val View.tv_next_page: TextView
    get() = ViewFinder.find(this, R.id.tv_next_page, TextView::class.java)

/**
 * Returns ContentViewPager, the same type as the viewPager getters that go through ViewOwner.
 */
val View.viewPager: ContentViewPager
    get() = ViewFinder.find(this, R.id.viewPager, ContentViewPager::class.java)

val View.view_indicator: View
    get() = ViewFinder.find(this, R.id.view_indicator, View::class.java)
