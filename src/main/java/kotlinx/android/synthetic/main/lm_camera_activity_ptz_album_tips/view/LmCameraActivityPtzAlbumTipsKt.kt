package kotlinx.android.synthetic.main.lm_camera_activity_ptz_album_tips.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * None of these getters has a backing field, so every read calls ViewFinder.find again with this view, the
 * id and the class that sets the result type.
 */
public val View.fl_album_img: ConstraintLayout
    public get() = (ViewFinder.find(this, R.id.fl_album_img, ConstraintLayout::class.java))

public val View.fl_bottom: FrameLayout
    public get() = (ViewFinder.find(this, R.id.fl_bottom, FrameLayout::class.java))

public val View.tv_exit: TextView
    public get() = (ViewFinder.find(this, R.id.tv_exit, TextView::class.java))

public val View.tv_hint1: TextView
    public get() = (ViewFinder.find(this, R.id.tv_hint1, TextView::class.java))

public val View.tv_hint2: TextView
    public get() = (ViewFinder.find(this, R.id.tv_hint2, TextView::class.java))
