/*
 * Exposes every view of the incoming doorbell layout as a typed property on Fragment and on
 * Activity, with a private ViewOwner copy of each. A read casts the receiver to ViewOwner, then
 * calls findViewByIdCached with that owner, the module resource id and the expected view class.
 * These properties keep no field, so any reuse of a found view depends on findViewByIdCached and
 * not on this file. Each id appears in exactly three declarations, and all three must name the
 * same class as the layout element. A host that does not implement ViewOwner throws
 * ClassCastException on its first read.
 */
package kotlinx.android.synthetic.main.lm_camera_component_doorbell_incoming

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment

import com.hjq.shape.layout.ShapeLinearLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The element with this id must be a ConstraintLayout or a subclass of it to match the class
 * passed to the lookup. The Group and Guideline helpers below only act inside a ConstraintLayout
 * parent.
 */
val Fragment.cl_root: ConstraintLayout
@Suppress("UNCHECKED_CAST")
get() {
    // The as-cast throws ClassCastException right here if this Fragment does not implement
    // ViewOwner, before any lookup runs.
    val owner = this as ViewOwner
    // The same owner instance is both the object findViewByIdCached is called on and its first
    // argument.
    return owner.findViewByIdCached(owner, R.id.cl_root, ConstraintLayout::class.java)
}

/**
 * An icon and a label with matching suffixes, such as iv_microphone and tv_microphone, have
 * separate ids and separate lookups. A listener or visibility change on one never reaches the
 * other.
 */
val Fragment.iv_microphone: ImageView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_microphone, ImageView::class.java)
}

val Fragment.iv_lock: ImageView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_lock, ImageView::class.java)
}

val Fragment.iv_message: ImageView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_message, ImageView::class.java)
}

val Fragment.iv_voice_change: ImageView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_voice_change, ImageView::class.java)
}

/**
 * iv_reject and iv_answer are distinct ImageViews with their own ids. Each needs its own handler.
 */
val Fragment.iv_reject: ImageView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_reject, ImageView::class.java)
}

val Fragment.iv_answer: ImageView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_answer, ImageView::class.java)
}

/**
 * Callers get this property by importing this package. A property of the same name in another
 * package would resolve against that package's id instead.
 */
val Fragment.tv_title: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
}

val Fragment.tv_subtitle: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_subtitle, TextView::class.java)
}

/**
 * Typed as ShapeLinearLayout from the com.hjq.shape library rather than a plain LinearLayout. The
 * layout element must be that class for the lookup to match.
 */
val Fragment.ll_quick_reply: ShapeLinearLayout
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_quick_reply, ShapeLinearLayout::class.java)
}

val Fragment.tv_microphone: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_microphone, TextView::class.java)
}

val Fragment.tv_message: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_message, TextView::class.java)
}

val Fragment.tv_voice_change: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_voice_change, TextView::class.java)
}

val Fragment.tv_reject: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_reject, TextView::class.java)
}

val Fragment.tv_answer: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_answer, TextView::class.java)
}

val Fragment.tv_lock: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_lock, TextView::class.java)
}

/**
 * tv_microphone_switch and tv_microphone are separate TextViews with different ids.
 */
val Fragment.tv_microphone_switch: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_microphone_switch, TextView::class.java)
}

val Fragment.tv_microphone_spilt: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_microphone_spilt, TextView::class.java)
}

val Fragment.tv_quick_reply: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_quick_reply, TextView::class.java)
}

/**
 * A Guideline is a ConstraintLayout helper that is never drawn. Other views constrain to it, so
 * moving it, for example with setGuidelinePercent, shifts every view attached to it.
 */
val Fragment.lm_camera_guideline: Guideline
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.lm_camera_guideline, Guideline::class.java)
}

/**
 * A second guideline with its own id. It is looked up on its own, so changing one guideline leaves
 * the other where it is.
 */
val Fragment.lm_camera_guideline2: Guideline
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.lm_camera_guideline2, Guideline::class.java)
}

/**
 * A Group is a ConstraintLayout helper. Setting its visibility applies to every view it
 * references, so one call here shows or hides a whole set of views.
 */
val Fragment.group_voice_calling_on: Group
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.group_voice_calling_on, Group::class.java)
}

/**
 * group_voice_calling_on and group_voice_calling_off are set separately. Nothing in this file
 * keeps their visibilities opposite, so the caller must update both.
 */
val Fragment.group_voice_calling_off: Group
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.group_voice_calling_off, Group::class.java)
}

/**
 * The Activity getters mirror the Fragment ones id for id and class for class. An Activity host
 * must implement ViewOwner just as a Fragment host must.
 */
val Activity.cl_root: ConstraintLayout
@Suppress("UNCHECKED_CAST")
get() {
    // The same run-time cast as the Fragment version applies. An Activity without ViewOwner fails
    // on the first read of this property.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.cl_root, ConstraintLayout::class.java)
}

val Activity.iv_microphone: ImageView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_microphone, ImageView::class.java)
}

val Activity.iv_lock: ImageView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_lock, ImageView::class.java)
}

val Activity.iv_message: ImageView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_message, ImageView::class.java)
}

val Activity.iv_voice_change: ImageView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_voice_change, ImageView::class.java)
}

val Activity.iv_reject: ImageView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_reject, ImageView::class.java)
}

val Activity.iv_answer: ImageView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_answer, ImageView::class.java)
}

val Activity.tv_title: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
}

val Activity.tv_subtitle: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_subtitle, TextView::class.java)
}

