/*
 * Exposes the views of one camera-module layout as extension properties, in three parallel sets
 * over the same eighteen ids: public ones for Activity and Fragment and a private one for
 * ViewOwner. The Activity and Fragment getters cast the receiver to ViewOwner and pass it, the id
 * and the expected class to findViewByIdCached, so those receiver types must implement ViewOwner.
 * The getters are inline and hold no field, so each read repeats that call, and any reuse of a
 * found view rests on findViewByIdCached. The three sets list the same ids in the same order, and
 * an added id belongs in all three.
 */
package kotlinx.android.synthetic.main.lm_camera_view_tcode_eidt_layout

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.TCodeEditText

/**
 * The cast is not checked at compile time: an Activity that does not implement ViewOwner compiles
 * but throws ClassCastException on the first read. The receiver is used twice, as the call target
 * and as the first argument.
 */
val Activity.auth_code_layout: FrameLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.auth_code_layout, FrameLayout::class.java)

/**
 * The slot getters sort alphabetically rather than numerically (fifth, four, one, three, two), so
 * find a slot by its name, not by its position.
 */
val Activity.code_fifth_layout: FrameLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_fifth_layout, FrameLayout::class.java)

val Activity.code_four_layout: FrameLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_four_layout, FrameLayout::class.java)

val Activity.code_one_layout: FrameLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_one_layout, FrameLayout::class.java)

val Activity.code_three_layout: FrameLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_three_layout, FrameLayout::class.java)

val Activity.code_two_layout: FrameLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_two_layout, FrameLayout::class.java)

/**
 * Each et_code_* getter shares its suffix with a code_*_layout getter, which gives five
 * name-matched slots; the id, not the declaration order, ties a property to its view.
 */
val Activity.et_code_fifth: TCodeEditText
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_fifth, TCodeEditText::class.java)

val Activity.et_code_four: TCodeEditText
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_four, TCodeEditText::class.java)

val Activity.et_code_one: TCodeEditText
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_one, TCodeEditText::class.java)

val Activity.et_code_three: TCodeEditText
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_three, TCodeEditText::class.java)

val Activity.et_code_two: TCodeEditText
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_two, TCodeEditText::class.java)

/**
 * The class argument sets the return type; if the layout holds a view of another class under this
 * id, the outcome depends on findViewByIdCached, not on this code.
 */
val Activity.tv_set_pwd: TextView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_set_pwd, TextView::class.java)

val Activity.tv_set_pwd_tips: TextView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_set_pwd_tips, TextView::class.java)

/**
 * The underlines come back as plain View, so callers get only View members without a further cast.
 * Their suffix is five where the matching slot getters use fifth.
 */
val Activity.underline_five: View
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.underline_five, View::class.java)

val Activity.underline_four: View
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.underline_four, View::class.java)

val Activity.underline_one: View
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.underline_one, View::class.java)

val Activity.underline_three: View
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.underline_three, View::class.java)

val Activity.underline_two: View
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.underline_two, View::class.java)

/**
 * The Fragment getters mirror the Activity ones id for id and use the same ViewOwner cast, so a
 * Fragment that does not implement ViewOwner throws on first access. The lookup target passed on
 * is the Fragment itself, not its root view.
 */
val Fragment.auth_code_layout: FrameLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.auth_code_layout, FrameLayout::class.java)

val Fragment.code_fifth_layout: FrameLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_fifth_layout, FrameLayout::class.java)

val Fragment.code_four_layout: FrameLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_four_layout, FrameLayout::class.java)

val Fragment.code_one_layout: FrameLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_one_layout, FrameLayout::class.java)

val Fragment.code_three_layout: FrameLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_three_layout, FrameLayout::class.java)

val Fragment.code_two_layout: FrameLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_two_layout, FrameLayout::class.java)

val Fragment.et_code_fifth: TCodeEditText
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_fifth, TCodeEditText::class.java)

val Fragment.et_code_four: TCodeEditText
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_four, TCodeEditText::class.java)

