package kotlinx.android.synthetic.main.new_item_action_sheets_dialog.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * View receivers need no cast; the id is looked up from this view through ViewFinder.find on every read.
 */
val View.tv_action_sheet: android.widget.TextView get() = ViewFinder.find(this, R.id.tv_action_sheet, TextView::class.java)
val View.iv_select: android.widget.ImageView get() = ViewFinder.find(this, R.id.iv_select, ImageView::class.java)
val View.iv_state: android.widget.ImageView get() = ViewFinder.find(this, R.id.iv_state, ImageView::class.java)
val View.ll: androidx.constraintlayout.widget.ConstraintLayout get() = ViewFinder.find(this, R.id.ll, ConstraintLayout::class.java)
