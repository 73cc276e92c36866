/*
 * Reads seven widgets of the curtain button card layout from any View: open, close and stop each
 * have an ImageView and a TextView, and there is one ConstraintLayout. Each getter passes
 * ViewFinder.find the receiver, an R.id value and the expected class.
 */
package kotlinx.android.synthetic.main.curtain_btn_card_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Each property below calls ViewFinder.find with the receiver on every read and stores nothing itself, so
 * repeated reads repeat the call.
 */
public val View.iv_close_btn: ImageView
    get() = ViewFinder.find(this, R.id.iv_close_btn, ImageView::class.java)

public val View.iv_open_btn: ImageView
    get() = ViewFinder.find(this, R.id.iv_open_btn, ImageView::class.java)

public val View.iv_stop_btn: ImageView
    get() = ViewFinder.find(this, R.id.iv_stop_btn, ImageView::class.java)

/**
 * This is the only property here that expects a container type. Any handling of a missing or
 * differently typed id happens inside ViewFinder.find.
 */
public val View.seekbar_cell_layout: ConstraintLayout
    get() = ViewFinder.find(this, R.id.seekbar_cell_layout, ConstraintLayout::class.java)

public val View.tv_close_btn: TextView
    get() = ViewFinder.find(this, R.id.tv_close_btn, TextView::class.java)

public val View.tv_open_btn: TextView
    get() = ViewFinder.find(this, R.id.tv_open_btn, TextView::class.java)

public val View.tv_stop_btn: TextView
    get() = ViewFinder.find(this, R.id.tv_stop_btn, TextView::class.java)
