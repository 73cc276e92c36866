/*
 * Maps the image-group guide layout's container and title onto Activity and Fragment as typed
 * properties, with private ViewOwner versions alongside. Public getters cast the receiver to
 * ViewOwner and call findViewByIdCached(owner, id, class). The host must therefore implement
 * ViewOwner, or the cast throws ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_image_group

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner

private inline val ViewOwner.imagesInGroupContainer: android.widget.LinearLayout
  get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.imagesInGroupContainer, android.widget.LinearLayout::class.java)

private inline val ViewOwner.tvGroupTitle: android.widget.TextView
  get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.tvGroupTitle, android.widget.TextView::class.java)

public inline val Activity.imagesInGroupContainer: android.widget.LinearLayout
  get() {
    // The LinearLayout class argument states the type the caller expects. Each read reruns this
    // cast and lookup, because inline properties store nothing.
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.imagesInGroupContainer, android.widget.LinearLayout::class.java)
  }

public inline val Activity.tvGroupTitle: android.widget.TextView
  get() {
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.tvGroupTitle, android.widget.TextView::class.java)
  }

public inline val Fragment.imagesInGroupContainer: android.widget.LinearLayout
  get() {
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.imagesInGroupContainer, android.widget.LinearLayout::class.java)
  }

public inline val Fragment.tvGroupTitle: android.widget.TextView
  get() {
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.tvGroupTitle, android.widget.TextView::class.java)
  }
