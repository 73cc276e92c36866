/*
 * Resolves iv_face and tv_face from any View through ViewFinder.find, using the same ids as the
 * car item view package.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_melnovik_gallery_player_face_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.iv_face: ImageView
  get() = ViewFinder.find(this, R.id.iv_face, ImageView::class.java)

val View.tv_face: TextView
  get() = ViewFinder.find(this, R.id.tv_face, TextView::class.java)
