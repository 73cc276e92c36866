/*
 * Gives Activities and Fragments typed access to the alert dialog's content text and OK button.
 * Each getter casts the receiver to ViewOwner and passes through a private inline getter to
 * findViewByIdCached. A receiver that is not a ViewOwner fails with ClassCastException.
 */
@file:JvmName("LmCameraCardAlertDialogLayoutKt")

package kotlinx.android.synthetic.main.lm_camera_card_alert_dialog_layout

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private inline val ViewOwner.tv_content: TextView
    get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private inline val ViewOwner.tv_dialog_ok: TextView
    get() = findViewByIdCached(this, R.id.tv_dialog_ok, TextView::class.java)

public val Activity.tv_content: TextView
    get() = (this as ViewOwner).tv_content

public val Activity.tv_dialog_ok: TextView
    get() = (this as ViewOwner).tv_dialog_ok

public val Fragment.tv_content: TextView
    get() = (this as ViewOwner).tv_content

public val Fragment.tv_dialog_ok: TextView
    get() = (this as ViewOwner).tv_dialog_ok
