/*
 * Extension properties that give any View typed access to the children of the rolling curtain
 * layout. Each one passes the receiver, a layout id and the expected widget class to
 * ViewFinder.find, and returns what it gets as that widget type.
 */
package kotlinx.android.synthetic.main.fragment_rolling_curtain_layout.view

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.UpDownCurtainView

/**
 * Each getter re-runs ViewFinder.find with the receiver, the R.id constant and a class token on every read.
 * Nothing is stored in this file, so holding the View is enough to reach its children.
 */
val android.view.View.cl_ctrl_layout: androidx.constraintlayout.widget.ConstraintLayout
	get() = ViewFinder.find(this, R.id.cl_ctrl_layout, ConstraintLayout::class.java)
/**
 * Typed as the custom UpDownCurtainView, so callers can use its own members without a cast; the
 * class token passed along matches the declared type.
 */
val android.view.View.curtain_view: com.evririo.melnovik.device.devicepage.subdevice.curtain.view.UpDownCurtainView
	get() = ViewFinder.find(this, R.id.curtain_view, UpDownCurtainView::class.java)
/**
 * The up and down lights each have their own image and text ids, so iv_down_light and
 * tv_down_light are fetched by two independent lookups.
 */
val android.view.View.iv_down_light: android.widget.ImageView
	get() = ViewFinder.find(this, R.id.iv_down_light, ImageView::class.java)
val android.view.View.iv_icon: android.widget.ImageView
	get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)
val android.view.View.iv_up_light: android.widget.ImageView
	get() = ViewFinder.find(this, R.id.iv_up_light, ImageView::class.java)
val android.view.View.rl_no_range_setting: android.widget.RelativeLayout
	get() = ViewFinder.find(this, R.id.rl_no_range_setting, RelativeLayout::class.java)
val android.view.View.tv_curtain_progress: android.widget.TextView
	get() = ViewFinder.find(this, R.id.tv_curtain_progress, TextView::class.java)
val android.view.View.tv_down_light: android.widget.TextView
	get() = ViewFinder.find(this, R.id.tv_down_light, TextView::class.java)
val android.view.View.tv_range_btn: android.widget.TextView
	get() = ViewFinder.find(this, R.id.tv_range_btn, TextView::class.java)
val android.view.View.tv_up_light: android.widget.TextView
	get() = ViewFinder.find(this, R.id.tv_up_light, TextView::class.java)
