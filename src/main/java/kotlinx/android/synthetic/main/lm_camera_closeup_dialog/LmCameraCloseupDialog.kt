/*
 * Exposes the views of the camera close-up dialog layout as typed Kotlin properties, so callers
 * can read widgets by name instead of passing resource ids around. Each property is a getter with
 * no backing field, so every read forwards three things to findViewByIdCached on ViewOwner: the
 * owner, an R.id value and the expected view class. The same ids appear in three groups: private
 * extensions on ViewOwner, public extensions on Activity and public extensions on Fragment. The
 * Activity and Fragment groups reach ViewOwner through a cast.
 */
package kotlinx.android.synthetic.main.lm_camera_closeup_dialog

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The private ViewOwner variants call findViewByIdCached on the implicit receiver and pass that
 * same receiver as the owner argument. Because they are private top-level declarations, only code
 * in this file can see them.
 */
private val ViewOwner.clCloseUp: ConstraintLayout
    get() = findViewByIdCached(this, R.id.clCloseUp, ConstraintLayout::class.java)

private val ViewOwner.clHuman: ConstraintLayout
    get() = findViewByIdCached(this, R.id.clHuman, ConstraintLayout::class.java)

private val ViewOwner.clObject: ConstraintLayout
    get() = findViewByIdCached(this, R.id.clObject, ConstraintLayout::class.java)

private val ViewOwner.clPet: ConstraintLayout
    get() = findViewByIdCached(this, R.id.clPet, ConstraintLayout::class.java)

private val ViewOwner.dialog_container: FrameLayout
    get() = findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

private val ViewOwner.ivBack: ImageView
    get() = findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

/**
 * switchCloseUp is declared as Switch, while switchHuman and switchPet below are declared as
 * CheckBox despite the shared prefix. In each getter the class literal passed to the lookup
 * matches the declared property type, so any change must keep the two equal.
 */
private val ViewOwner.switchCloseUp: Switch
    get() = findViewByIdCached(this, R.id.switchCloseUp, Switch::class.java)

private val ViewOwner.switchHuman: CheckBox
    get() = findViewByIdCached(this, R.id.switchHuman, CheckBox::class.java)

private val ViewOwner.switchPet: CheckBox
    get() = findViewByIdCached(this, R.id.switchPet, CheckBox::class.java)

private val ViewOwner.tvCloseUp: TextView
    get() = findViewByIdCached(this, R.id.tvCloseUp, TextView::class.java)

private val ViewOwner.tvHuman: TextView
    get() = findViewByIdCached(this, R.id.tvHuman, TextView::class.java)

private val ViewOwner.tvHumanNotice: TextView
    get() = findViewByIdCached(this, R.id.tvHumanNotice, TextView::class.java)

private val ViewOwner.tvKnow: TextView
    get() = findViewByIdCached(this, R.id.tvKnow, TextView::class.java)

private val ViewOwner.tvNotice: TextView
    get() = findViewByIdCached(this, R.id.tvNotice, TextView::class.java)

private val ViewOwner.tvPet: TextView
    get() = findViewByIdCached(this, R.id.tvPet, TextView::class.java)

private val ViewOwner.tvPetNotice: TextView
    get() = findViewByIdCached(this, R.id.tvPetNotice, TextView::class.java)

private val ViewOwner.tvTitle: TextView
    get() = findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

/**
 * view2 is looked up as a plain View, so callers get only the base View API for it.
 */
private val ViewOwner.view2: View
    get() = findViewByIdCached(this, R.id.view2, View::class.java)

/**
 * The Activity variants cast the receiver to ViewOwner before the lookup and pass the Activity
 * itself as the owner. The compiler does not check this cast, so an Activity that does not
 * implement ViewOwner throws ClassCastException on the first property read.
 */
val Activity.clCloseUp: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.clCloseUp, ConstraintLayout::class.java)

val Activity.clHuman: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.clHuman, ConstraintLayout::class.java)

val Activity.clObject: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.clObject, ConstraintLayout::class.java)

val Activity.clPet: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.clPet, ConstraintLayout::class.java)

val Activity.dialog_container: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

val Activity.ivBack: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

val Activity.switchCloseUp: Switch
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.switchCloseUp, Switch::class.java)

val Activity.switchHuman: CheckBox
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.switchHuman, CheckBox::class.java)

val Activity.switchPet: CheckBox
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.switchPet, CheckBox::class.java)

val Activity.tvCloseUp: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvCloseUp, TextView::class.java)

val Activity.tvHuman: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvHuman, TextView::class.java)

val Activity.tvHumanNotice: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvHumanNotice, TextView::class.java)

val Activity.tvKnow: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvKnow, TextView::class.java)

val Activity.tvNotice: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvNotice, TextView::class.java)

val Activity.tvPet: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvPet, TextView::class.java)

val Activity.tvPetNotice: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvPetNotice, TextView::class.java)

val Activity.tvTitle: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

/**
 * As in every getter here, nothing is stored on the Activity side, so repeated reads repeat the
 * call. Any reuse of an earlier result is left to findViewByIdCached.
 */
val Activity.view2: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view2, View::class.java)

/**
 * The Fragment variants follow the same pattern with the Fragment as owner. The same cast rule
 * applies: the Fragment subclass must implement ViewOwner, or reading the property throws
 * ClassCastException.
 */
val Fragment.clCloseUp: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.clCloseUp, ConstraintLayout::class.java)

val Fragment.clHuman: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.clHuman, ConstraintLayout::class.java)

val Fragment.clObject: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.clObject, ConstraintLayout::class.java)

val Fragment.clPet: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.clPet, ConstraintLayout::class.java)

val Fragment.dialog_container: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

val Fragment.ivBack: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

/**
 * These getters repeat the Switch and CheckBox split from the ViewOwner and Activity groups. A
 * change to the widget type of these ids in the layout needs all three groups updated together.
 */
val Fragment.switchCloseUp: Switch
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.switchCloseUp, Switch::class.java)

val Fragment.switchHuman: CheckBox
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.switchHuman, CheckBox::class.java)

val Fragment.switchPet: CheckBox
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.switchPet, CheckBox::class.java)

val Fragment.tvCloseUp: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvCloseUp, TextView::class.java)

val Fragment.tvHuman: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvHuman, TextView::class.java)

val Fragment.tvHumanNotice: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvHumanNotice, TextView::class.java)

val Fragment.tvKnow: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvKnow, TextView::class.java)

val Fragment.tvNotice: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvNotice, TextView::class.java)

val Fragment.tvPet: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvPet, TextView::class.java)

val Fragment.tvPetNotice: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvPetNotice, TextView::class.java)

val Fragment.tvTitle: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

/**
 * This is the last Fragment accessor. Any id added to or removed from the layout needs a matching
 * property in each of the three groups to keep them in step.
 */
val Fragment.view2: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view2, View::class.java)
