package kotlinx.android.synthetic.main.access_item_add_device_device_set.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.d_2
import com.drabevan.moudle.access.R.id as ViewIds

/**
 * The view under rv_device_set must be a RecyclerView to match the class argument.
 */
val View.rv_device_set: RecyclerView
    get() = d_2.a(this, ViewIds.rv_device_set, RecyclerView::class.java)
