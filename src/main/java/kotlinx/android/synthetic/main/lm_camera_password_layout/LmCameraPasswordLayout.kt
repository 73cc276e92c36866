/*
 * Gives typed access to the views of one layout from any Activity or Fragment that also implements
 * ViewOwner. Each view name has three properties: public Activity and Fragment getters that cast
 * the receiver to ViewOwner, and a private inline ViewOwner getter that passes the owner, an R.id
 * constant and the expected view class to findViewByIdCached. The pattern repeats for six
 * FrameLayout slots, six TCodeEditText fields, a TitleBar and three TextViews. No state is held
 * here, and each read goes through the lookup again.
 */
package kotlinx.android.synthetic.main.lm_camera_password_layout

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.TCodeEditText
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner. After the
 * cast the receiver's static type is ViewOwner, so the call resolves to the private ViewOwner
 * getter below rather than back to this property.
 */
public val Activity.auth_code_layout: FrameLayout
    get() = (this as ViewOwner).auth_code_layout

/**
 * Same contract for a Fragment: the Fragment itself must implement ViewOwner, otherwise the cast
 * throws ClassCastException.
 */
public val Fragment.auth_code_layout: FrameLayout
    get() = (this as ViewOwner).auth_code_layout

/**
 * Being private, this getter is reachable only through the two public wrappers above. Being
 * inline, its lookup call is expanded at each wrapper, so the id and class literal land in the
 * wrapper's body.
 */
private inline val ViewOwner.auth_code_layout: FrameLayout
    get() = findViewByIdCached(this, R.id.auth_code_layout, FrameLayout::class.java)

/**
 * The slot names do not follow one pattern: this one is fifth, while the others are one, two,
 * three, four and six. Callers must use each name exactly as declared.
 */
public val Activity.code_fifth_layout: FrameLayout
    get() = (this as ViewOwner).code_fifth_layout

public val Fragment.code_fifth_layout: FrameLayout
    get() = (this as ViewOwner).code_fifth_layout

private inline val ViewOwner.code_fifth_layout: FrameLayout
    get() = findViewByIdCached(this, R.id.code_fifth_layout, FrameLayout::class.java)

public val Activity.code_four_layout: FrameLayout
    get() = (this as ViewOwner).code_four_layout

public val Fragment.code_four_layout: FrameLayout
    get() = (this as ViewOwner).code_four_layout

private inline val ViewOwner.code_four_layout: FrameLayout
    get() = findViewByIdCached(this, R.id.code_four_layout, FrameLayout::class.java)

public val Activity.code_one_layout: FrameLayout
    get() = (this as ViewOwner).code_one_layout

public val Fragment.code_one_layout: FrameLayout
    get() = (this as ViewOwner).code_one_layout

private inline val ViewOwner.code_one_layout: FrameLayout
    get() = findViewByIdCached(this, R.id.code_one_layout, FrameLayout::class.java)

public val Activity.code_six_layout: FrameLayout
    get() = (this as ViewOwner).code_six_layout

public val Fragment.code_six_layout: FrameLayout
    get() = (this as ViewOwner).code_six_layout

private inline val ViewOwner.code_six_layout: FrameLayout
    get() = findViewByIdCached(this, R.id.code_six_layout, FrameLayout::class.java)

public val Activity.code_three_layout: FrameLayout
    get() = (this as ViewOwner).code_three_layout

public val Fragment.code_three_layout: FrameLayout
    get() = (this as ViewOwner).code_three_layout

private inline val ViewOwner.code_three_layout: FrameLayout
    get() = findViewByIdCached(this, R.id.code_three_layout, FrameLayout::class.java)

public val Activity.code_two_layout: FrameLayout
    get() = (this as ViewOwner).code_two_layout

public val Fragment.code_two_layout: FrameLayout
    get() = (this as ViewOwner).code_two_layout

private inline val ViewOwner.code_two_layout: FrameLayout
    get() = findViewByIdCached(this, R.id.code_two_layout, FrameLayout::class.java)

/**
 * The code fields follow the same six names as the FrameLayout slots, including fifth. Each one
 * reads its own R.id constant.
 */
