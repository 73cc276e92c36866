/*
 * Gives any View nullable extension properties for the same eight ids, each delegating to
 * ViewFinder.find with the receiver, the id and the expected class. There is no cast and no !!, so
 * a null result reaches the caller and must be handled with ?. or a check.
 */
package kotlinx.android.synthetic.main.access_matter_fail_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

val View.public_nav: ImageView?
  get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

val View.layout_back: FrameLayout?
  get() = ViewFinder.find(this, R.id.layout_back, FrameLayout::class.java)

val View.public_tv_title: TextView?
  get() = ViewFinder.find(this, R.id.public_tv_title, TextView::class.java)

/**
 * The receiver and the result are both View, so the property is also available on the view it
 * returns.
 */
val View.include_btn_layout: View?
  get() = ViewFinder.find(this, R.id.include_btn_layout, View::class.java)

val View.tv_title: TextView?
  get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

val View.tv_hint: TextView?
  get() = ViewFinder.find(this, R.id.tv_hint, TextView::class.java)

val View.iv_tips: ImageView?
  get() = ViewFinder.find(this, R.id.iv_tips, ImageView::class.java)

val View.tv_more_info: TextView?
  get() = ViewFinder.find(this, R.id.tv_more_info, TextView::class.java)
