/*
 * Reads the iv_background and iv_icon views from under a given View, each read calling
 * ViewFinder.find anew with that view, the id and ImageView's class.
 */
package kotlinx.android.synthetic.main.item_grid_icon_item.view

import android.view.View
import android.widget.ImageView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.iv_background: ImageView get() = ViewFinder.find(this, R.id.iv_background, ImageView::class.java)

val View.iv_icon: ImageView get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)
