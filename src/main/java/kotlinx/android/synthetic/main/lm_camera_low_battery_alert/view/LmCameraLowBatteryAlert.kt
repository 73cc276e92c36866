/*
 * Looks up the same three alert widgets from any View rather than from an Activity or Fragment,
 * each read calling ViewFinder.find with the receiver, the id and the expected Class.
 */
package kotlinx.android.synthetic.main.lm_camera_low_battery_alert.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.iv_alert_image: ImageView get() = ViewFinder.find(this, R.id.iv_alert_image, ImageView::class.java)

val View.tv_alert_content: TextView get() = ViewFinder.find(this, R.id.tv_alert_content, TextView::class.java)

val View.btn_confirm: Button get() = ViewFinder.find(this, R.id.btn_confirm, Button::class.java)
