/*
 * Lets code holding a popup root View reach its container, event list and time label by id through
 * ViewFinder.find. The class argument matches each property's declared type.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_camera_event_details_pop.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.container: LinearLayout
    get() = ViewFinder.find(this, R.id.container, LinearLayout::class.java)

val View.rv_events: RecyclerView
    get() = ViewFinder.find(this, R.id.rv_events, RecyclerView::class.java)

val View.tv_event_time: TextView
    get() = ViewFinder.find(this, R.id.tv_event_time, TextView::class.java)
