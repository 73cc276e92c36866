package kotlinx.android.synthetic.main.activity_home_panel.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.arn.R

/**
 * fl_container resolves through com.drabevan.arn.R, while the next two use the assistant module's R.
 */
val View.fl_container: FrameLayout?
  get() = ViewFinder.find(this, R.id.fl_container , FrameLayout::class.java)

val View.fl_full_content: FrameLayout?
  get() = ViewFinder.find(this, com.drabevan.melnovik.assistant.R.id.fl_full_content , FrameLayout::class.java)

val View.layout_container_2: FrameLayout?
  get() = ViewFinder.find(this, com.drabevan.melnovik.assistant.R.id.layout_container_2 , FrameLayout::class.java)
