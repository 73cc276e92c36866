/*
 * Gives Activity and Fragment receivers direct access to the five views of a local-videos item
 * layout, matching the View-receiver properties in the view subpackage. Each public getter casts
 * its receiver to ViewOwner and calls findViewByIdCached on it, passing the owner itself, an id
 * from the camera module's R and the expected class. If the Activity or Fragment does not
 * implement ViewOwner, that cast throws ClassCastException, so only owners that implement it can
 * use these properties.
 */
package kotlinx.android.synthetic.main.lm_local_videos_item_data

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

/**
 * The same lookups, declared on ViewOwner itself; because they are private, they are visible only
 * within this file.
 */
private val ViewOwner.checkbox: CheckBox
    get() = findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

private val ViewOwner.iv_description_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_description_icon, ImageView::class.java)

private val ViewOwner.iv_icon: RoundImageView
    get() = findViewByIdCached(this, R.id.iv_icon, RoundImageView::class.java)

private val ViewOwner.tv_description_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_description_hint, TextView::class.java)

private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Calls findViewByIdCached on the cast owner directly, which is the same call with the same
 * arguments that the private ViewOwner property makes.
 */
public val Activity.checkbox: CheckBox
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.checkbox, CheckBox::class.java)
    }

public val Activity.iv_description_icon: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_description_icon, ImageView::class.java)
    }

public val Activity.iv_icon: RoundImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_icon, RoundImageView::class.java)
    }

public val Activity.tv_description_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_description_hint, TextView::class.java)
    }

public val Activity.tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }

/**
 * The Fragment versions repeat the Activity ones. Because the receiver types differ, Kotlin picks
 * the property for checkbox and the other names by whether the caller is an Activity or a
 * Fragment.
 */
public val Fragment.checkbox: CheckBox
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.checkbox, CheckBox::class.java)
    }

public val Fragment.iv_description_icon: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_description_icon, ImageView::class.java)
    }

public val Fragment.iv_icon: RoundImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_icon, RoundImageView::class.java)
    }

public val Fragment.tv_description_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_description_hint, TextView::class.java)
    }

public val Fragment.tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }
