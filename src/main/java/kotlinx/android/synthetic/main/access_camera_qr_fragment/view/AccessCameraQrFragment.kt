/*
 * Gives any View typed access to six children of the QR camera layout. Each extension property
 * passes the receiver, a layout id and the expected widget class to ViewFinder.find, and returns
 * the result as a non-null type.
 */
package kotlinx.android.synthetic.main.access_camera_qr_fragment.view

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * This is a computed getter with no backing field, so every read runs the lookup on the receiver
 * again.
 */
val View.btn_next: Button get() = ViewFinder.find(this, R.id.btn_next, Button::class.java)

val View.cb_desc: CheckBox get() = ViewFinder.find(this, R.id.cb_desc, CheckBox::class.java)

val View.cl_qrcode_bg: ConstraintLayout get() = ViewFinder.find(this, R.id.cl_qrcode_bg, ConstraintLayout::class.java)

val View.iv_qrcode: ImageView get() = ViewFinder.find(this, R.id.iv_qrcode, ImageView::class.java)

val View.tv_accessTips: TextView get() = ViewFinder.find(this, R.id.tv_accessTips, TextView::class.java)

val View.tv_lightTips: TextView get() = ViewFinder.find(this, R.id.tv_lightTips, TextView::class.java)
