/*
 * Looks up the grid item's background, dot and icon images from any View receiver through
 * ViewFinder.find, repeating the lookup on every read.
 */
package kotlinx.android.synthetic.main.grid_icon_item.view

import android.widget.ImageView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val android.view.View.iv_background: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.iv_background, ImageView::class.java)

val android.view.View.iv_dot: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.iv_dot, ImageView::class.java)

val android.view.View.iv_icon: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)
