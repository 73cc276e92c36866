/*
 * Offers the step screen's views as extension properties on any View, for lookups inside an
 * inflated view rather than through an Activity or Fragment. Each getter passes the receiver, the
 * id and the class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.access_matter_step_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.widget.StepView

/**
 * The view is requested as a plain View, so callers get no widget-specific API and must cast it
 * themselves if they need one.
 */
public val View.include_btn_layout: View
	get() = ViewFinder.find(this, R.id.include_btn_layout, View::class.java)
public val View.iv_left_status: ImageView
	get() = ViewFinder.find(this, R.id.iv_left_status, ImageView::class.java)
public val View.iv_tips: ImageView
	get() = ViewFinder.find(this, R.id.iv_tips, ImageView::class.java)
public val View.layout_state: LinearLayout
	get() = ViewFinder.find(this, R.id.layout_state, LinearLayout::class.java)
public val View.sv_steps: StepView
	get() = ViewFinder.find(this, R.id.sv_steps, StepView::class.java)
public val View.tv_hint: TextView
	get() = ViewFinder.find(this, R.id.tv_hint, TextView::class.java)
public val View.tv_main_info: TextView
	get() = ViewFinder.find(this, R.id.tv_main_info, TextView::class.java)
public val View.tv_main_more: TextView
	get() = ViewFinder.find(this, R.id.tv_main_more, TextView::class.java)
public val View.tv_main_title: TextView
	get() = ViewFinder.find(this, R.id.tv_main_title, TextView::class.java)
