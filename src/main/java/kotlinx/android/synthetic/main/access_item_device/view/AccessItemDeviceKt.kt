/*
 * Gives any View typed, read-only access to nine children of the device item layout. Each getter
 * passes the receiver, an R.id constant and the expected class to ViewFinder.find. An extension
 * property holds no field, so every read repeats the lookup.
 */
package kotlinx.android.synthetic.main.access_item_device.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.layout.RxView
import com.drabevan.moudle.access.R

internal val View.iv_device: ImageView
  /**
   * JvmName fixes the getter name that Java code sees on the file class, here getIv_device; every
   * property below does the same for its own name.
   */
  @JvmName(name = "getIv_device")
  get() = ViewFinder.find(this, R.id.iv_device, ImageView::class.java)

internal val View.iv_icon: ImageView
  @JvmName(name = "getIv_icon")
  get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)

internal val View.iv_identify: ImageView
  @JvmName(name = "getIv_identify")
  get() = ViewFinder.find(this, R.id.iv_identify, ImageView::class.java)

internal val View.iv_loading: ImageView
  @JvmName(name = "getIv_loading")
  get() = ViewFinder.find(this, R.id.iv_loading, ImageView::class.java)

internal val View.iv_masking: RxView
  @JvmName(name = "getIv_masking")
  get() = ViewFinder.find(this, R.id.iv_masking, RxView::class.java)

internal val View.iv_tip: ImageView
  @JvmName(name = "getIv_tip")
  get() = ViewFinder.find(this, R.id.iv_tip, ImageView::class.java)

internal val View.layout_identify: FrameLayout
  @JvmName(name = "getLayout_identify")
  get() = ViewFinder.find(this, R.id.layout_identify, FrameLayout::class.java)

internal val View.tv_device: TextView
  @JvmName(name = "getTv_device")
  get() = ViewFinder.find(this, R.id.tv_device, TextView::class.java)

internal val View.tv_tip: TextView
  @JvmName(name = "getTv_tip")
  get() = ViewFinder.find(this, R.id.tv_tip, TextView::class.java)
