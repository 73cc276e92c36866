/*
 * Gives any View this layout's guide image and text. Each read calls ViewFinder.find again, and
 * the names match the first guide's view package.
 */
package kotlinx.android.synthetic.main.lm_camera_gesture_guide_2.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.iv_guide: ImageView
    get() = ViewFinder.find(this, R.id.iv_guide, ImageView::class.java)

public val View.tv_guide: TextView
    get() = ViewFinder.find(this, R.id.tv_guide, TextView::class.java)
