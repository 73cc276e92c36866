/*
 * Gives any View the four lookups of this layout without the ViewOwner cast. Each getter passes
 * the receiver, a resource id and the expected widget class to ViewFinder.find, and repeats that
 * call on every read.
 */
package kotlinx.android.synthetic.main.fragment_doorbell_signal.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val View.icon
  get() = ViewFinder.find(this, R.id.icon, ImageView::class.java)

val View.title_bar
  get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.tv_signal_level
  get() = ViewFinder.find(this, R.id.tv_signal_level, TextView::class.java)

val View.tv_tip_content
  get() = ViewFinder.find(this, R.id.tv_tip_content, TextView::class.java)
