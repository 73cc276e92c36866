/*
 * Offers the same six focus-length guide views as extensions on any View, for code that holds an
 * inflated layout rather than an Activity or Fragment. Each getter hands the receiver, the id
 * constant and the widget class to ViewFinder.find and returns its result, with no ViewOwner cast
 * involved.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_focus_length.view

import android.view.View

public inline val View.container: androidx.constraintlayout.widget.ConstraintLayout
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.container, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public inline val View.content: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.content, android.widget.TextView::class.java)

public inline val View.next: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.next, android.widget.TextView::class.java)

public inline val View.step: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.step, android.widget.TextView::class.java)

public inline val View.title: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.title, android.widget.TextView::class.java)

/**
 * Read this once into a local when it is reused, since each access repeats the find call.
 */
public inline val View.up_arrow: android.widget.ImageView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.up_arrow, android.widget.ImageView::class.java)
