/*
 * Looks up seekbar_cell_layout under a given View through ViewFinder.find, with no cast and no
 * backing field.
 */
package kotlinx.android.synthetic.main.offline_card_layout.view

import android.view.View
import android.widget.LinearLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.seekbar_cell_layout: android.widget.LinearLayout get() = ViewFinder.find(this, R.id.seekbar_cell_layout, LinearLayout::class.java)
