/*
 * Resolves the same dialog ids from any View receiver through ViewFinder.find. No ViewOwner cast
 * is needed, so these also work on inflated views that are not an Activity or Fragment.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_bottom_single_check_with_enable_item_dialog.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.line_horizontal: View
    get() = ViewFinder.find(this, R.id.line_horizontal, View::class.java)

val View.list: RecyclerView
    get() = ViewFinder.find(this, R.id.list, RecyclerView::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
