/*
 * Resolves empty_image and empty_text from any View through ViewFinder.find, passing the id and
 * the class that each property returns.
 */
package kotlinx.android.synthetic.main.lm_camera_ubox_empty_layout.view

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val android.view.View.empty_image: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.empty_image, android.widget.ImageView::class.java)

public val android.view.View.empty_text: android.widget.TextView
    get() = ViewFinder.find(this, R.id.empty_text, android.widget.TextView::class.java)
