/*
 * Exposes the guide ImageView and TextView on any Activity or Fragment. Each public property casts
 * its receiver to ViewOwner and reads a private ViewOwner property, which passes the owner, the R
 * id and the expected class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_gesture_guide_1

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.iv_guide: ImageView
    get() = findViewByIdCached<ImageView>(this, R.id.iv_guide, ImageView::class.java)

private val ViewOwner.tv_guide: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_guide, TextView::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner.
 */
public val Activity.iv_guide: ImageView
    get() = (this as ViewOwner).iv_guide

public val Activity.tv_guide: TextView
    get() = (this as ViewOwner).tv_guide

public val Fragment.iv_guide: ImageView
    get() = (this as ViewOwner).iv_guide

public val Fragment.tv_guide: TextView
    get() = (this as ViewOwner).tv_guide
