/*
 * Provides typed accessors for thirteen views of one layout: five FrameLayouts, a
 * ConstraintLayout, an ImageView, four TCodeEditText inputs and two TextViews. Each view is
 * defined three times: privately on ViewOwner, and publicly on Activity and Fragment. Every public
 * getter casts its receiver to ViewOwner and calls findViewByIdCached on it, passing that owner
 * again as the first argument with an R.id constant and the expected class, so the owner decides
 * how the view is found. The getters are inline, so each read expands at the call site into that
 * cast and call, and this file keeps no state of its own.
 */
package kotlinx.android.synthetic.main.lm_camera_float_pwd_layout

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.TCodeEditText

/**
 * These ViewOwner versions are private, so code outside this file reaches the views only through
 * the Activity and Fragment getters; they call findViewByIdCached with the owner as both receiver
 * and first argument.
 */
private inline val ViewOwner.auth_code_layout: FrameLayout
  @JvmName("getAuth_code_layout")
  get() = findViewByIdCached(this, R.id.auth_code_layout, FrameLayout::class.java)

private inline val ViewOwner.cl_code: ConstraintLayout
  @JvmName("getCl_code")
  get() = findViewByIdCached(this, R.id.cl_code, ConstraintLayout::class.java)

private inline val ViewOwner.close_btn: ImageView
  @JvmName("getClose_btn")
  get() = findViewByIdCached(this, R.id.close_btn, ImageView::class.java)

private inline val ViewOwner.code_four_layout: FrameLayout
  @JvmName("getCode_four_layout")
  get() = findViewByIdCached(this, R.id.code_four_layout, FrameLayout::class.java)

private inline val ViewOwner.code_one_layout: FrameLayout
  @JvmName("getCode_one_layout")
  get() = findViewByIdCached(this, R.id.code_one_layout, FrameLayout::class.java)

private inline val ViewOwner.code_three_layout: FrameLayout
  @JvmName("getCode_three_layout")
  get() = findViewByIdCached(this, R.id.code_three_layout, FrameLayout::class.java)

private inline val ViewOwner.code_two_layout: FrameLayout
  @JvmName("getCode_two_layout")
  get() = findViewByIdCached(this, R.id.code_two_layout, FrameLayout::class.java)

/**
 * The four TCodeEditText inputs and the four code_*_layout FrameLayouts are looked up by separate
 * ids, so renaming one in the layout means changing both its R.id constant and its property here.
 */
private inline val ViewOwner.et_code_four: TCodeEditText
  @JvmName("getEt_code_four")
  get() = findViewByIdCached(this, R.id.et_code_four, TCodeEditText::class.java)

private inline val ViewOwner.et_code_one: TCodeEditText
  @JvmName("getEt_code_one")
  get() = findViewByIdCached(this, R.id.et_code_one, TCodeEditText::class.java)

private inline val ViewOwner.et_code_three: TCodeEditText
  @JvmName("getEt_code_three")
  get() = findViewByIdCached(this, R.id.et_code_three, TCodeEditText::class.java)

private inline val ViewOwner.et_code_two: TCodeEditText
  @JvmName("getEt_code_two")
  get() = findViewByIdCached(this, R.id.et_code_two, TCodeEditText::class.java)

/**
 * The class argument and the declared property type are written separately in every getter, so
 * changing a view's type in the layout means updating both, in all three receiver versions.
 */
private inline val ViewOwner.tv_set_pwd: TextView
  @JvmName("getTv_set_pwd")
  get() = findViewByIdCached(this, R.id.tv_set_pwd, TextView::class.java)

private inline val ViewOwner.tv_set_pwd_tips: TextView
  @JvmName("getTv_set_pwd_tips")
  get() = findViewByIdCached(this, R.id.tv_set_pwd_tips, TextView::class.java)

public inline val Activity.auth_code_layout: FrameLayout
  @JvmName("getAuth_code_layout")
  get() {
    // The cast throws ClassCastException at the call site when the Activity does not implement
    // ViewOwner, before any lookup is attempted.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.auth_code_layout, FrameLayout::class.java)
  }

public inline val Activity.cl_code: ConstraintLayout
  @JvmName("getCl_code")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.cl_code, ConstraintLayout::class.java)
  }

public inline val Activity.close_btn: ImageView
  @JvmName("getClose_btn")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.close_btn, ImageView::class.java)
  }

