package kotlinx.android.synthetic.main.lm_face_upload_progress_dialog.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R

/**
 * Every read calls ViewFinder.find again with this View; nothing is stored in the property.
 */
public val View.ivWaiting: ImageView
  get() = ViewFinder.find(this, R.id.ivWaiting, ImageView::class.java)

public val View.tv_content: TextView
  get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)

public val View.tv_countdown: TextView
  get() = ViewFinder.find(this, R.id.tv_countdown, TextView::class.java)
