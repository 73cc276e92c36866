/*
 * Gives typed access to the title text and the LabelsView of the camera filter item layout. As in
 * the dialog file, each getter passes its receiver, id and view class to
 * ViewOwner.findViewByIdCached, and Fragment or Activity receivers are cast to ViewOwner first.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_item

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.donkingliang.labels.LabelsView

/**
 * LabelsView comes from com.donkingliang.labels. A receiver that does not implement ViewOwner
 * makes the cast throw ClassCastException.
 */
val Fragment.labels_view: LabelsView inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.labels_view, LabelsView::class.java)
val Fragment.title: TextView inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.title, TextView::class.java)

val Activity.labels_view: LabelsView inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.labels_view, LabelsView::class.java)
val Activity.title: TextView inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.title, TextView::class.java)

private val ViewOwner.labels_view: LabelsView inline get() = findViewByIdCached(this, R.id.labels_view, LabelsView::class.java)
private val ViewOwner.title: TextView inline get() = findViewByIdCached(this, R.id.title, TextView::class.java)
