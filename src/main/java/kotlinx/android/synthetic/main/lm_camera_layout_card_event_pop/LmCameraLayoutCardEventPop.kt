/*
 * Maps the card event popup's six views, including the custom RoundImageView, to typed extension
 * properties on Activity and Fragment. Each getter casts its receiver to ViewOwner and asks
 * findViewByIdCached for the id together with the expected class. Nothing is kept in these
 * properties: each read calls the lookup again, so what a repeated read costs or returns is up to
 * the owner's lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_card_event_pop

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

/**
 * The private ViewOwner variants take the receiver as the owner directly and need no cast.
 */
private val ViewOwner.container: ConstraintLayout
    get() = findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)

private val ViewOwner.iv_color: RoundImageView
    get() = findViewByIdCached(this, R.id.iv_color, RoundImageView::class.java)

private val ViewOwner.iv_more: ImageView
    get() = findViewByIdCached(this, R.id.iv_more, ImageView::class.java)

private val ViewOwner.tv_device: TextView
    get() = findViewByIdCached(this, R.id.tv_device, TextView::class.java)

private val ViewOwner.tv_event: TextView
    get() = findViewByIdCached(this, R.id.tv_event, TextView::class.java)

private val ViewOwner.tv_time: TextView
    get() = findViewByIdCached(this, R.id.tv_time, TextView::class.java)

/**
 * R.id.container is the same id the event details popup's container uses, but this getter asks for
 * a ConstraintLayout. The package imported therefore decides which type a caller receives for that
 * id.
 */
val Activity.container: ConstraintLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.container, ConstraintLayout::class.java)
    }

/**
 * iv_color is the only view in this file typed with the module's own RoundImageView, imported from
 * the camera ui package.
 */
val Activity.iv_color: RoundImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_color, RoundImageView::class.java)
    }

val Activity.iv_more: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_more, ImageView::class.java)
    }

val Activity.tv_device: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_device, TextView::class.java)
    }

val Activity.tv_event: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_event, TextView::class.java)
    }

val Activity.tv_time: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_time, TextView::class.java)
    }

/**
 * The Fragment counterparts repeat the Activity getters with the same cast, so a Fragment that is
 * not a ViewOwner throws ClassCastException on first access.
 */
val Fragment.container: ConstraintLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.container, ConstraintLayout::class.java)
    }

val Fragment.iv_color: RoundImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_color, RoundImageView::class.java)
    }

val Fragment.iv_more: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_more, ImageView::class.java)
    }

val Fragment.tv_device: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_device, TextView::class.java)
    }

val Fragment.tv_event: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_event, TextView::class.java)
    }

val Fragment.tv_time: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_time, TextView::class.java)
    }
