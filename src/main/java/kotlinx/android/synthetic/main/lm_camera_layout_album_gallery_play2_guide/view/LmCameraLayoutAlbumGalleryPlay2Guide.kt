/*
 * Gives any View the image and text children as ImageView and TextView, each looked up by id
 * through ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_album_gallery_play2_guide.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.image: ImageView get() = ViewFinder.find(this, R.id.image, ImageView::class.java)

val View.text: TextView get() = ViewFinder.find(this, R.id.text, TextView::class.java)
