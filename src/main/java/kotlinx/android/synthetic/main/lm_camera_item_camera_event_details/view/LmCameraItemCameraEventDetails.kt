package kotlinx.android.synthetic.main.lm_camera_item_camera_event_details.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

/**
 * Public and inline, so each caller holds its own copy; changing the id or class needs callers
 * recompiled.
 */
public inline val View.iv_color: RoundImageView
    get() = d_2.a(this, R.id.iv_color, RoundImageView::class.java)

public inline val View.tv_device: TextView
    get() = d_2.a(this, R.id.tv_device, TextView::class.java)

public inline val View.tv_event: TextView
    get() = d_2.a(this, R.id.tv_event, TextView::class.java)
