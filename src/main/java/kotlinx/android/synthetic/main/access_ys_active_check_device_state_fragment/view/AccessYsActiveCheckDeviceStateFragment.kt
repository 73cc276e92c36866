/*
 * Lets any View reach the same three views through ViewFinder.find. Because extension properties
 * hold no value, the call runs again on every read.
 */
package kotlinx.android.synthetic.main.access_ys_active_check_device_state_fragment.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.drabevan.moudle.access.R.id as ViewIds

val View.round_progress_bar: RoundProgressBar
  get() = ViewFinder.find(this, ViewIds.round_progress_bar, RoundProgressBar::class.java)

val View.tv_access_ys_state: TextView
  get() = ViewFinder.find(this, ViewIds.tv_access_ys_state, TextView::class.java)

val View.tv_access_ys_state_hint: TextView
  get() = ViewFinder.find(this, ViewIds.tv_access_ys_state_hint, TextView::class.java)
