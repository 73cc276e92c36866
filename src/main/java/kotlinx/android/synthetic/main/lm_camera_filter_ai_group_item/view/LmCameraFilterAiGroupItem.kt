/*
 * Gives any View the same two properties by calling findViewByIdCached on the View itself, so the
 * receiver needs no ViewOwner cast.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_ai_group_item.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.findViewByIdCached
import com.drabevan.module.camera.R
import com.donkingliang.labels.LabelsView

val View.labels_view: LabelsView
    get() {
        return findViewByIdCached(this, R.id.labels_view, LabelsView::class.java)
    }

val View.title: TextView
    get() {
        return findViewByIdCached(this, R.id.title, TextView::class.java)
    }
