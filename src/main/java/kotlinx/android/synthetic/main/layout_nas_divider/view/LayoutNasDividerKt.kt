package kotlinx.android.synthetic.main.layout_nas_divider.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * The id comes from the camera module's R, not com.evririo.melnovik.R.
 */
public val View.`divider`: FrameLayout
  get() = ViewFinder.find(this, R.id.`divider`, FrameLayout::class.java)
