/*
 * Offers the same guide text views on any View, with each getter handing the receiver, id and
 * TextView class to ViewFinder.find; this set lives in the separate view package.
 */
package kotlinx.android.synthetic.main.lm_camera_timeline_guide_1.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.description: TextView
    get() = ViewFinder.find(this, R.id.description, TextView::class.java)

public val View.next_step: TextView
    get() = ViewFinder.find(this, R.id.next_step, TextView::class.java)

public val View.page_info: TextView
    get() = ViewFinder.find(this, R.id.page_info, TextView::class.java)

public val View.title: TextView
    get() = ViewFinder.find(this, R.id.title, TextView::class.java)
