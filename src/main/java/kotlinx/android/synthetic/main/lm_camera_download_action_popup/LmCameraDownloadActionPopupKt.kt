/*
 * Gives an Activity or Fragment typed access to the cancel and start TextViews of one layout. Each
 * getter casts its receiver to ViewOwner and calls findViewByIdCached on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_download_action_popup

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

val Activity.tv_cancel: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

val Activity.tv_start: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_start, TextView::class.java)

val Fragment.tv_cancel: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

val Fragment.tv_start: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_start, TextView::class.java)

/**
 * These private getters need no cast because the receiver is already a ViewOwner, and they are
 * visible only inside this file.
 */
private val ViewOwner.tv_cancel: TextView
    get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private val ViewOwner.tv_start: TextView
    get() = findViewByIdCached(this, R.id.tv_start, TextView::class.java)
