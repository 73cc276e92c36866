/*
 * Reads the dialog action item's ImageView and TextView from any View by calling ViewFinder.find
 * with the receiver on every access.
 */
package kotlinx.android.synthetic.main.dialog_action_item_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.iv_left: ImageView
    get() = ViewFinder.find(this, R.id.iv_left, ImageView::class.java)

public val View.tv_action_name: TextView
    get() = ViewFinder.find(this, R.id.tv_action_name, TextView::class.java)
