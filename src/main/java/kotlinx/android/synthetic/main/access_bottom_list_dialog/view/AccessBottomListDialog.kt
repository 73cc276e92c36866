/*
 * Gives any View properties for the five widgets of this layout. Each getter calls ViewFinder.find
 * with the View as the search root, the R.id and the expected class, so no ViewOwner is needed.
 */
package kotlinx.android.synthetic.main.access_bottom_list_dialog.view

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.moudle.access.R

// View accessors for the layout, looked up through the kace view cache.
val View.root: android.widget.LinearLayout
    get() = ViewFinder.find(this, R.id.root, LinearLayout::class.java)

val View.rv_item_content: androidx.recyclerview.widget.RecyclerView
    get() = ViewFinder.find(this,
        R.id.rv_item_content, RecyclerView::class.java)

/**
 * This returns the commonui RxTextView type, the same type as the ViewOwner-based tv_bottom
 * accessor.
 */
val View.tv_bottom: com.drabevan.commonui.layout.RxTextView
    get() = ViewFinder.find(this, R.id.tv_bottom, RxTextView::class.java)

val View.tv_bottom_dialog_title: android.widget.TextView
    get() = ViewFinder.find(this,
        R.id.tv_bottom_dialog_title, TextView::class.java)

val View.fl_root: android.widget.FrameLayout
    get() = ViewFinder.find(this, R.id.fl_root, FrameLayout::class.java)
