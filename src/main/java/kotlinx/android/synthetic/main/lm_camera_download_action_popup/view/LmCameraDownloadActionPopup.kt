package kotlinx.android.synthetic.main.lm_camera_download_action_popup.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * Resolves R.id.tv_cancel, the same id the confirm-dialog layout's accessor uses.
 */
public val View.tv_cancel: TextView
        get() = d_2.a(this, R.id.tv_cancel, TextView::class.java)

public val View.tv_start: TextView
        get() = d_2.a(this, R.id.tv_start, TextView::class.java)
