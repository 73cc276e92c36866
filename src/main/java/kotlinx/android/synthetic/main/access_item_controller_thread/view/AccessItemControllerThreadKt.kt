/*
 * Gives any View typed properties for the same seven ids that the parent package exposes on
 * Activity and Fragment, so code holding only an inflated view can reach its children. Each getter
 * calls ViewFinder.find with this view, the id and the expected class on every read, keeping no
 * reference of its own.
 */
package kotlinx.android.synthetic.main.access_item_controller_thread.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

public val View.container: ConstraintLayout
    get() = ViewFinder.find(this, R.id.container, ConstraintLayout::class.java)

public val View.iv_checked: ImageView
    get() = ViewFinder.find(this, R.id.iv_checked, ImageView::class.java)

public val View.iv_thread_error: ImageView
    get() = ViewFinder.find(this, R.id.iv_thread_error, ImageView::class.java)

public val View.recycler_devices: RecyclerView
    get() = ViewFinder.find(this, R.id.recycler_devices, RecyclerView::class.java)

public val View.tv_empty: TextView
    get() = ViewFinder.find(this, R.id.tv_empty, TextView::class.java)

public val View.tv_thread: TextView
    get() = ViewFinder.find(this, R.id.tv_thread, TextView::class.java)

public val View.view_divider: View
    get() = ViewFinder.find(this, R.id.view_divider, View::class.java)
