/*
 * Gives View getters for the same four ids as the need-pay Activity and Fragment getters, passing
 * the receiver View, each id and its expected class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_link_event_empty_for_need_pay.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.view.ShapeButton
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.btn_add_event: ShapeButton
    inline get() = ViewFinder.find(this, R.id.btn_add_event, ShapeButton::class.java)


val View.iv_empty_data: ImageView
    inline get() = ViewFinder.find(this, R.id.iv_empty_data, ImageView::class.java)


val View.tv_empty_hit: TextView
    inline get() = ViewFinder.find(this, R.id.tv_empty_hit, TextView::class.java)


val View.tv_empty_hit_2: TextView
    inline get() = ViewFinder.find(this, R.id.tv_empty_hit_2, TextView::class.java)
