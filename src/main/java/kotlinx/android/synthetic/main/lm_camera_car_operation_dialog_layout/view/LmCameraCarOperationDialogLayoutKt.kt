/*
 * Reads the same four views as the Activity and Fragment variant, but from any View through
 * ViewFinder.find. It shares the JvmName but lives in a different package, so the Java facade
 * classes do not collide.
 */
@file:JvmName("LmCameraCarOperationDialogLayoutKt")

package kotlinx.android.synthetic.main.lm_camera_car_operation_dialog_layout.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.tv_cancel: TextView
    get() = ViewFinder.find(this, R.id.tv_cancel, TextView::class.java)

public val View.tv_look: TextView
    get() = ViewFinder.find(this, R.id.tv_look, TextView::class.java)

public val View.tv_remove: TextView
    get() = ViewFinder.find(this, R.id.tv_remove, TextView::class.java)

public val View.tv_remove_from_group: TextView
    get() = ViewFinder.find(this, R.id.tv_remove_from_group, TextView::class.java)
