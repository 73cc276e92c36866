/*
 * Exposes labels_view and title as properties on any Activity or Fragment. Each public getter
 * casts its receiver to ViewOwner and forwards to a private ViewOwner getter, which calls
 * findViewByIdCached with the matching R.id and the expected widget class.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_ai_group_item

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.donkingliang.labels.LabelsView

private inline val ViewOwner.labels_view: LabelsView
    get() {
        return findViewByIdCached(this, R.id.labels_view, LabelsView::class.java)
    }

private inline val ViewOwner.title: TextView
    get() {
        return findViewByIdCached(this, R.id.title, TextView::class.java)
    }

/**
 * Throws ClassCastException when the Activity does not implement ViewOwner.
 */
val Activity.labels_view: LabelsView
    get() {
        return (this as ViewOwner).labels_view
    }

val Activity.title: TextView
    get() {
        return (this as ViewOwner).title
    }

val Fragment.labels_view: LabelsView
    get() {
        return (this as ViewOwner).labels_view
    }

val Fragment.title: TextView
    get() {
        return (this as ViewOwner).title
    }
