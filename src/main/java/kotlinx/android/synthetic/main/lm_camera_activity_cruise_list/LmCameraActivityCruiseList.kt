/*
 * Exposes the FrameLayout with id R.id.fragment_container on Activity and Fragment. Each read
 * casts the receiver to ViewOwner and calls findViewByIdCached with the owner, the id and
 * FrameLayout::class.java.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_cruise_list

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Private, so only code in this file can reach this ViewOwner form.
 */
private inline val ViewOwner.fragment_container: FrameLayout
  get(): FrameLayout = findViewByIdCached(this, R.id.fragment_container, FrameLayout::class.java)

public inline val Activity.fragment_container: FrameLayout
  get(): FrameLayout = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.fragment_container, FrameLayout::class.java) }
/**
 * A Fragment that does not implement ViewOwner makes this cast throw ClassCastException on every
 * read.
 */
public inline val Fragment.fragment_container: FrameLayout
  get(): FrameLayout = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.fragment_container, FrameLayout::class.java) }
