/*
 * Gives any View an rv_device_set RecyclerView property resolved by ViewFinder.find on each
 * access.
 */
package kotlinx.android.synthetic.main.access_item_add_device_device_set.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R.id as ViewIds

val View.rv_device_set: RecyclerView
    get() = ViewFinder.find(this, ViewIds.rv_device_set, RecyclerView::class.java)
