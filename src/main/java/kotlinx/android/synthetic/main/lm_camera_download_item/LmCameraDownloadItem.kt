/*
 * Lets an Activity or Fragment reach the download item's views by property name. Each public
 * getter casts its receiver to ViewOwner and reads the private ViewOwner property of the same
 * name. That property passes the ViewOwner, the view's id and its expected class to
 * findViewByIdCached. Nothing is stored in this file, and each read makes that call again.
 */
package kotlinx.android.synthetic.main.lm_camera_download_item

import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

/**
 * Precondition: an Activity that does not implement ViewOwner throws ClassCastException here. The
 * cast also makes iv_close resolve to the ViewOwner extension below; without it this getter would
 * call itself.
 */
public val Activity.iv_close: ImageView
    get() = (this as ViewOwner).iv_close

public val Activity.iv_video: RoundImageView
    get() = (this as ViewOwner).iv_video

public val Activity.layout_content: ConstraintLayout
    get() = (this as ViewOwner).layout_content

public val Activity.progress_bar: ProgressBar
    get() = (this as ViewOwner).progress_bar

public val Activity.tv_date: TextView
    get() = (this as ViewOwner).tv_date

public val Activity.tv_hint: TextView
    get() = (this as ViewOwner).tv_hint

/**
 * Private and inline, so only the Activity and Fragment getters in this file use it, and its
 * lookup call is expanded at each of them.
 */
private inline val ViewOwner.iv_close: ImageView
        get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

private inline val ViewOwner.iv_video: RoundImageView
        get() = findViewByIdCached(this, R.id.iv_video, RoundImageView::class.java)

private inline val ViewOwner.layout_content: ConstraintLayout
        get() = findViewByIdCached(this, R.id.layout_content, ConstraintLayout::class.java)

private inline val ViewOwner.progress_bar: ProgressBar
        get() = findViewByIdCached(this, R.id.progress_bar, ProgressBar::class.java)

private inline val ViewOwner.tv_date: TextView
        get() = findViewByIdCached(this, R.id.tv_date, TextView::class.java)

private inline val ViewOwner.tv_hint: TextView
        get() = findViewByIdCached(this, R.id.tv_hint, TextView::class.java)

/**
 * The Fragment getters keep the same rule as the Activity ones: the Fragment must implement
 * ViewOwner or the cast throws.
 */
public val Fragment.iv_close: ImageView
    get() = (this as ViewOwner).iv_close

public val Fragment.iv_video: RoundImageView
    get() = (this as ViewOwner).iv_video

public val Fragment.layout_content: ConstraintLayout
    get() = (this as ViewOwner).layout_content

public val Fragment.progress_bar: ProgressBar
    get() = (this as ViewOwner).progress_bar

public val Fragment.tv_date: TextView
    get() = (this as ViewOwner).tv_date

public val Fragment.tv_hint: TextView
    get() = (this as ViewOwner).tv_hint
