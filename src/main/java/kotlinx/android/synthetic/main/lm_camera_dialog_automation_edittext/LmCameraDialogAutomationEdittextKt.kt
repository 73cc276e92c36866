/*
 * Gives five R.id views of the camera module typed property access on ViewOwner, Activity and
 * Fragment receivers, all in one pattern. Each getter hands the receiver, the id and the expected
 * class to findViewByIdCached and returns its result. The ViewOwner forms are private, while the
 * Activity and Fragment forms cast their receiver to ViewOwner before the call. Nothing is kept
 * here, so every read repeats the lookup call.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_automation_edittext

import android.app.Activity
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.LmCameraEdittextOutlinedBorderView

/**
 * Code outside this file cannot see this private form and reaches the view through the public
 * Activity and Fragment properties below.
 */
private val ViewOwner.`container`: ConstraintLayout
    get() = findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)

/**
 * The property is typed as the module's own LmCameraEdittextOutlinedBorderView from ui.dialog, so
 * the Class argument and the property type must name the same class.
 */
private val ViewOwner.`et_automation_name`: LmCameraEdittextOutlinedBorderView
    get() = findViewByIdCached(this, R.id.et_automation_name, LmCameraEdittextOutlinedBorderView::class.java)

private val ViewOwner.`tv_automation_title`: TextView
    get() = findViewByIdCached(this, R.id.tv_automation_title, TextView::class.java)

private val ViewOwner.`tv_name_cancel`: TextView
    get() = findViewByIdCached(this, R.id.tv_name_cancel, TextView::class.java)

private val ViewOwner.`tv_name_confirm`: TextView
    get() = findViewByIdCached(this, R.id.tv_name_confirm, TextView::class.java)

/**
 * A host Activity that is not a ViewOwner makes this cast throw ClassCastException on the first
 * read.
 */
val Activity.`container`: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.container, ConstraintLayout::class.java)

val Activity.`et_automation_name`: LmCameraEdittextOutlinedBorderView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.et_automation_name, LmCameraEdittextOutlinedBorderView::class.java)

val Activity.`tv_automation_title`: TextView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_automation_title, TextView::class.java)

val Activity.`tv_name_cancel`: TextView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_name_cancel, TextView::class.java)

val Activity.`tv_name_confirm`: TextView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_name_confirm, TextView::class.java)

/**
 * The Fragment is cast to ViewOwner in the same way, so a Fragment that does not implement that
 * interface fails here with ClassCastException.
 */
val Fragment.`container`: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.container, ConstraintLayout::class.java)

val Fragment.`et_automation_name`: LmCameraEdittextOutlinedBorderView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.et_automation_name, LmCameraEdittextOutlinedBorderView::class.java)

val Fragment.`tv_automation_title`: TextView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_automation_title, TextView::class.java)

val Fragment.`tv_name_cancel`: TextView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_name_cancel, TextView::class.java)

/**
 * As in every getter here, the result is returned as a non-null TextView without any null check in
 * this file.
 */
val Fragment.`tv_name_confirm`: TextView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_name_confirm, TextView::class.java)
