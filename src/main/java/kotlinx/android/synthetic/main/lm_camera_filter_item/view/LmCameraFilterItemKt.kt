/*
 * Gives any View typed accessors for a LabelsView and a TextView, each passing the receiver, its
 * R.id constant and expected class to ViewFinder.find on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_item.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.donkingliang.labels.LabelsView

public inline val View.labels_view: LabelsView
  @JvmName("getLabels_view")
  get() = ViewFinder.find(this, R.id.labels_view, LabelsView::class.java)

public inline val View.title: TextView
  @JvmName("getTitle")
  get() = ViewFinder.find(this, R.id.title, TextView::class.java)
