/*
 * Gives any View typed access to the nine views of widget_setting_common_layout by passing the
 * receiver, an R.id and the matching class literal to com.cytavel.kace.ViewFinder.find on every
 * read. Unlike the Activity and Fragment getters in the parent package, these need no cast. They
 * share those getters' names, so the imported package and the receiver type decide which getter a
 * call binds to.
 */
package kotlinx.android.synthetic.main.widget_setting_common_layout.view

import android.view.View

inline val View.tv_lef_sub_info: android.widget.TextView get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_lef_sub_info, android.widget.TextView::class.java)
inline val View.iv_left_main: android.widget.ImageView get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.iv_left_main, android.widget.ImageView::class.java)
inline val View.iv_right_two: android.widget.ImageView get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.iv_right_two, android.widget.ImageView::class.java)
inline val View.left_barrier_of_right_area: androidx.constraintlayout.widget.Barrier get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.left_barrier_of_right_area, androidx.constraintlayout.widget.Barrier::class.java)
inline val View.iv_right_arrow: android.widget.ImageView get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.iv_right_arrow, android.widget.ImageView::class.java)
/**
 * divider_bottom is the one getter typed as plain View.
 */
inline val View.divider_bottom: android.view.View get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.divider_bottom, android.view.View::class.java)
inline val View.tv_status: android.widget.TextView get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_status, android.widget.TextView::class.java)
inline val View.tv_left_main_info: android.widget.TextView get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_left_main_info, android.widget.TextView::class.java)
inline val View.tv_right_info: android.widget.TextView get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_right_info, android.widget.TextView::class.java)