public val Activity.et_code_fifth: TCodeEditText
    get() = (this as ViewOwner).et_code_fifth

public val Fragment.et_code_fifth: TCodeEditText
    get() = (this as ViewOwner).et_code_fifth

/**
 * Passing TCodeEditText::class.java lets findViewByIdCached return the view already typed, so
 * callers need no cast of their own.
 */
private inline val ViewOwner.et_code_fifth: TCodeEditText
    get() = findViewByIdCached(this, R.id.et_code_fifth, TCodeEditText::class.java)

public val Activity.et_code_four: TCodeEditText
    get() = (this as ViewOwner).et_code_four

public val Fragment.et_code_four: TCodeEditText
    get() = (this as ViewOwner).et_code_four

private inline val ViewOwner.et_code_four: TCodeEditText
    get() = findViewByIdCached(this, R.id.et_code_four, TCodeEditText::class.java)

public val Activity.et_code_one: TCodeEditText
    get() = (this as ViewOwner).et_code_one

public val Fragment.et_code_one: TCodeEditText
    get() = (this as ViewOwner).et_code_one

private inline val ViewOwner.et_code_one: TCodeEditText
    get() = findViewByIdCached(this, R.id.et_code_one, TCodeEditText::class.java)

public val Activity.et_code_six: TCodeEditText
    get() = (this as ViewOwner).et_code_six

public val Fragment.et_code_six: TCodeEditText
    get() = (this as ViewOwner).et_code_six

private inline val ViewOwner.et_code_six: TCodeEditText
    get() = findViewByIdCached(this, R.id.et_code_six, TCodeEditText::class.java)

public val Activity.et_code_three: TCodeEditText
    get() = (this as ViewOwner).et_code_three

public val Fragment.et_code_three: TCodeEditText
    get() = (this as ViewOwner).et_code_three

private inline val ViewOwner.et_code_three: TCodeEditText
    get() = findViewByIdCached(this, R.id.et_code_three, TCodeEditText::class.java)

public val Activity.et_code_two: TCodeEditText
    get() = (this as ViewOwner).et_code_two

public val Fragment.et_code_two: TCodeEditText
    get() = (this as ViewOwner).et_code_two

private inline val ViewOwner.et_code_two: TCodeEditText
    get() = findViewByIdCached(this, R.id.et_code_two, TCodeEditText::class.java)

/**
 * The title bar uses the same Activity, Fragment and ViewOwner trio as every other view in this
 * file.
 */
public val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar

public val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar

private inline val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * From here on the views are plain TextViews, each looked up with TextView::class.java.
 */
public val Activity.tv_autocode_error: TextView
    get() = (this as ViewOwner).tv_autocode_error

public val Fragment.tv_autocode_error: TextView
    get() = (this as ViewOwner).tv_autocode_error

private inline val ViewOwner.tv_autocode_error: TextView
    get() = findViewByIdCached(this, R.id.tv_autocode_error, TextView::class.java)

/**
 * Like every other property here, this returns a non-null TextView type, so callers do no null
 * check on the result.
 */
public val Activity.tv_set_pwd: TextView
    get() = (this as ViewOwner).tv_set_pwd

public val Fragment.tv_set_pwd: TextView
    get() = (this as ViewOwner).tv_set_pwd

private inline val ViewOwner.tv_set_pwd: TextView
    get() = findViewByIdCached(this, R.id.tv_set_pwd, TextView::class.java)

/**
 * This is the last view in the layout. Adding a view means repeating all three declarations with a
 * matching R.id constant and view class.
 */
public val Activity.tv_set_pwd_tips: TextView
    get() = (this as ViewOwner).tv_set_pwd_tips

public val Fragment.tv_set_pwd_tips: TextView
    get() = (this as ViewOwner).tv_set_pwd_tips

/**
 * The id and the class literal must match the view declared in the layout resource, because the
 * property's declared type depends on that class.
 */
private inline val ViewOwner.tv_set_pwd_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_set_pwd_tips, TextView::class.java)
