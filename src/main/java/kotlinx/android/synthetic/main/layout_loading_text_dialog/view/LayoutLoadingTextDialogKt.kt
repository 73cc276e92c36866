/*
 * Gives any View typed access to the dialog's root_view and tv_cancel through ViewFinder.find, and
 * runs the lookup again on each read.
 */
package kotlinx.android.synthetic.main.layout_loading_text_dialog.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.root_view: FrameLayout
  get() = ViewFinder.find(this, R.id.root_view, FrameLayout::class.java)

public val View.tv_cancel: TextView
  get() = ViewFinder.find(this, R.id.tv_cancel, TextView::class.java)
