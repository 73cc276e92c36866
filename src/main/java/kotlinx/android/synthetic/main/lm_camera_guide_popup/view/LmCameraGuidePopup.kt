package kotlinx.android.synthetic.main.lm_camera_guide_popup.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * These forms take the View itself as receiver and pass it to ViewFinder.find. They need no cast to a,
 * unlike the Fragment and Activity forms in the package without .view.
 */
val View.description: TextView
    get() = ViewFinder.find(this, R.id.description, android.widget.TextView::class.java)

val View.next_step: TextView
    get() = ViewFinder.find(this, R.id.next_step, android.widget.TextView::class.java)

val View.title: TextView
    get() = ViewFinder.find(this, R.id.title, android.widget.TextView::class.java)

/**
 * The ids here match those in the non-view package of the same layout. Each one needs its View
 * getter kept in step with its Fragment and Activity getters.
 */
val View.tv_page_info: TextView
    get() = ViewFinder.find(this, R.id.tv_page_info, android.widget.TextView::class.java)
