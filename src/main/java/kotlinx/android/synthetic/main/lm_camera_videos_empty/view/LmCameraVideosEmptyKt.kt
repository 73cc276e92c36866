/*
 * Reads the same four lm_camera_videos_empty ids from any View receiver through ViewFinder.find,
 * without the ViewOwner cast that the Activity and Fragment accessors need.
 */
package kotlinx.android.synthetic.main.lm_camera_videos_empty.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * View accessors for `lm_camera_videos_empty`.
 */
public val View.fl_container: ConstraintLayout
  get() = ViewFinder.find(this, R.id.fl_container, ConstraintLayout::class.java)

public val View.iv_empty_data: ImageView
  get() = ViewFinder.find(this, R.id.iv_empty_data, ImageView::class.java)

public val View.tv_action: TextView
  get() = ViewFinder.find(this, R.id.tv_action, TextView::class.java)

/**
 * Each read makes a new ViewFinder.find call.
 */
public val View.tv_tips: TextView
  get() = ViewFinder.find(this, R.id.tv_tips, TextView::class.java)
