/*
 * Reads the same three views from any View receiver by calling ViewFinder.find with the view, the
 * R.id and the expected class. No ViewOwner cast is involved, so any View works as the receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_item_camera_event_details.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

public inline val View.iv_color: RoundImageView
    get() = ViewFinder.find(this, R.id.iv_color, RoundImageView::class.java)

public inline val View.tv_device: TextView
    get() = ViewFinder.find(this, R.id.tv_device, TextView::class.java)

public inline val View.tv_event: TextView
    get() = ViewFinder.find(this, R.id.tv_event, TextView::class.java)
