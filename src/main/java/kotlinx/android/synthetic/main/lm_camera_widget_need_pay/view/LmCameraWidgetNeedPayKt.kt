/*
 * Offers the same two lookups on any View receiver. Each read passes the view, the id and the
 * widget class to ViewFinder.find, with no ViewOwner involved.
 */
@file:JvmName("LmCameraWidgetNeedPayKt")

package kotlinx.android.synthetic.main.lm_camera_widget_need_pay.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.iv_warning: ImageView
  get() = ViewFinder.find(this, R.id.iv_warning, ImageView::class.java)

public val View.tv_tips: TextView
  get() = ViewFinder.find(this, R.id.tv_tips, TextView::class.java)
