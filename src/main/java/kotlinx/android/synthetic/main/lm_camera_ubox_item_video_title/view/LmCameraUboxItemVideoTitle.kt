/*
 * Resolves checkbox and tv_title from any View via ViewFinder.find. This tv_title has the same
 * signature as the toast item view extension, so the import chooses which one is used.
 */
package kotlinx.android.synthetic.main.lm_camera_ubox_item_video_title.view

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val android.view.View.checkbox: android.widget.CheckBox
    get() = ViewFinder.find(this, R.id.checkbox, android.widget.CheckBox::class.java)

public val android.view.View.tv_title: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_title, android.widget.TextView::class.java)
