/*
 * Extension properties on View cover the remote unlock guide dialog's buttons, container and
 * title. Each read calls ViewFinder.find with the receiver, the ID and the expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_associate_open_remote_unlock_guide_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

inline val View.btn_cancel: android.widget.Button
    get() = ViewFinder.find(this, R.id.btn_cancel, Button::class.java)

inline val View.btn_confirm: android.widget.Button
    get() = ViewFinder.find(this, R.id.btn_confirm, Button::class.java)

inline val View.dialog_container: android.widget.FrameLayout
    get() = ViewFinder.find(this, R.id.dialog_container, FrameLayout::class.java)

inline val View.tv_title: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
