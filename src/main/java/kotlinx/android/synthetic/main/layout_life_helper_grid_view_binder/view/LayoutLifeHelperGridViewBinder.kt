/*
 * Gives any View typed getters for five children of the grid binder layout. Each getter passes its
 * receiver, a resource id and the expected class to ViewFinder.find, and returns the result as a
 * non-null type.
 */
package kotlinx.android.synthetic.main.layout_life_helper_grid_view_binder.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

val View.iv_main: ImageView
    get() = ViewFinder.find(this, R.id.iv_main, android.widget.ImageView::class.java)

val View.iv_top_right: ImageView
    get() = ViewFinder.find(this, R.id.iv_top_right, android.widget.ImageView::class.java)

val View.space_top: View
    get() = ViewFinder.find(this, R.id.space_top, android.view.View::class.java)

val View.spin_view: SpinView
    get() = ViewFinder.find(this, R.id.spin_view, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, android.widget.TextView::class.java)
