/*
 * Extension properties on View that each resolve one child of the receiver through
 * ViewFinder.find, by R.id and the declared widget class. No property stores its result, so every
 * read repeats the lookup.
 */
package kotlinx.android.synthetic.main.widget_show_vertical_group_list_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Typed only as View, so callers get no narrower widget class from it.
 */
val View.bottom_line: View
    get() = ViewFinder.find(this, R.id.bottom_line, View::class.java)

val View.cl_title: ConstraintLayout
    get() = ViewFinder.find(this, R.id.cl_title, ConstraintLayout::class.java)

val View.iv_setting: ImageView
    get() = ViewFinder.find(this, R.id.iv_setting, ImageView::class.java)

val View.ll_container: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_container, LinearLayout::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
