/*
 * Gives typed Kotlin access to six views of one layout, each looked up by its resource id. Every
 * getter hands an owner, an R.id value and the expected class to findViewByIdCached on a
 * ViewOwner, and returns the result under the declared type. The Activity and Fragment versions
 * are public and inline, so each read repeats the cast and the lookup at the call site. The
 * private ViewOwner versions make the same call with no cast.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_event_pop

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

/**
 * No cast is needed because the receiver already has the ViewOwner type. The owner is passed
 * twice, once as the receiver of the call and once as its first argument.
 */
private val ViewOwner.container: ConstraintLayout
    get() = this.findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)

private val ViewOwner.iv_color: RoundImageView
    get() = this.findViewByIdCached(this, R.id.iv_color, RoundImageView::class.java)

private val ViewOwner.iv_more: ImageView
    get() = this.findViewByIdCached(this, R.id.iv_more, ImageView::class.java)

private val ViewOwner.tv_device: TextView
    get() = this.findViewByIdCached(this, R.id.tv_device, TextView::class.java)

private val ViewOwner.tv_event: TextView
    get() = this.findViewByIdCached(this, R.id.tv_event, TextView::class.java)

private val ViewOwner.tv_time: TextView
    get() = this.findViewByIdCached(this, R.id.tv_time, TextView::class.java)

/**
 * Precondition: the Activity must implement ViewOwner, or the as cast throws ClassCastException
 * before any lookup runs.
 */
public val Activity.container: ConstraintLayout
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)

public val Activity.iv_color: RoundImageView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_color, RoundImageView::class.java)

public val Activity.iv_more: ImageView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_more, ImageView::class.java)

public val Activity.tv_device: TextView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_device, TextView::class.java)

public val Activity.tv_event: TextView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_event, TextView::class.java)

public val Activity.tv_time: TextView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_time, TextView::class.java)

/**
 * The same rule holds for a Fragment: one that is not a ViewOwner fails on the cast. The Fragment
 * object itself, not a view, is what gets passed as the owner.
 */
public val Fragment.container: ConstraintLayout
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)

public val Fragment.iv_color: RoundImageView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_color, RoundImageView::class.java)

public val Fragment.iv_more: ImageView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_more, ImageView::class.java)

public val Fragment.tv_device: TextView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_device, TextView::class.java)

public val Fragment.tv_event: TextView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_event, TextView::class.java)

public val Fragment.tv_time: TextView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_time, TextView::class.java)
