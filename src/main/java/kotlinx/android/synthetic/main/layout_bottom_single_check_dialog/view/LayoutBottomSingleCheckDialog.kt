/*
 * Gives any View properties for the four ids of this dialog layout, each resolved through
 * ViewFinder.find.
 */
package kotlinx.android.synthetic.main.layout_bottom_single_check_dialog.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.line_horizontal: View
    get() = ViewFinder.find(this, R.id.line_horizontal, View::class.java)

val View.list: RecyclerView
    get() = ViewFinder.find(this, R.id.list, RecyclerView::class.java)

/**
 * This lives in its own package, apart from the Activity version, so both can use the name
 * tv_cancel without clashing when only one package is imported.
 */
val View.tv_cancel: TextView
    get() = ViewFinder.find(this, R.id.tv_cancel, TextView::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
