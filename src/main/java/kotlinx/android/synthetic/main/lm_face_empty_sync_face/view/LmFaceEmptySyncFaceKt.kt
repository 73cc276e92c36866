/*
 * Extension properties that let any View look up empty_image, empty_text and retry_button through
 * ViewFinder.find, typed by the Class argument; each read repeats the lookup.
 */
package kotlinx.android.synthetic.main.lm_face_empty_sync_face.view

import android.view.View

public val View.empty_image: android.widget.ImageView
  get() = com.cytavel.kace.ViewFinder.find(this,
      com.drabevan.module.facemanager.R.id.empty_image, android.widget.ImageView::class.java)

public val View.empty_text: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.facemanager.R.id.empty_text,
      android.widget.TextView::class.java)

public val View.retry_button: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.facemanager.R.id.retry_button,
      android.widget.TextView::class.java)
