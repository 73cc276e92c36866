/*
 * Exposes the guide image card and its image view on Activity and Fragment, with private ViewOwner
 * versions. Public getters cast the receiver to ViewOwner and pass it, the id constant and the
 * widget class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_image_item

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner

private inline val ViewOwner.cvGuideImage: androidx.cardview.widget.CardView
  get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.cvGuideImage, androidx.cardview.widget.CardView::class.java)

private inline val ViewOwner.ivGuideImage: android.widget.ImageView
  get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.ivGuideImage, android.widget.ImageView::class.java)

public inline val Activity.cvGuideImage: androidx.cardview.widget.CardView
  get() {
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.cvGuideImage, androidx.cardview.widget.CardView::class.java)
  }

public inline val Activity.ivGuideImage: android.widget.ImageView
  get() {
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.ivGuideImage, android.widget.ImageView::class.java)
  }

/**
 * A Fragment that does not implement ViewOwner makes this cast throw ClassCastException. The
 * lookup runs on each read, since the inline getter keeps no field.
 */
public inline val Fragment.cvGuideImage: androidx.cardview.widget.CardView
  get() {
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.cvGuideImage, androidx.cardview.widget.CardView::class.java)
  }

public inline val Fragment.ivGuideImage: android.widget.ImageView
  get() {
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.ivGuideImage, android.widget.ImageView::class.java)
  }
