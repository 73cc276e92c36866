/*
 * Gives any View the same three getters as the Activity and Fragment version, read through
 * ViewFinder.find with no ViewOwner cast and no state kept here.
 */
@file:JvmName("LmCameraActivityLinkEventEmptyKt")

package kotlinx.android.synthetic.main.lm_camera_activity_link_event_empty.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.btn_add_event: Button
	get() = ViewFinder.find(this, R.id.btn_add_event, Button::class.java)

val View.iv_empty_data: ImageView
	get() = ViewFinder.find(this, R.id.iv_empty_data, ImageView::class.java)

val View.tv_empty_hit: TextView
	get() = ViewFinder.find(this, R.id.tv_empty_hit, TextView::class.java)
