@file:JvmName("LmCameraCardAlertDialogLayoutKt")

package kotlinx.android.synthetic.main.lm_camera_card_alert_dialog_layout.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * There is no backing field, so every read calls ViewFinder.find again.
 */
public val View.tv_content: TextView
    get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)

public val View.tv_dialog_ok: TextView
    get() = ViewFinder.find(this, R.id.tv_dialog_ok, TextView::class.java)
