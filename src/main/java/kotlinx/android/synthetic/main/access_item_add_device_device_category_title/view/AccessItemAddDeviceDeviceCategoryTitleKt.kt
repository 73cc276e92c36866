/*
 * Gives any View a tv_category_name property that reads the TextView through ViewFinder.find each
 * time it is accessed.
 */
package kotlinx.android.synthetic.main.access_item_add_device_device_category_title.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R.id as ViewIds

val View.tv_category_name: TextView
    get() = ViewFinder.find(this, ViewIds.tv_category_name, TextView::class.java)
