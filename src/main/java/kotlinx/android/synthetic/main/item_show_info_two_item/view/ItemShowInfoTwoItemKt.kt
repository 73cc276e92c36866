/*
 * Offers the same six left and right image and text lookups on any View receiver, each delegating
 * to ViewFinder.find with the receiver, id and class.
 */
package kotlinx.android.synthetic.main.item_show_info_two_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * View accessors need no cast, so any View receiver reaches ViewFinder.find without a ClassCastException
 * from this file.
 */
val View.iv_left_bg: ImageView
    get() = ViewFinder.find(this, R.id.iv_left_bg, ImageView::class.java)

/**
 * Extension properties have no backing field, so every read of this and the getters below calls
 * ViewFinder.find again.
 */
val View.iv_right_bg: ImageView
    get() = ViewFinder.find(this, R.id.iv_right_bg, ImageView::class.java)

val View.tv_left_description: TextView
    get() = ViewFinder.find(this, R.id.tv_left_description, TextView::class.java)

val View.tv_left_main_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_left_main_hint, TextView::class.java)

val View.tv_right_description: TextView
    get() = ViewFinder.find(this, R.id.tv_right_description, TextView::class.java)

val View.tv_right_main_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_right_main_hint, TextView::class.java)
