/*
 * Lets an Activity or Fragment reach the parts of the timeline guide first page as typed
 * properties: an image, a button and two text views. Each public getter casts its receiver to
 * ViewOwner and calls findViewByIdCached with three things: the owner, an R.id constant and the
 * class to expect. The private ViewOwner getters make the same call and are visible only in this
 * file. The image and button come back as the shape library's ShapeImageView and ShapeButton, so
 * callers can use their members without a cast.
 */
package kotlinx.android.synthetic.main.lm_camera_timeline_guide_first_page

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeImageView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.center_image: ShapeImageView
    get() = findViewByIdCached(this, R.id.center_image, ShapeImageView::class.java)

private val ViewOwner.description_text: TextView
    get() = findViewByIdCached(this, R.id.description_text, TextView::class.java)

private val ViewOwner.quick_learn_button: ShapeButton
    get() = findViewByIdCached(this, R.id.quick_learn_button, ShapeButton::class.java)

private val ViewOwner.title_text: TextView
    get() = findViewByIdCached(this, R.id.title_text, TextView::class.java)

public val Activity.center_image: ShapeImageView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.center_image, ShapeImageView::class.java) }

public val Activity.description_text: TextView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.description_text, TextView::class.java) }

/**
 * A receiver that is not a ViewOwner throws ClassCastException on read, before the button is
 * looked up.
 */
public val Activity.quick_learn_button: ShapeButton
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.quick_learn_button, ShapeButton::class.java) }

public val Activity.title_text: TextView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.title_text, TextView::class.java) }

/**
 * Fragment getters mirror the Activity and private ones id for id, so a changed layout id must be
 * changed in all three sets.
 */
public val Fragment.center_image: ShapeImageView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.center_image, ShapeImageView::class.java) }

public val Fragment.description_text: TextView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.description_text, TextView::class.java) }

public val Fragment.quick_learn_button: ShapeButton
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.quick_learn_button, ShapeButton::class.java) }

public val Fragment.title_text: TextView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.title_text, TextView::class.java) }
