/*
 * Gives any View typed getters for the same dialog layout's children, so code holding only an
 * inflated view can reach them. Each read calls ViewFinder.find on the receiver again.
 */
package kotlinx.android.synthetic.main.access_third_thread_dialog.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

val View.btn_cancel: Button
    get() = ViewFinder.find(this, R.id.btn_cancel, android.widget.Button::class.java)

val View.btn_confirm: Button
    get() = ViewFinder.find(this, R.id.btn_confirm, android.widget.Button::class.java)

val View.card: ConstraintLayout
    get() = ViewFinder.find(this, R.id.card, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val View.iv_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_icon, android.widget.ImageView::class.java)

val View.tv_desc: TextView
    get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)

val View.tv_name: TextView
    get() = ViewFinder.find(this, R.id.tv_name, TextView::class.java)

val View.tv_panId: TextView
    get() = ViewFinder.find(this, R.id.tv_panId, TextView::class.java)

/**
 * Same name as the Activity and Fragment tv_title getters; the receiver's type picks which one a
 * call uses.
 */
val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
