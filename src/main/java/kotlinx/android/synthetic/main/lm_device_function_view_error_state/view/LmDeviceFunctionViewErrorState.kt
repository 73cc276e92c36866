/*
 * Exposes the same four ids on a plain View. Each getter hands this View, the id and the expected
 * class to ViewFinder.find, so no ViewOwner cast is needed and they work on any View.
 */
package kotlinx.android.synthetic.main.lm_device_function_view_error_state.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.device.function.R

val View.iv_loading: ImageView
    get() = ViewFinder.find(this, R.id.iv_loading, android.widget.ImageView::class.java)

val View.iv_state: ImageView
    get() = ViewFinder.find(this, R.id.iv_state, android.widget.ImageView::class.java)

val View.tv_state_action: TextView
    get() = ViewFinder.find(this, R.id.tv_state_action, android.widget.TextView::class.java)

val View.tv_state_msg: TextView
    get() = ViewFinder.find(this, R.id.tv_state_msg, android.widget.TextView::class.java)
