/*
 * Gives any View two TextView properties, tv_cancel and tv_start; each read runs ViewFinder.find
 * on that View with the matching id.
 */
package kotlinx.android.synthetic.main.lm_camera_download_action_popup.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.tv_cancel: TextView
        get() = ViewFinder.find(this, R.id.tv_cancel, TextView::class.java)

public val View.tv_start: TextView
        get() = ViewFinder.find(this, R.id.tv_start, TextView::class.java)
