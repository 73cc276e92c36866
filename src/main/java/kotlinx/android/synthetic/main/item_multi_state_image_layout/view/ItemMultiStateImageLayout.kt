/*
 * Looks up iv_bottom_state, iv_state and tv_state_desc beneath a View through ViewFinder.find,
 * passing that View, the id and the expected class, with no ViewOwner cast.
 */
package kotlinx.android.synthetic.main.item_multi_state_image_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.iv_bottom_state: ImageView
    get() = ViewFinder.find(this, R.id.iv_bottom_state, ImageView::class.java)

val View.iv_state: ImageView
    get() = ViewFinder.find(this, R.id.iv_state, ImageView::class.java)

val View.tv_state_desc: TextView
    get() = ViewFinder.find(this, R.id.tv_state_desc, TextView::class.java)
