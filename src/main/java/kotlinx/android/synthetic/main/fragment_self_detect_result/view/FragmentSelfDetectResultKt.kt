/*
 * View-receiver counterparts of the self-detect result accessors. Each getter hands the receiver,
 * the id and the widget class to ViewFinder.find, so it works from an inflated root view rather
 * than from an Activity or Fragment.
 */
package kotlinx.android.synthetic.main.fragment_self_detect_result.view

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val android.view.View.iv_result_icon: android.widget.ImageView
	get() = ViewFinder.find(this, R.id.iv_result_icon, ImageView::class.java)
val android.view.View.step_btn: android.widget.Button
	get() = ViewFinder.find(this, R.id.step_btn, Button::class.java)
/**
 * title_bar is also declared for View in the self-detect waiting view package, so importing both
 * packages makes the name ambiguous.
 */
val android.view.View.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
	get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
val android.view.View.tv_result: android.widget.TextView
	get() = ViewFinder.find(this, R.id.tv_result, TextView::class.java)
val android.view.View.tv_result_tips: android.widget.TextView
	get() = ViewFinder.find(this, R.id.tv_result_tips, TextView::class.java)
val android.view.View.tv_result_tips_title: android.widget.TextView
	get() = ViewFinder.find(this, R.id.tv_result_tips_title, TextView::class.java)
