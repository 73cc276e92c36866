/*
 * Gives Activities and Fragments typed access to the four views of the car operation dialog
 * layout. Each public getter casts its receiver to ViewOwner and delegates to a private inline
 * ViewOwner property. That property calls findViewByIdCached with the owner, the id and the
 * expected class, so Activity and Fragment share one lookup path.
 */
@file:JvmName("LmCameraCarOperationDialogLayoutKt")

package kotlinx.android.synthetic.main.lm_camera_car_operation_dialog_layout

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private inline val ViewOwner.tv_cancel: TextView
    get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private inline val ViewOwner.tv_look: TextView
    get() = findViewByIdCached(this, R.id.tv_look, TextView::class.java)

private inline val ViewOwner.tv_remove: TextView
    get() = findViewByIdCached(this, R.id.tv_remove, TextView::class.java)

private inline val ViewOwner.tv_remove_from_group: TextView
    get() = findViewByIdCached(this, R.id.tv_remove_from_group, TextView::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner; the same
 * holds for every Fragment getter below.
 */
public val Activity.tv_cancel: TextView
    get() = (this as ViewOwner).tv_cancel

public val Activity.tv_look: TextView
    get() = (this as ViewOwner).tv_look

public val Activity.tv_remove: TextView
    get() = (this as ViewOwner).tv_remove

public val Activity.tv_remove_from_group: TextView
    get() = (this as ViewOwner).tv_remove_from_group

public val Fragment.tv_cancel: TextView
    get() = (this as ViewOwner).tv_cancel

public val Fragment.tv_look: TextView
    get() = (this as ViewOwner).tv_look

public val Fragment.tv_remove: TextView
    get() = (this as ViewOwner).tv_remove

public val Fragment.tv_remove_from_group: TextView
    get() = (this as ViewOwner).tv_remove_from_group
