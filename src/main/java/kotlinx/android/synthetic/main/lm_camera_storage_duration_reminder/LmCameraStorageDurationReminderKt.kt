/*
 * Exposes the tv_storage_duration_reminder view as a nullable TextView on ViewOwner, Activity and
 * Fragment receivers; each getter passes the receiver as owner to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_storage_duration_reminder

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.tv_storage_duration_reminder: TextView?
  get() = findViewByIdCached(this, R.id.tv_storage_duration_reminder, TextView::class.java)

/**
 * The cast throws ClassCastException at runtime on an Activity that does not implement ViewOwner.
 */
public val Activity.tv_storage_duration_reminder: TextView?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_storage_duration_reminder, TextView::class.java)

public val Fragment.tv_storage_duration_reminder: TextView?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_storage_duration_reminder, TextView::class.java)
