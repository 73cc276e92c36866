/*
 * Exposes the three ImageViews of widget_config_mutil_btn_layout to Activity and Fragment code.
 * Each public getter casts its receiver to ViewOwner and delegates to a private inline getter that
 * calls findViewByIdCached.
 */
package kotlinx.android.synthetic.main.widget_config_mutil_btn_layout

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * widget_config_mutil_btn_layout View Extensions
 */
private inline val ViewOwner.iv_center: ImageView
    get() = findViewByIdCached(this, R.id.iv_center, ImageView::class.java)

/**
 * A receiver that is not a ViewOwner makes the cast throw ClassCastException before any lookup
 * runs.
 */
public val Activity.iv_center: ImageView
    get() = (this as ViewOwner).iv_center

public val Fragment.iv_center: ImageView
    get() = (this as ViewOwner).iv_center

private inline val ViewOwner.iv_left: ImageView
    get() = findViewByIdCached(this, R.id.iv_left, ImageView::class.java)

public val Activity.iv_left: ImageView
    get() = (this as ViewOwner).iv_left

public val Fragment.iv_left: ImageView
    get() = (this as ViewOwner).iv_left

private inline val ViewOwner.iv_right: ImageView
    get() = findViewByIdCached(this, R.id.iv_right, ImageView::class.java)

public val Activity.iv_right: ImageView
    get() = (this as ViewOwner).iv_right

public val Fragment.iv_right: ImageView
    get() = (this as ViewOwner).iv_right
