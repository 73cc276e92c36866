/*
 * Gives Activity and Fragment code typed access to the card_view view by passing the receiver, the
 * id and the expected class to ViewOwner.findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_list_view_rv_item

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Private, so only code in this file can read it; it needs no cast because its receiver is already
 * a ViewOwner.
 */
private val ViewOwner.card_view: com.drabevan.module.camera.MelnovikCameraCardView
    get() = findViewByIdCached(
            this,
            R.id.card_view,
            com.drabevan.module.camera.MelnovikCameraCardView::class.java
    )

/**
 * Throws ClassCastException unless the Activity implements ViewOwner.
 */
val android.app.Activity.card_view: com.drabevan.module.camera.MelnovikCameraCardView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.card_view, com.drabevan.module.camera.MelnovikCameraCardView::class.java)

/**
 * The same cast rule applies to the Fragment receiver.
 */
val androidx.fragment.app.Fragment.card_view: com.drabevan.module.camera.MelnovikCameraCardView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.card_view, com.drabevan.module.camera.MelnovikCameraCardView::class.java)
