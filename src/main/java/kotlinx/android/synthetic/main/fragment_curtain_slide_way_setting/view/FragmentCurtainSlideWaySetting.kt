/*
 * Gives any View typed properties for the children of a curtain slide-way settings layout. Each
 * getter passes the receiver, an R.id constant and the expected class to ViewFinder.find and
 * returns the result. Every read of a property makes a new call to ViewFinder.find, so code that
 * reads one repeatedly can keep the result in a local. The receiver should be the layout root or
 * an ancestor of the wanted child.
 */
package kotlinx.android.synthetic.main.fragment_curtain_slide_way_setting.view

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * The title_bar property here has the same name and receiver as title_bar in the curtain state
 * view package. A file that star-imports both packages gets an ambiguous reference there, so
 * import that property by name.
 */
val View.title_bar: TitleBar
	get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.iv_shape_r: ImageView
	get() = ViewFinder.find(this, R.id.iv_shape_r, ImageView::class.java)

val View.iv_sel_shape_r: ImageView
	get() = ViewFinder.find(this, R.id.iv_sel_shape_r, ImageView::class.java)

val View.iv_shape_i: ImageView
	get() = ViewFinder.find(this, R.id.iv_shape_i, ImageView::class.java)

val View.iv_sel_shape_i: ImageView
	get() = ViewFinder.find(this, R.id.iv_sel_shape_i, ImageView::class.java)

val View.iv_shape_u: ImageView
	get() = ViewFinder.find(this, R.id.iv_shape_u, ImageView::class.java)

val View.tv_name_shape_r: TextView
	get() = ViewFinder.find(this, R.id.tv_name_shape_r, TextView::class.java)

val View.tv_name_shape_u: TextView
	get() = ViewFinder.find(this, R.id.tv_name_shape_u, TextView::class.java)

val View.iv_icon_shape_i: ImageView
	get() = ViewFinder.find(this, R.id.iv_icon_shape_i, ImageView::class.java)

val View.iv_icon_shape_r: ImageView
	get() = ViewFinder.find(this, R.id.iv_icon_shape_r, ImageView::class.java)

val View.iv_icon_shape_u: ImageView
	get() = ViewFinder.find(this, R.id.iv_icon_shape_u, ImageView::class.java)

val View.iv_sel_shape_u: ImageView
	get() = ViewFinder.find(this, R.id.iv_sel_shape_u, ImageView::class.java)

val View.tv_title: TextView
	get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

val View.shape_bottom_i: Space
	get() = ViewFinder.find(this, R.id.shape_bottom_i, Space::class.java)

val View.tv_desc: TextView
	get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)

val View.tv_ok: TextView
	get() = ViewFinder.find(this, R.id.tv_ok, TextView::class.java)

val View.tv_name_shape_i: TextView
	get() = ViewFinder.find(this, R.id.tv_name_shape_i, TextView::class.java)

val View.shape_bottom_u: Space
	get() = ViewFinder.find(this, R.id.shape_bottom_u, Space::class.java)
