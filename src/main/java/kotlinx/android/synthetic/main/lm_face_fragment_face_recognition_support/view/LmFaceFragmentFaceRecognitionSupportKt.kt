/*
 * View-receiver accessors for the same seven ids as the Activity and Fragment variants of this
 * layout, for code that holds only a View. Each getter calls ViewFinder.find with the receiver,
 * the facemanager id and the widget Class. No ViewOwner cast is involved, so any View works as the
 * receiver, and the property stores nothing between reads.
 */
package kotlinx.android.synthetic.main.lm_face_fragment_face_recognition_support.view

import android.view.View

public val View.public_appbar: com.google.android.material.appbar.AppBarLayout
  get() = com.cytavel.kace.ViewFinder.find(this,
      com.drabevan.module.facemanager.R.id.public_appbar,
      com.google.android.material.appbar.AppBarLayout::class.java)

public val View.public_nav: android.widget.ImageView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.facemanager.R.id.public_nav,
      android.widget.ImageView::class.java)

public val View.public_toolbar: androidx.appcompat.widget.Toolbar
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.facemanager.R.id.public_toolbar,
      androidx.appcompat.widget.Toolbar::class.java)

public val View.public_toolbar_back: android.widget.FrameLayout
  get() = com.cytavel.kace.ViewFinder.find(this,
      com.drabevan.module.facemanager.R.id.public_toolbar_back, android.widget.FrameLayout::class.java)

public val View.public_toolbar_title: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this,
      com.drabevan.module.facemanager.R.id.public_toolbar_title, android.widget.TextView::class.java)

/**
 * Same SlideRecyclerView type as the owner-based rvLivingRoom, so code can switch between the two
 * lookup routes without changing the type it handles.
 */
public val View.rvLivingRoom: com.drabevan.commonui.recycleview.SlideRecyclerView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.facemanager.R.id.rvLivingRoom,
      com.drabevan.commonui.recycleview.SlideRecyclerView::class.java)

public val View.tvNotice: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.facemanager.R.id.tvNotice,
      android.widget.TextView::class.java)
