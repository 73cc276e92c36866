package kotlinx.android.synthetic.main.new_action_sheets_dialog.view

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Each getter is computed on every read, with no backing field, and looks up the id from this view
 * through ViewFinder.find.
 */
val View.layout_title: android.widget.FrameLayout get() = ViewFinder.find(this, R.id.layout_title, FrameLayout::class.java)
val View.layout_sheets: android.widget.LinearLayout get() = ViewFinder.find(this, R.id.layout_sheets, LinearLayout::class.java)
val View.scroll_view: androidx.core.widget.NestedScrollView get() = ViewFinder.find(this, R.id.scroll_view, NestedScrollView::class.java)
val View.tv_title: android.widget.TextView get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
