/*
 * Offers the notice-dialog layout's views as module-internal extension properties on any View.
 * Each read passes the receiver, the R.id and the expected class to ViewFinder.find. The names
 * match the Activity and Fragment properties in the parent package, so the import decides which
 * lookup a call uses.
 */
package kotlinx.android.synthetic.main.lm_camera_notice_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

internal val View.dialog_container: FrameLayout
  get() = ViewFinder.find(this, R.id.dialog_container, FrameLayout::class.java)

internal val View.lottie_guide: LottieAnimationView
  get() = ViewFinder.find(this, R.id.lottie_guide, LottieAnimationView::class.java)

internal val View.fl_guide: FrameLayout
  get() = ViewFinder.find(this, R.id.fl_guide, FrameLayout::class.java)

internal val View.iv_guide: ImageView
  get() = ViewFinder.find(this, R.id.iv_guide, ImageView::class.java)

internal val View.tv_guide: TextView
  get() = ViewFinder.find(this, R.id.tv_guide, TextView::class.java)

internal val View.btn_bottom: Button
  get() = ViewFinder.find(this, R.id.btn_bottom, Button::class.java)
