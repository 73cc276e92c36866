/*
 * Exposes three child views of an item's view as extension properties, each resolved on every
 * access by passing the receiver view, an R.id and the expected class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.item_gas_state_image_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.iv_state: ImageView get() = ViewFinder.find(this, R.id.iv_state, ImageView::class.java)

val View.tv_state: TextView get() = ViewFinder.find(this, R.id.tv_state, TextView::class.java)

val View.tv_state_desc: TextView get() = ViewFinder.find(this, R.id.tv_state_desc, TextView::class.java)
