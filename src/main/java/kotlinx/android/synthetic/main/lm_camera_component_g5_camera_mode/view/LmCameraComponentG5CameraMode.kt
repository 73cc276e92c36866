/*
 * Gives any View the same typed shortcuts to the G5 camera mode layout's children that the sibling
 * package gives Activity and Fragment. Each getter runs ViewFinder.find with the receiver, the id
 * and the expected class. Being View extensions, they need no ViewOwner cast and keep no state.
 */
package kotlinx.android.synthetic.main.lm_camera_component_g5_camera_mode.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hjq.shape.layout.ShapeLinearLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

inline val View.fragment_container: FrameLayout
  get() = ViewFinder.find(this, R.id.fragment_container, FrameLayout::class.java)

inline val View.iv_family_tip_close: ImageView
  get() = ViewFinder.find(this, R.id.iv_family_tip_close, ImageView::class.java)

inline val View.iv_show_hide: ImageView
  get() = ViewFinder.find(this, R.id.iv_show_hide, ImageView::class.java)

inline val View.llContract: LinearLayout
  get() = ViewFinder.find(this, R.id.llContract, LinearLayout::class.java)

/**
 * As in every getter here, the declared type and the class argument must stay matched.
 */
inline val View.ll_family_protect_plan_tip: ShapeLinearLayout
  get() = ViewFinder.find(this, R.id.ll_family_protect_plan_tip,
      ShapeLinearLayout::class.java)

inline val View.recycler_view: RecyclerView
  get() = ViewFinder.find(this, R.id.recycler_view, RecyclerView::class.java)

inline val View.tv_family_protect_plan_tip: TextView
  get() = ViewFinder.find(this, R.id.tv_family_protect_plan_tip, TextView::class.java)
