/*
 * Exposes the slider button config layout's widgets as properties on Activity and Fragment. Every
 * public getter casts its receiver to ViewOwner and hands that owner, a layout id and an expected
 * class to the owner's findViewByIdCached. No field here holds a widget, so each read goes through
 * the owner. The Activity and Fragment sets repeat the same nine ids pair by pair, so an id or
 * class change must be made in both.
 */
package kotlinx.android.synthetic.main.widget_config_slider_button_layout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.seekbar.RangeSeekBar

private val ViewOwner.divider: View
    get() = findViewByIdCached(this, R.id.divider, View::class.java)
private val ViewOwner.group_title: Group
    get() = findViewByIdCached(this, R.id.group_title, Group::class.java)
private val ViewOwner.iv_left: ImageView
    get() = findViewByIdCached(this, R.id.iv_left, ImageView::class.java)
private val ViewOwner.iv_right: ImageView
    get() = findViewByIdCached(this, R.id.iv_right, ImageView::class.java)
private val ViewOwner.sb_center: RangeSeekBar
    get() = findViewByIdCached(this, R.id.sb_center, RangeSeekBar::class.java)
private val ViewOwner.space_bottom: Space
    get() = findViewByIdCached(this, R.id.space_bottom, Space::class.java)
private val ViewOwner.space_top: Space
    get() = findViewByIdCached(this, R.id.space_top, Space::class.java)
private val ViewOwner.sub_title: TextView
    get() = findViewByIdCached(this, R.id.sub_title, TextView::class.java)
private val ViewOwner.title: TextView
    get() = findViewByIdCached(this, R.id.title, TextView::class.java)

// Activities and fragments are expected to implement the cached view owner interface
val Activity.divider: View
    get() {
        // A receiver that does not implement ViewOwner fails this cast with ClassCastException
        // before any lookup is made.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.divider, View::class.java)
    }
/**
 * A ConstraintLayout Group ties the visibility of the views it references together. The getter
 * returns the Group itself, not those views.
 */
val Activity.group_title: Group
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.group_title, Group::class.java)
    }
val Activity.iv_left: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_left, ImageView::class.java)
    }
val Activity.iv_right: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_right, ImageView::class.java)
    }
/**
 * This RangeSeekBar is the app's own class from common.ui.seekbar. It is not the com.jaygoo one
 * that temp_range_seekbar in the progress layout uses, so the two properties have unrelated types.
 */
val Activity.sb_center: RangeSeekBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.sb_center, RangeSeekBar::class.java)
    }
/**
 * Space draws nothing, so this view is only useful for its size or layout params.
 */
val Activity.space_bottom: Space
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.space_bottom, Space::class.java)
    }
val Activity.space_top: Space
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.space_top, Space::class.java)
    }
val Activity.sub_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.sub_title, TextView::class.java)
    }
val Activity.title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title, TextView::class.java)
    }
val Fragment.divider: View
    get() {
        // The cast is applied to the Fragment, not its activity, so the Fragment subclass itself
        // must implement ViewOwner.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.divider, View::class.java)
    }
val Fragment.group_title: Group
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.group_title, Group::class.java)
    }
val Fragment.iv_left: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_left, ImageView::class.java)
    }
val Fragment.iv_right: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_right, ImageView::class.java)
    }
/**
 * This uses the same imported RangeSeekBar class as the Activity sb_center, so changing the import
 * changes both getters.
 */
val Fragment.sb_center: RangeSeekBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.sb_center, RangeSeekBar::class.java)
    }
val Fragment.space_bottom: Space
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.space_bottom, Space::class.java)
    }
val Fragment.space_top: Space
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.space_top, Space::class.java)
    }
val Fragment.sub_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.sub_title, TextView::class.java)
    }
/**
 * Last of the nine Fragment getters, matching the nine Activity getters id for id. A widget added
 * to the layout needs a getter in each set.
 */
val Fragment.title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title, TextView::class.java)
    }
