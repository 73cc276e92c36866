package kotlinx.android.synthetic.main.lm_camera_item_lg_add_device_device_set.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Calls ViewFinder.find on each access, with this view as the root.
 */
val View.rv_device_set: RecyclerView
    get() = ViewFinder.find(this, R.id.rv_device_set, RecyclerView::class.java)
