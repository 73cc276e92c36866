package kotlinx.android.synthetic.main.lm_camera_layout_no_result.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.module.camera.R.id as ViewIds

/**
 * file: LmCameraLayoutNoResult
 * path: kotlinx.android.synthetic.main.lm_camera_layout_no_result.view.
 */
public inline val View.tv_tips: TextView
    get() =
        d_2.a(
            this, ViewIds.tv_tips, TextView::class.java
        )
