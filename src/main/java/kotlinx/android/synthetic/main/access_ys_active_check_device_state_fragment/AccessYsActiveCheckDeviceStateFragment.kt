/*
 * Exposes the round progress bar and the two state text views of the
 * access_ys_active_check_device_state_fragment layout on Activity and Fragment. Either receiver is
 * cast to ViewOwner and resolved through a private property. That property calls
 * findViewByIdCached with the owner, the view id and the class.
 */
package kotlinx.android.synthetic.main.access_ys_active_check_device_state_fragment

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.drabevan.moudle.access.R.id as ViewIds

/**
 * Each private property ties one ViewIds entry to its view class. If an id is renamed in the
 * layout, this line and the two public getters that use it stop compiling.
 */
private inline val ViewOwner.round_progress_bar: RoundProgressBar
  get() = findViewByIdCached(this, ViewIds.round_progress_bar, RoundProgressBar::class.java)

private inline val ViewOwner.tv_access_ys_state: TextView
  get() = findViewByIdCached(this, ViewIds.tv_access_ys_state, TextView::class.java)

private inline val ViewOwner.tv_access_ys_state_hint: TextView
  get() = findViewByIdCached(this, ViewIds.tv_access_ys_state_hint, TextView::class.java)

/**
 * Throws ClassCastException when the Activity does not implement ViewOwner.
 */
val Activity.round_progress_bar: RoundProgressBar
  get() = (this as ViewOwner).round_progress_bar

val Activity.tv_access_ys_state: TextView
  get() = (this as ViewOwner).tv_access_ys_state

val Activity.tv_access_ys_state_hint: TextView
  get() = (this as ViewOwner).tv_access_ys_state_hint

/**
 * Fragment receivers must implement ViewOwner for the same reason.
 */
val Fragment.round_progress_bar: RoundProgressBar
  get() = (this as ViewOwner).round_progress_bar

val Fragment.tv_access_ys_state: TextView
  get() = (this as ViewOwner).tv_access_ys_state

val Fragment.tv_access_ys_state_hint: TextView
  get() = (this as ViewOwner).tv_access_ys_state_hint
