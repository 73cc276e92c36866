/*
 * Looks up the views of the alert dialog layout by resource id for three receiver kinds:
 * ViewOwner, Activity and Fragment. Each id has a private ViewOwner getter plus public Activity
 * and Fragment getters, and all of them call findViewByIdCached on a ViewOwner with the receiver,
 * the id and the class of the declared type. The Activity and Fragment getters first cast the
 * receiver to ViewOwner with a plain as. That cast throws ClassCastException on the first read if
 * the activity or fragment does not implement ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_camera_alert_dialog

import android.app.Activity
import android.view.ViewStub
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Private, so only code in this file can read it; no cast is needed because the receiver is
 * already a ViewOwner.
 */
private val ViewOwner.fl_bottom: FrameLayout
    get() = this.findViewByIdCached<FrameLayout>(this, R.id.fl_bottom, FrameLayout::class.java)

/**
 * The cast uses as rather than as?, so an Activity that is not a ViewOwner throws instead of
 * yielding null.
 */
public val Activity.fl_bottom: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached<FrameLayout>(this, R.id.fl_bottom, FrameLayout::class.java)

/**
 * The Fragment itself, not its root view, is passed as the first argument to findViewByIdCached.
 */
public val Fragment.fl_bottom: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached<FrameLayout>(this, R.id.fl_bottom, FrameLayout::class.java)

private val ViewOwner.layout_dialog_btn: LinearLayout
    get() = this.findViewByIdCached<LinearLayout>(this, R.id.layout_dialog_btn, LinearLayout::class.java)

public val Activity.layout_dialog_btn: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached<LinearLayout>(this, R.id.layout_dialog_btn, LinearLayout::class.java)

public val Fragment.layout_dialog_btn: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached<LinearLayout>(this, R.id.layout_dialog_btn, LinearLayout::class.java)

/**
 * Like the other getters, ll_container repeats the same id and class pair in all three forms, so a
 * change to one form must be made in the other two as well.
 */
private val ViewOwner.ll_container: LinearLayout
    get() = this.findViewByIdCached<LinearLayout>(this, R.id.ll_container, LinearLayout::class.java)

public val Activity.ll_container: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached<LinearLayout>(this, R.id.ll_container, LinearLayout::class.java)

public val Fragment.ll_container: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached<LinearLayout>(this, R.id.ll_container, LinearLayout::class.java)

private val ViewOwner.tv_content: TextView
    get() = this.findViewByIdCached<TextView>(this, R.id.tv_content, TextView::class.java)

public val Activity.tv_content: TextView
    get() = (this as ViewOwner).findViewByIdCached<TextView>(this, R.id.tv_content, TextView::class.java)

public val Fragment.tv_content: TextView
    get() = (this as ViewOwner).findViewByIdCached<TextView>(this, R.id.tv_content, TextView::class.java)

private val ViewOwner.tv_dialog_left: TextView
    get() = this.findViewByIdCached<TextView>(this, R.id.tv_dialog_left, TextView::class.java)

public val Activity.tv_dialog_left: TextView
    get() = (this as ViewOwner).findViewByIdCached<TextView>(this, R.id.tv_dialog_left, TextView::class.java)

public val Fragment.tv_dialog_left: TextView
    get() = (this as ViewOwner).findViewByIdCached<TextView>(this, R.id.tv_dialog_left, TextView::class.java)

/**
 * tv_dialog_ok, tv_dialog_left and tv_dialog_right share the TextView type, so a wrong id still
 * compiles and returns a different view.
 */
private val ViewOwner.tv_dialog_ok: TextView
    get() = this.findViewByIdCached<TextView>(this, R.id.tv_dialog_ok, TextView::class.java)

public val Activity.tv_dialog_ok: TextView
    get() = (this as ViewOwner).findViewByIdCached<TextView>(this, R.id.tv_dialog_ok, TextView::class.java)

public val Fragment.tv_dialog_ok: TextView
    get() = (this as ViewOwner).findViewByIdCached<TextView>(this, R.id.tv_dialog_ok, TextView::class.java)

private val ViewOwner.tv_dialog_right: TextView
    get() = this.findViewByIdCached<TextView>(this, R.id.tv_dialog_right, TextView::class.java)

public val Activity.tv_dialog_right: TextView
    get() = (this as ViewOwner).findViewByIdCached<TextView>(this, R.id.tv_dialog_right, TextView::class.java)

public val Fragment.tv_dialog_right: TextView
    get() = (this as ViewOwner).findViewByIdCached<TextView>(this, R.id.tv_dialog_right, TextView::class.java)

/**
 * Unlike the other tv_ ids, tv_title is typed EditText, so the generic argument, the class literal
 * and the property type must all stay EditText together.
 */
private val ViewOwner.tv_title: EditText
    get() = this.findViewByIdCached<EditText>(this, R.id.tv_title, EditText::class.java)

public val Activity.tv_title: EditText
    get() = (this as ViewOwner).findViewByIdCached<EditText>(this, R.id.tv_title, EditText::class.java)

public val Fragment.tv_title: EditText
    get() = (this as ViewOwner).findViewByIdCached<EditText>(this, R.id.tv_title, EditText::class.java)

/**
 * Returns the ViewStub itself; this getter only looks it up, and inflating the stub is up to the
 * caller.
 */
private val ViewOwner.view_stub_checkbox: ViewStub
    get() = this.findViewByIdCached<ViewStub>(this, R.id.view_stub_checkbox, ViewStub::class.java)

public val Activity.view_stub_checkbox: ViewStub
    get() = (this as ViewOwner).findViewByIdCached<ViewStub>(this, R.id.view_stub_checkbox, ViewStub::class.java)

/**
 * As with the other Fragment getters, the receiver must implement ViewOwner or the cast fails.
 */
public val Fragment.view_stub_checkbox: ViewStub
    get() = (this as ViewOwner).findViewByIdCached<ViewStub>(this, R.id.view_stub_checkbox, ViewStub::class.java)
