/*
 * Adds read-only View extensions for the layout_container frame and the tv_category_name text,
 * each getter calling ViewFinder.find with this view, the access module's id and the expected
 * widget class on every read.
 */
package kotlinx.android.synthetic.main.access_item_add_device_category.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R.id as ViewIds

val View.layout_container: FrameLayout
    get() = ViewFinder.find(this, ViewIds.layout_container, FrameLayout::class.java)

val View.tv_category_name: TextView
    get() = ViewFinder.find(this, ViewIds.tv_category_name, TextView::class.java)
