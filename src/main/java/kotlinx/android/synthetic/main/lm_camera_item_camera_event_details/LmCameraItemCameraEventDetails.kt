/*
 * Gives Activity and Fragment receivers typed properties for the iv_color, tv_device and tv_event
 * views. Each public getter casts its receiver to ViewOwner and delegates to a private ViewOwner
 * getter, which calls findViewByIdCached with the matching R.id and class.
 */
package kotlinx.android.synthetic.main.lm_camera_item_camera_event_details

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

/**
 * The cast is a precondition: an Activity that does not implement ViewOwner throws
 * ClassCastException on the first read.
 */
public val Activity.iv_color: RoundImageView
    get() = (this as ViewOwner).iv_color

private inline val ViewOwner.iv_color: RoundImageView
    get() = findViewByIdCached(this, R.id.iv_color, RoundImageView::class.java)

public val Fragment.iv_color: RoundImageView
    get() = (this as ViewOwner).iv_color

public val Activity.tv_device: TextView
    get() = (this as ViewOwner).tv_device

private inline val ViewOwner.tv_device: TextView
    get() = findViewByIdCached(this, R.id.tv_device, TextView::class.java)

public val Fragment.tv_device: TextView
    get() = (this as ViewOwner).tv_device

public val Activity.tv_event: TextView
    get() = (this as ViewOwner).tv_event

private inline val ViewOwner.tv_event: TextView
    get() = findViewByIdCached(this, R.id.tv_event, TextView::class.java)

public val Fragment.tv_event: TextView
    get() = (this as ViewOwner).tv_event
