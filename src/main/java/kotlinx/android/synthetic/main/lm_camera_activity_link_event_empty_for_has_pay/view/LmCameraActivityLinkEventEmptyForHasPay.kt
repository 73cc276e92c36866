package kotlinx.android.synthetic.main.lm_camera_activity_link_event_empty_for_has_pay.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.view.ShapeButton
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each getter passes ViewFinder.find the layout id and the expected class, so both must match the layout.
 */
val View.btn_add_event: ShapeButton
    inline get() = ViewFinder.find(this, R.id.btn_add_event, ShapeButton::class.java)


val View.iv_empty_data: ImageView
    inline get() = ViewFinder.find(this, R.id.iv_empty_data, ImageView::class.java)


val View.tv_empty_hit: TextView
    inline get() = ViewFinder.find(this, R.id.tv_empty_hit, TextView::class.java)
