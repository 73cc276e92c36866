/*
 * Gives any View typed iv_icon and tv_name properties; each read goes through ViewFinder.find with
 * the view, the access id and the expected class, and no backing field holds the result.
 */
package kotlinx.android.synthetic.main.access_item_add_device_device_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R.id as ViewIds

val View.iv_icon: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_icon, ImageView::class.java)

val View.tv_name: TextView
    get() = ViewFinder.find(this, ViewIds.tv_name, TextView::class.java)