val Fragment.et_code_one: TCodeEditText
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_one, TCodeEditText::class.java)

val Fragment.et_code_three: TCodeEditText
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_three, TCodeEditText::class.java)

val Fragment.et_code_two: TCodeEditText
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_two, TCodeEditText::class.java)

val Fragment.tv_set_pwd: TextView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_set_pwd, TextView::class.java)

val Fragment.tv_set_pwd_tips: TextView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_set_pwd_tips, TextView::class.java)

val Fragment.underline_five: View
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.underline_five, View::class.java)

val Fragment.underline_four: View
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.underline_four, View::class.java)

val Fragment.underline_one: View
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.underline_one, View::class.java)

val Fragment.underline_three: View
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.underline_three, View::class.java)

val Fragment.underline_two: View
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.underline_two, View::class.java)

/**
 * This set is private to the file, so code elsewhere reaches these views only through the Activity
 * or Fragment getters. Here the receiver already is a ViewOwner, so no cast is made and no
 * ClassCastException can arise.
 */
private val ViewOwner.auth_code_layout: FrameLayout
  inline get() = findViewByIdCached(this, R.id.auth_code_layout, FrameLayout::class.java)

private val ViewOwner.code_fifth_layout: FrameLayout
  inline get() = findViewByIdCached(this, R.id.code_fifth_layout, FrameLayout::class.java)

private val ViewOwner.code_four_layout: FrameLayout
  inline get() = findViewByIdCached(this, R.id.code_four_layout, FrameLayout::class.java)

private val ViewOwner.code_one_layout: FrameLayout
  inline get() = findViewByIdCached(this, R.id.code_one_layout, FrameLayout::class.java)

private val ViewOwner.code_three_layout: FrameLayout
  inline get() = findViewByIdCached(this, R.id.code_three_layout, FrameLayout::class.java)

private val ViewOwner.code_two_layout: FrameLayout
  inline get() = findViewByIdCached(this, R.id.code_two_layout, FrameLayout::class.java)

private val ViewOwner.et_code_fifth: TCodeEditText
  inline get() = findViewByIdCached(this, R.id.et_code_fifth, TCodeEditText::class.java)

private val ViewOwner.et_code_four: TCodeEditText
  inline get() = findViewByIdCached(this, R.id.et_code_four, TCodeEditText::class.java)

private val ViewOwner.et_code_one: TCodeEditText
  inline get() = findViewByIdCached(this, R.id.et_code_one, TCodeEditText::class.java)

private val ViewOwner.et_code_three: TCodeEditText
  inline get() = findViewByIdCached(this, R.id.et_code_three, TCodeEditText::class.java)

private val ViewOwner.et_code_two: TCodeEditText
  inline get() = findViewByIdCached(this, R.id.et_code_two, TCodeEditText::class.java)

private val ViewOwner.tv_set_pwd: TextView
  inline get() = findViewByIdCached(this, R.id.tv_set_pwd, TextView::class.java)

private val ViewOwner.tv_set_pwd_tips: TextView
  inline get() = findViewByIdCached(this, R.id.tv_set_pwd_tips, TextView::class.java)

/**
 * As in the Activity and Fragment sets, underline_five is the only name here whose suffix differs
 * from that of its slot's code_fifth_layout and et_code_fifth.
 */
private val ViewOwner.underline_five: View
  inline get() = findViewByIdCached(this, R.id.underline_five, View::class.java)

private val ViewOwner.underline_four: View
  inline get() = findViewByIdCached(this, R.id.underline_four, View::class.java)

private val ViewOwner.underline_one: View
  inline get() = findViewByIdCached(this, R.id.underline_one, View::class.java)

private val ViewOwner.underline_three: View
  inline get() = findViewByIdCached(this, R.id.underline_three, View::class.java)

private val ViewOwner.underline_two: View
  inline get() = findViewByIdCached(this, R.id.underline_two, View::class.java)