/**
 * Must keep the ShapeLinearLayout type used by the Fragment and ViewOwner declarations for
 * ll_quick_reply.
 */
val Activity.ll_quick_reply: ShapeLinearLayout
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_quick_reply, ShapeLinearLayout::class.java)
}

val Activity.tv_microphone: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_microphone, TextView::class.java)
}

val Activity.tv_message: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_message, TextView::class.java)
}

val Activity.tv_voice_change: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_voice_change, TextView::class.java)
}

val Activity.tv_reject: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_reject, TextView::class.java)
}

val Activity.tv_answer: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_answer, TextView::class.java)
}

val Activity.tv_lock: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_lock, TextView::class.java)
}

val Activity.tv_microphone_switch: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_microphone_switch, TextView::class.java)
}

/**
 * Reads the same R.id.tv_microphone_spilt as the Fragment getter, so both hosts resolve the same
 * layout element.
 */
val Activity.tv_microphone_spilt: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_microphone_spilt, TextView::class.java)
}

val Activity.tv_quick_reply: TextView
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_quick_reply, TextView::class.java)
}

/**
 * The same Guideline id as the Fragment getter. Repositioning it through either host moves the
 * views constrained to it.
 */
val Activity.lm_camera_guideline: Guideline
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.lm_camera_guideline, Guideline::class.java)
}

val Activity.lm_camera_guideline2: Guideline
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.lm_camera_guideline2, Guideline::class.java)
}

/**
 * Changing this Group's visibility changes every view it references. The same is true of
 * group_voice_calling_off below, which is set on its own.
 */
val Activity.group_voice_calling_on: Group
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.group_voice_calling_on, Group::class.java)
}

val Activity.group_voice_calling_off: Group
@Suppress("UNCHECKED_CAST")
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.group_voice_calling_off, Group::class.java)
}

/**
 * The private ViewOwner versions call findViewByIdCached on the receiver directly with no cast.
 * They compile only against a ViewOwner and can be seen only inside this file.
 */
private val ViewOwner.cl_root: ConstraintLayout
get() = findViewByIdCached(this, R.id.cl_root, ConstraintLayout::class.java)

private val ViewOwner.iv_microphone: ImageView
get() = findViewByIdCached(this, R.id.iv_microphone, ImageView::class.java)

private val ViewOwner.iv_lock: ImageView
get() = findViewByIdCached(this, R.id.iv_lock, ImageView::class.java)

private val ViewOwner.iv_message: ImageView
get() = findViewByIdCached(this, R.id.iv_message, ImageView::class.java)

private val ViewOwner.iv_voice_change: ImageView
get() = findViewByIdCached(this, R.id.iv_voice_change, ImageView::class.java)

private val ViewOwner.iv_reject: ImageView
get() = findViewByIdCached(this, R.id.iv_reject, ImageView::class.java)

private val ViewOwner.iv_answer: ImageView
get() = findViewByIdCached(this, R.id.iv_answer, ImageView::class.java)

private val ViewOwner.tv_title: TextView
get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private val ViewOwner.tv_subtitle: TextView
get() = findViewByIdCached(this, R.id.tv_subtitle, TextView::class.java)

/**
 * Shares the ShapeLinearLayout class with the Fragment and Activity getters for this id. All three
 * must change together.
 */
private val ViewOwner.ll_quick_reply: ShapeLinearLayout
get() = findViewByIdCached(this, R.id.ll_quick_reply, ShapeLinearLayout::class.java)

private val ViewOwner.tv_microphone: TextView
get() = findViewByIdCached(this, R.id.tv_microphone, TextView::class.java)

private val ViewOwner.tv_message: TextView
get() = findViewByIdCached(this, R.id.tv_message, TextView::class.java)

private val ViewOwner.tv_voice_change: TextView
get() = findViewByIdCached(this, R.id.tv_voice_change, TextView::class.java)

private val ViewOwner.tv_reject: TextView
get() = findViewByIdCached(this, R.id.tv_reject, TextView::class.java)

private val ViewOwner.tv_answer: TextView
get() = findViewByIdCached(this, R.id.tv_answer, TextView::class.java)

private val ViewOwner.tv_lock: TextView
get() = findViewByIdCached(this, R.id.tv_lock, TextView::class.java)

private val ViewOwner.tv_microphone_switch: TextView
get() = findViewByIdCached(this, R.id.tv_microphone_switch, TextView::class.java)

private val ViewOwner.tv_microphone_spilt: TextView
get() = findViewByIdCached(this, R.id.tv_microphone_spilt, TextView::class.java)

private val ViewOwner.tv_quick_reply: TextView
get() = findViewByIdCached(this, R.id.tv_quick_reply, TextView::class.java)

/**
 * Same Guideline id and class as the public getters, passed straight to findViewByIdCached without
 * a cast.
 */
private val ViewOwner.lm_camera_guideline: Guideline
get() = findViewByIdCached(this, R.id.lm_camera_guideline, Guideline::class.java)

private val ViewOwner.lm_camera_guideline2: Guideline
get() = findViewByIdCached(this, R.id.lm_camera_guideline2, Guideline::class.java)

private val ViewOwner.group_voice_calling_on: Group
get() = findViewByIdCached(this, R.id.group_voice_calling_on, Group::class.java)

/**
 * The last of the 23 ViewOwner declarations. The Fragment and Activity groups above each cover the
 * same 23 ids with the same classes.
 */
private val ViewOwner.group_voice_calling_off: Group
get() = findViewByIdCached(this, R.id.group_voice_calling_off, Group::class.java)
