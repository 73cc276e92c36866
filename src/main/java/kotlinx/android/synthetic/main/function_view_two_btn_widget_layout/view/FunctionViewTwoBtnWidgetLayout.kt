/*
 * Offers the same two image views as extensions on any View; each read calls ViewFinder.find on
 * the receiver and needs no ViewOwner cast.
 */
package kotlinx.android.synthetic.main.function_view_two_btn_widget_layout.view

import android.widget.ImageView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val android.view.View.iv_left: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.iv_left, ImageView::class.java)

val android.view.View.iv_right: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.iv_right, ImageView::class.java)
