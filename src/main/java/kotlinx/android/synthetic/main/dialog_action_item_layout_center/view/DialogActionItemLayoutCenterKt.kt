/*
 * Reads the centred dialog action item's TextView from any View through ViewFinder.find on each
 * access.
 */
package kotlinx.android.synthetic.main.dialog_action_item_layout_center.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.tv_action_name: TextView
    get() = ViewFinder.find(this, R.id.tv_action_name, TextView::class.java)
