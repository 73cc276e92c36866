/*
 * Resolves tv_tip as a TextView by passing the receiver View and the id to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.layout_common_tip_pop_window.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds

val View.tv_tip: TextView
    get() = ViewFinder.find(this, ViewIds.tv_tip, TextView::class.java)
