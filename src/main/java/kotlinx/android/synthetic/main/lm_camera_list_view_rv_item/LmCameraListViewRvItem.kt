package kotlinx.android.synthetic.main.lm_camera_list_view_rv_item

import com.cytavel.kace.a
import com.drabevan.module.camera.R

private val a.card_view: com.drabevan.module.camera.MelnovikCameraCardView
    get() = findViewByIdCached(
            this,
            R.id.card_view,
            com.drabevan.module.camera.MelnovikCameraCardView::class.java
    )

/**
 * The cast is unchecked: reading this from an Activity that does not implement a throws
 * ClassCastException.
 */
val android.app.Activity.card_view: com.drabevan.module.camera.MelnovikCameraCardView
    get() = (this as a).findViewByIdCached(this, R.id.card_view, com.drabevan.module.camera.MelnovikCameraCardView::class.java)

/**
 * The same cast rule applies to Fragment receivers.
 */
val androidx.fragment.app.Fragment.card_view: com.drabevan.module.camera.MelnovikCameraCardView
    get() = (this as a).findViewByIdCached(this, R.id.card_view, com.drabevan.module.camera.MelnovikCameraCardView::class.java)
