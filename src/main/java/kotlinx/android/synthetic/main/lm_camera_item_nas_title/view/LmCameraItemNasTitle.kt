/*
 * Looks up the R.id.title TextView beneath any View through ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_item_nas_title.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public fun View.getTitle(): TextView = ViewFinder.find(this, R.id.title, TextView::class.java)
