package kotlinx.android.synthetic.main.lm_camera_item_lg_add_device_device_set.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * Calls d_2.a on each access, with this view as the root.
 */
val View.rv_device_set: RecyclerView
    get() = d_2.a(this, R.id.rv_device_set, RecyclerView::class.java)
