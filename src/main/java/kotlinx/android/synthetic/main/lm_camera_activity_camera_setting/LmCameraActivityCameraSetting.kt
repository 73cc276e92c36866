/*
 * Exposes the FrameLayout with id R.id.container as a property on Activity and Fragment. Each read
 * hands the owner, that id and FrameLayout::class.java to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_camera_setting

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Private ViewOwner form, reachable only from this file; it passes the owner as both the receiver
 * and the first argument.
 */
private inline val ViewOwner.container: FrameLayout
  get(): FrameLayout = findViewByIdCached(this, R.id.container, FrameLayout::class.java)

/**
 * The cast runs on every read and throws ClassCastException unless the Activity implements
 * ViewOwner.
 */
public inline val Activity.container: FrameLayout
  get(): FrameLayout = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.container, FrameLayout::class.java) }
public inline val Fragment.container: FrameLayout
  get(): FrameLayout = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.container, FrameLayout::class.java) }
