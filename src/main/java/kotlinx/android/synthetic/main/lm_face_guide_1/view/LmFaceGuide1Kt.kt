/*
 * Lets any View reach iv_icon and tv_tips through ViewFinder.find, typed by the Class argument and
 * with no ViewOwner cast; each read repeats the lookup.
 */
package kotlinx.android.synthetic.main.lm_face_guide_1.view

import android.view.View

public val View.iv_icon: android.widget.ImageView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.facemanager.R.id.iv_icon,
      android.widget.ImageView::class.java)

public val View.tv_tips: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.facemanager.R.id.tv_tips,
      android.widget.TextView::class.java)
