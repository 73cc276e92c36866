/*
 * Declares the same eleven dialog guide widgets as extensions on View, for code that holds an
 * inflated view instead of an Activity or Fragment. Each getter hands the receiver, an R.id
 * constant and the widget class to ViewFinder.find. This package ends in .view and the Activity
 * and Fragment one does not, so the import decides which set a call site uses.
 */
package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_dialog_guide.view

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.device.function.R

internal val View.iv_gateway_new1: ImageView
  get() = ViewFinder.find(this, R.id.iv_gateway_new1, ImageView::class.java)

internal val View.iv_gateway_new2: ImageView
  get() = ViewFinder.find(this, R.id.iv_gateway_new2, ImageView::class.java)

internal val View.iv_gateway_old: ImageView
  get() = ViewFinder.find(this, R.id.iv_gateway_old, ImageView::class.java)

internal val View.iv_gateway_old2: ImageView
  get() = ViewFinder.find(this, R.id.iv_gateway_old2, ImageView::class.java)

internal val View.space_between_btn: Space
  get() = ViewFinder.find(this, R.id.space_between_btn, Space::class.java)

internal val View.tv_cancel: TextView
  get() = ViewFinder.find(this, R.id.tv_cancel, TextView::class.java)

internal val View.tv_confirm: TextView
  get() = ViewFinder.find(this, R.id.tv_confirm, TextView::class.java)

internal val View.tv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

internal val View.tv_title_get_data: TextView
  get() = ViewFinder.find(this, R.id.tv_title_get_data, TextView::class.java)

internal val View.tv_title_recover_new_gateway: TextView
  get() = ViewFinder.find(this, R.id.tv_title_recover_new_gateway, TextView::class.java)

/**
 * R.id fields are generated once per id name in the module's R class. So
 * tv_title_recover_old_gateway here is the same constant that the confirm-replace accessors use.
 */
internal val View.tv_title_recover_old_gateway: TextView
  get() = ViewFinder.find(this, R.id.tv_title_recover_old_gateway, TextView::class.java)
