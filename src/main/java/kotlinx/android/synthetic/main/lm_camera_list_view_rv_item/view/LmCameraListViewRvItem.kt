package kotlinx.android.synthetic.main.lm_camera_list_view_rv_item.view

import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * Works on any View receiver, and each read calls d_2.a again.
 */
val android.view.View.card_view: com.drabevan.module.camera.MelnovikCameraCardView
    get() = d_2.a(
            this,
            R.id.card_view,
            com.drabevan.module.camera.MelnovikCameraCardView::class.java
    )
