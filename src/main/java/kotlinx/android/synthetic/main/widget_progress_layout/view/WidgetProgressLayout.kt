/*
 * Exposes four child views of the progress widget layout as View extension properties; each getter
 * passes the receiver, an id from ViewIds and the expected class to ViewFinder.find on every read
 * and stores nothing.
 */
package kotlinx.android.synthetic.main.widget_progress_layout.view

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds

public val View.gray_line: View
  get() = ViewFinder.find(this, ViewIds.gray_line, View::class.java)

public val View.sb_progress: SeekBar
  get() = ViewFinder.find(this, ViewIds.sb_progress, SeekBar::class.java)

public val View.tv_hint: TextView
  get() = ViewFinder.find(this, ViewIds.tv_hint, TextView::class.java)

public val View.tv_hint_detail: TextView
  get() = ViewFinder.find(this, ViewIds.tv_hint_detail, TextView::class.java)
