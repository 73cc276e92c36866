/*
 * Returns the image-group container and title from any View by calling ViewFinder.find with the
 * receiver, the matching id constant and the expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_image_group.view

import android.view.View

public inline val View.imagesInGroupContainer: android.widget.LinearLayout
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.imagesInGroupContainer, android.widget.LinearLayout::class.java)

public inline val View.tvGroupTitle: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tvGroupTitle, android.widget.TextView::class.java)
