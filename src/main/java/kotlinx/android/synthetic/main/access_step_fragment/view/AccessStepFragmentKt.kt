/*
 * Provides the same seven view lookups as extension properties on any View, for use when only a
 * View is at hand rather than an Activity or Fragment. Each getter passes its receiver, the id and
 * the expected class to ViewFinder.find on every read.
 */
package kotlinx.android.synthetic.main.access_step_fragment.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

val View.tv_main_info: TextView
    get() = ViewFinder.find(this, R.id.tv_main_info, TextView::class.java)

val View.iv_tips: ImageView
    get() = ViewFinder.find(this, R.id.iv_tips, ImageView::class.java)

val View.iv_step: ImageView
    get() = ViewFinder.find(this, R.id.iv_step, ImageView::class.java)

val View.iv_left_status: ImageView
    get() = ViewFinder.find(this, R.id.iv_left_status, ImageView::class.java)

val View.tv_error: TextView
    get() = ViewFinder.find(this, R.id.tv_error, TextView::class.java)

/**
 * Typed as Button, matching the class the Activity and Fragment getters use for btn_retry.
 */
val View.btn_retry: Button
    get() = ViewFinder.find(this, R.id.btn_retry, Button::class.java)

val View.layout_state: LinearLayout
    get() = ViewFinder.find(this, R.id.layout_state, LinearLayout::class.java)
