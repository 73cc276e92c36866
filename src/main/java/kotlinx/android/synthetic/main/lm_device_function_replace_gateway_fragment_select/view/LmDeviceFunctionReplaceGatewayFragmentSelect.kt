/*
 * Gives any View ten typed properties for the same ids, so an inflated root can reach its children
 * directly. Each getter passes the receiver, the R.id and the expected class to ViewFinder.find on
 * every access. No ViewOwner cast is involved, so these properties apply to any View, not only to
 * activities or fragments.
 */
package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_fragment_select.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hjq.bar.TitleBar
import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.device.function.R

// View lookups for the layout, resolved from the given root view.
val View.iv_error: ImageView
  get() = ViewFinder.find(this, R.id.iv_error, ImageView::class.java)

val View.iv_tips: ImageView
  get() = ViewFinder.find(this, R.id.iv_tips, ImageView::class.java)

val View.lay_error: LinearLayout
  get() = ViewFinder.find(this, R.id.lay_error, LinearLayout::class.java)

val View.lay_list: LinearLayout
  get() = ViewFinder.find(this, R.id.lay_list, LinearLayout::class.java)

val View.lay_tips: LinearLayout
  get() = ViewFinder.find(this, R.id.lay_tips, LinearLayout::class.java)

val View.rv_devices: RecyclerView
  get() = ViewFinder.find(this, R.id.rv_devices, RecyclerView::class.java)

val View.title_bar: TitleBar
  get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.tv_error: TextView
  get() = ViewFinder.find(this, R.id.tv_error, TextView::class.java)

val View.tv_next: TextView
  get() = ViewFinder.find(this, R.id.tv_next, TextView::class.java)

/**
 * Like the others, this property keeps no reference, so repeated reads call ViewFinder.find again
 * each time.
 */
val View.tv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
