/*
 * Finds the close ImageView under any View by calling ViewFinder.find on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_close.view

import android.view.View
import android.widget.ImageView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.iv_close: ImageView
    get() = ViewFinder.find(this, R.id.iv_close, ImageView::class.java)
