package kotlinx.android.synthetic.main.lm_camera_layout_no_result.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R.id as ViewIds

/**
 * file: LmCameraLayoutNoResult
 * path: kotlinx.android.synthetic.main.lm_camera_layout_no_result.view.
 */
public inline val View.tv_tips: TextView
    get() =
        ViewFinder.find(
            this, ViewIds.tv_tips, TextView::class.java
        )
