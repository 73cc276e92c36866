/*
 * Gives any View typed properties for six child widgets of the album description dialog layout:
 * one ConstraintLayout and five TextViews. Each getter calls ViewFinder.find with the receiver, an
 * id from the camera module's R and the expected class, and returns that result. Nothing is stored
 * here, so any reuse between reads is up to ViewFinder.
 */
package kotlinx.android.synthetic.main.lm_camera_album_desc_dialog.view

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * The receiver is the view searched from; what a View without R.id.layout_video_info yields is
 * left to ViewFinder.find.
 */
public val View.layout_video_info: ConstraintLayout
    get() = ViewFinder.find(this, R.id.layout_video_info,
            androidx.constraintlayout.widget.ConstraintLayout::class.`java`)

public val View.tv_feedback: TextView
    get() = ViewFinder.find(this, R.id.tv_feedback,
            android.widget.TextView::class.`java`)

public val View.tv_video_content: TextView
    get() = ViewFinder.find(this, R.id.tv_video_content,
            android.widget.TextView::class.`java`)

public val View.tv_video_desc: TextView
    get() = ViewFinder.find(this, R.id.tv_video_desc,
            android.widget.TextView::class.`java`)

public val View.tv_video_name: TextView
    get() = ViewFinder.find(this, R.id.tv_video_name,
            android.widget.TextView::class.`java`)

public val View.tv_video_tags: TextView
    get() = ViewFinder.find(this, R.id.tv_video_tags,
            android.widget.TextView::class.`java`)
