/*
 * Gives any View one typed getter for each of these close-up dialog ids from the camera module's R
 * class. Every getter passes the receiver view, one R.id constant and the expected widget class to
 * ViewFinder.find, and returns that result unchanged as a nullable value. The getters share no
 * state and can be called in any order. Because of the file annotation, Java sees them as static
 * methods of LmCameraCloseupDialogKt that take the View as their first argument.
 */
@file:JvmName("LmCameraCloseupDialogKt")

package kotlinx.android.synthetic.main.lm_camera_closeup_dialog.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * The result is nullable, so callers must check for null before using the ConstraintLayout. The
 * class argument sets the declared type of the returned widget.
 */
fun View.getClCloseUp(): ConstraintLayout? {
    return ViewFinder.find(this, R.id.clCloseUp, ConstraintLayout::class.java)
}

fun View.getClHuman(): ConstraintLayout? {
    return ViewFinder.find(this, R.id.clHuman, ConstraintLayout::class.java)
}

fun View.getClObject(): ConstraintLayout? {
    return ViewFinder.find(this, R.id.clObject, ConstraintLayout::class.java)
}

fun View.getClPet(): ConstraintLayout? {
    return ViewFinder.find(this, R.id.clPet, ConstraintLayout::class.java)
}

fun View.getDialog_container(): FrameLayout? {
    return ViewFinder.find(this, R.id.dialog_container, FrameLayout::class.java)
}

fun View.getIvBack(): ImageView? {
    return ViewFinder.find(this, R.id.ivBack, ImageView::class.java)
}

/**
 * Only switchCloseUp is read as a Switch. The getters for switchHuman and switchPet below expect a
 * CheckBox, so code that handles all three together can only use what Switch and CheckBox share as
 * CompoundButton subclasses.
 */
fun View.getSwitchCloseUp(): Switch? {
    return ViewFinder.find(this, R.id.switchCloseUp, Switch::class.java)
}

fun View.getSwitchHuman(): CheckBox? {
    return ViewFinder.find(this, R.id.switchHuman, CheckBox::class.java)
}

fun View.getSwitchPet(): CheckBox? {
    return ViewFinder.find(this, R.id.switchPet, CheckBox::class.java)
}

fun View.getTvCloseUp(): TextView? {
    return ViewFinder.find(this, R.id.tvCloseUp, TextView::class.java)
}

fun View.getTvHuman(): TextView? {
    return ViewFinder.find(this, R.id.tvHuman, TextView::class.java)
}

fun View.getTvHumanNotice(): TextView? {
    return ViewFinder.find(this, R.id.tvHumanNotice, TextView::class.java)
}

fun View.getTvKnow(): TextView? {
    return ViewFinder.find(this, R.id.tvKnow, TextView::class.java)
}

fun View.getTvNotice(): TextView? {
    return ViewFinder.find(this, R.id.tvNotice, TextView::class.java)
}

fun View.getTvPet(): TextView? {
    return ViewFinder.find(this, R.id.tvPet, TextView::class.java)
}

fun View.getTvPetNotice(): TextView? {
    return ViewFinder.find(this, R.id.tvPetNotice, TextView::class.java)
}

fun View.getTvTitle(): TextView? {
    return ViewFinder.find(this, R.id.tvTitle, TextView::class.java)
}

/**
 * The view2 id is typed as a plain View, so callers need a cast to reach any widget-specific
 * methods.
 */
fun View.getView2(): View? {
    return ViewFinder.find(this, R.id.view2, View::class.java)
}
