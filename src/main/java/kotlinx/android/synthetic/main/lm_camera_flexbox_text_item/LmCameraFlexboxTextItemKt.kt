/*
 * Gives Activity and Fragment receivers a typed ShapeTextView accessor for tv_text_item; each
 * getter casts the receiver to ViewOwner and calls findViewByIdCached on it, passing the owner
 * again as first argument with the id and class.
 */
package kotlinx.android.synthetic.main.lm_camera_flexbox_text_item

import android.app.Activity
import androidx.fragment.app.Fragment
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private inline val ViewOwner.tv_text_item: ShapeTextView
  @JvmName("getTv_text_item")
  get() = findViewByIdCached(this, R.id.tv_text_item, ShapeTextView::class.java)

public inline val Activity.tv_text_item: ShapeTextView
  @JvmName("getTv_text_item")
  get() {
    // The unchecked cast throws ClassCastException when the Activity does not implement ViewOwner.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_text_item, ShapeTextView::class.java)
  }

public inline val Fragment.tv_text_item: ShapeTextView
  @JvmName("getTv_text_item")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_text_item, ShapeTextView::class.java)
  }
