/*
 * Lets any View fetch its tv_text_item ShapeTextView by passing itself, the id and class to
 * ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_flexbox_text_item.view

import android.view.View
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public inline val View.tv_text_item: ShapeTextView
  @JvmName("getTv_text_item")
  get() = ViewFinder.find(this, R.id.tv_text_item, ShapeTextView::class.java)
