/*
 * Resolves the tv_title TextView from any View by id through ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_toast_item.view

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val android.view.View.tv_title: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_title, android.widget.TextView::class.java)
