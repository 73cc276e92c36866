package kotlinx.android.synthetic.main.lm_camera_filter_item.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.module.camera.R
import com.donkingliang.labels.LabelsView

public inline val View.labels_view: LabelsView
  @JvmName("getLabels_view")
  get() = d_2.a(this, R.id.labels_view, LabelsView::class.java)

public inline val View.title: TextView
  @JvmName("getTitle")
  get() = d_2.a(this, R.id.title, TextView::class.java)
