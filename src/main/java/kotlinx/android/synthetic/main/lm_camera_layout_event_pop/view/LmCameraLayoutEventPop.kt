package kotlinx.android.synthetic.main.lm_camera_layout_event_pop.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

/**
 * A View receiver needs no cast. The id and expected class go straight to ViewFinder.find. Being inline,
 * every read repeats that call at the use site.
 */
public val View.container: ConstraintLayout
    inline get() = ViewFinder.find(this, R.id.container, ConstraintLayout::class.java)

public val View.iv_color: RoundImageView
    inline get() = ViewFinder.find(this, R.id.iv_color, RoundImageView::class.java)

public val View.iv_more: ImageView
    inline get() = ViewFinder.find(this, R.id.iv_more, ImageView::class.java)

public val View.tv_device: TextView
    inline get() = ViewFinder.find(this, R.id.tv_device, TextView::class.java)

public val View.tv_event: TextView
    inline get() = ViewFinder.find(this, R.id.tv_event, TextView::class.java)

public val View.tv_time: TextView
    inline get() = ViewFinder.find(this, R.id.tv_time, TextView::class.java)
