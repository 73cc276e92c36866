package kotlinx.android.synthetic.main.lm_camera_list_view_rv_item.view

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Works on any View receiver, and each read calls ViewFinder.find again.
 */
val android.view.View.card_view: com.drabevan.module.camera.MelnovikCameraCardView
    get() = ViewFinder.find(
            this,
            R.id.card_view,
            com.drabevan.module.camera.MelnovikCameraCardView::class.java
    )