public inline val Activity.code_four_layout: FrameLayout
  @JvmName("getCode_four_layout")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.code_four_layout, FrameLayout::class.java)
  }

public inline val Activity.code_one_layout: FrameLayout
  @JvmName("getCode_one_layout")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.code_one_layout, FrameLayout::class.java)
  }

public inline val Activity.code_three_layout: FrameLayout
  @JvmName("getCode_three_layout")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.code_three_layout, FrameLayout::class.java)
  }

public inline val Activity.code_two_layout: FrameLayout
  @JvmName("getCode_two_layout")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.code_two_layout, FrameLayout::class.java)
  }

/**
 * The getter stores no result itself: reading et_code_four twice runs the cast and
 * findViewByIdCached twice, and any reuse of the view is left to the owner.
 */
public inline val Activity.et_code_four: TCodeEditText
  @JvmName("getEt_code_four")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.et_code_four, TCodeEditText::class.java)
  }

public inline val Activity.et_code_one: TCodeEditText
  @JvmName("getEt_code_one")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.et_code_one, TCodeEditText::class.java)
  }

public inline val Activity.et_code_three: TCodeEditText
  @JvmName("getEt_code_three")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.et_code_three, TCodeEditText::class.java)
  }

public inline val Activity.et_code_two: TCodeEditText
  @JvmName("getEt_code_two")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.et_code_two, TCodeEditText::class.java)
  }

public inline val Activity.tv_set_pwd: TextView
  @JvmName("getTv_set_pwd")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_set_pwd, TextView::class.java)
  }

public inline val Activity.tv_set_pwd_tips: TextView
  @JvmName("getTv_set_pwd_tips")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_set_pwd_tips, TextView::class.java)
  }

/**
 * The Fragment getters mirror the Activity ones call for call; the Fragment itself, not its host
 * Activity, must implement ViewOwner, because the cast is applied to the Fragment receiver.
 */
public inline val Fragment.auth_code_layout: FrameLayout
  @JvmName("getAuth_code_layout")
  get() {
    // A Fragment that does not implement ViewOwner makes this cast throw ClassCastException, and
    // the failure shows up at the first read, not when the Fragment is created.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.auth_code_layout, FrameLayout::class.java)
  }

public inline val Fragment.cl_code: ConstraintLayout
  @JvmName("getCl_code")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.cl_code, ConstraintLayout::class.java)
  }

public inline val Fragment.close_btn: ImageView
  @JvmName("getClose_btn")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.close_btn, ImageView::class.java)
  }

public inline val Fragment.code_four_layout: FrameLayout
  @JvmName("getCode_four_layout")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.code_four_layout, FrameLayout::class.java)
  }

public inline val Fragment.code_one_layout: FrameLayout
  @JvmName("getCode_one_layout")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.code_one_layout, FrameLayout::class.java)
  }

public inline val Fragment.code_three_layout: FrameLayout
  @JvmName("getCode_three_layout")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.code_three_layout, FrameLayout::class.java)
  }

public inline val Fragment.code_two_layout: FrameLayout
  @JvmName("getCode_two_layout")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.code_two_layout, FrameLayout::class.java)
  }

/**
 * Example: fragment.et_code_four expands to (fragment as ViewOwner).findViewByIdCached(owner,
 * R.id.et_code_four, TCodeEditText::class.java), and whatever that call returns is handed back as
 * the TCodeEditText.
 */
public inline val Fragment.et_code_four: TCodeEditText
  @JvmName("getEt_code_four")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.et_code_four, TCodeEditText::class.java)
  }

public inline val Fragment.et_code_one: TCodeEditText
  @JvmName("getEt_code_one")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.et_code_one, TCodeEditText::class.java)
  }

public inline val Fragment.et_code_three: TCodeEditText
  @JvmName("getEt_code_three")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.et_code_three, TCodeEditText::class.java)
  }

public inline val Fragment.et_code_two: TCodeEditText
  @JvmName("getEt_code_two")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.et_code_two, TCodeEditText::class.java)
  }

public inline val Fragment.tv_set_pwd: TextView
  @JvmName("getTv_set_pwd")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_set_pwd, TextView::class.java)
  }

public inline val Fragment.tv_set_pwd_tips: TextView
  @JvmName("getTv_set_pwd_tips")
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_set_pwd_tips, TextView::class.java)
  }
