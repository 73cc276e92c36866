/*
 * Reads the plan item layout's five views from any View by calling ViewFinder.find with the
 * melnovik R id and the expected class on every access, since these properties have no backing
 * field.
 */
package kotlinx.android.synthetic.main.layout_plan_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.bottom_view: View
    get() = ViewFinder.find(this, R.id.bottom_view, View::class.java)

val View.iv_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)

val View.pole_bottom: View
    get() = ViewFinder.find(this, R.id.pole_bottom, View::class.java)

val View.pole_top: View
    get() = ViewFinder.find(this, R.id.pole_top, View::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
