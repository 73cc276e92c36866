/*
 * Gives any View typed properties for the download item's views. Each read calls ViewFinder.find
 * on that View with the view's id and class, and nothing is kept here.
 */
package kotlinx.android.synthetic.main.lm_camera_download_item.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

/**
 * This shares its name with the Activity and Fragment property in the lm_camera_download_item
 * package, so the import decides which one a caller gets.
 */
public val View.iv_close: ImageView
        get() = ViewFinder.find(this, R.id.iv_close, ImageView::class.java)

public val View.iv_video: RoundImageView
        get() = ViewFinder.find(this, R.id.iv_video, RoundImageView::class.java)

public val View.layout_content: ConstraintLayout
        get() = ViewFinder.find(this, R.id.layout_content, ConstraintLayout::class.java)

public val View.progress_bar: ProgressBar
        get() = ViewFinder.find(this, R.id.progress_bar, ProgressBar::class.java)

public val View.tv_date: TextView
        get() = ViewFinder.find(this, R.id.tv_date, TextView::class.java)

public val View.tv_hint: TextView
        get() = ViewFinder.find(this, R.id.tv_hint, TextView::class.java)
