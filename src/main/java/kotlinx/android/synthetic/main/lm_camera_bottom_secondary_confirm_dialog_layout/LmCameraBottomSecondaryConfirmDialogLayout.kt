/*
 * Exposes the five views of the secondary confirm dialog layout as typed extension properties on
 * Activity and Fragment. Each public getter casts its receiver to ViewOwner and reads a private
 * ViewOwner extension of the same name. That extension passes the owner, the view's R.id and the
 * expected widget class to findViewByIdCached, so callers get a typed view without casting it
 * themselves.
 */
package kotlinx.android.synthetic.main.lm_camera_bottom_secondary_confirm_dialog_layout

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner, so only
 * ViewOwner activities can use these properties.
 */
public val Activity.cl: LinearLayout get() = (this as ViewOwner).cl

public val Fragment.cl: LinearLayout get() = (this as ViewOwner).cl

private inline val ViewOwner.cl: LinearLayout get() = findViewByIdCached(this, R.id.cl, LinearLayout::class.java)

public val Activity.tv_cancel: TextView get() = (this as ViewOwner).tv_cancel

public val Fragment.tv_cancel: TextView get() = (this as ViewOwner).tv_cancel

private inline val ViewOwner.tv_cancel: TextView get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

public val Activity.tv_confirm: TextView get() = (this as ViewOwner).tv_confirm

public val Fragment.tv_confirm: TextView get() = (this as ViewOwner).tv_confirm

private inline val ViewOwner.tv_confirm: TextView get() = findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

public val Activity.tv_content: TextView get() = (this as ViewOwner).tv_content

public val Fragment.tv_content: TextView get() = (this as ViewOwner).tv_content

private inline val ViewOwner.tv_content: TextView get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

public val Activity.tv_title: TextView get() = (this as ViewOwner).tv_title

public val Fragment.tv_title: TextView get() = (this as ViewOwner).tv_title

private inline val ViewOwner.tv_title: TextView get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
