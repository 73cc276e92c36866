/*
 * Exposes the password-setting screen's widgets as typed properties on Activity and Fragment: six
 * code entry boxes, each with its own frame, plus the auth code row, the title bar and three text
 * views. Each getter hands a resource id and an expected class to ViewOwner.findViewByIdCached and
 * returns the result, and this file keeps no state of its own. The Activity and Fragment versions
 * first cast the receiver to ViewOwner, so they work only on classes that implement it. The
 * private ViewOwner set makes the same call without a cast.
 */
package kotlinx.android.synthetic.main.fragment_camera_set_pwd

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.TCodeEditText
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Private and declared on ViewOwner, so it is visible only inside this file, and the receiver
 * serves as both the call target and the owner argument.
 */
private inline val ViewOwner.auth_code_layout: LinearLayout
        inline get() = findViewByIdCached(this, R.id.auth_code_layout, LinearLayout::class.java)

/**
 * Each code_*_layout frame id has a same-numbered et_code_* edit field id, one through six, and
 * both are looked up separately.
 */
private inline val ViewOwner.code_five_layout: FrameLayout
        inline get() = findViewByIdCached(this, R.id.code_five_layout, FrameLayout::class.java)

private inline val ViewOwner.code_four_layout: FrameLayout
        inline get() = findViewByIdCached(this, R.id.code_four_layout, FrameLayout::class.java)

private inline val ViewOwner.code_one_layout: FrameLayout
        inline get() = findViewByIdCached(this, R.id.code_one_layout, FrameLayout::class.java)

private inline val ViewOwner.code_six_layout: FrameLayout
        inline get() = findViewByIdCached(this, R.id.code_six_layout, FrameLayout::class.java)

private inline val ViewOwner.code_three_layout: FrameLayout
        inline get() = findViewByIdCached(this, R.id.code_three_layout, FrameLayout::class.java)

private inline val ViewOwner.code_two_layout: FrameLayout
        inline get() = findViewByIdCached(this, R.id.code_two_layout, FrameLayout::class.java)

/**
 * findViewByIdCached receives TCodeEditText::class.java as the expected class for
 * R.id.et_code_five, and the property is typed to match.
 */
private inline val ViewOwner.et_code_five: TCodeEditText
        inline get() = findViewByIdCached(this, R.id.et_code_five, TCodeEditText::class.java)

private inline val ViewOwner.et_code_four: TCodeEditText
        inline get() = findViewByIdCached(this, R.id.et_code_four, TCodeEditText::class.java)

private inline val ViewOwner.et_code_one: TCodeEditText
        inline get() = findViewByIdCached(this, R.id.et_code_one, TCodeEditText::class.java)

private inline val ViewOwner.et_code_six: TCodeEditText
        inline get() = findViewByIdCached(this, R.id.et_code_six, TCodeEditText::class.java)

private inline val ViewOwner.et_code_three: TCodeEditText
        inline get() = findViewByIdCached(this, R.id.et_code_three, TCodeEditText::class.java)

private inline val ViewOwner.et_code_two: TCodeEditText
        inline get() = findViewByIdCached(this, R.id.et_code_two, TCodeEditText::class.java)

/**
 * The View extension in the privacy-mask package uses the same name and also resolves
 * R.id.title_bar, so the import and the receiver decide which lookup runs.
 */
private inline val ViewOwner.title_bar: TitleBar
        inline get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private inline val ViewOwner.tv_autocode_error: TextView
        inline get() = findViewByIdCached(this, R.id.tv_autocode_error, TextView::class.java)

private inline val ViewOwner.tv_set_pwd: TextView
        inline get() = findViewByIdCached(this, R.id.tv_set_pwd, TextView::class.java)

private inline val ViewOwner.tv_set_pwd_tips: TextView
        inline get() = findViewByIdCached(this, R.id.tv_set_pwd_tips, TextView::class.java)

/**
 * The explicit cast throws ClassCastException when the Activity does not implement ViewOwner;
 * otherwise the Activity itself is passed as the owner argument.
 */
public inline val Activity.auth_code_layout: LinearLayout
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.auth_code_layout, LinearLayout::class.java)

public inline val Activity.code_five_layout: FrameLayout
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_five_layout, FrameLayout::class.java)

public inline val Activity.code_four_layout: FrameLayout
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_four_layout, FrameLayout::class.java)

public inline val Activity.code_one_layout: FrameLayout
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_one_layout, FrameLayout::class.java)

public inline val Activity.code_six_layout: FrameLayout
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_six_layout, FrameLayout::class.java)

public inline val Activity.code_three_layout: FrameLayout
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_three_layout, FrameLayout::class.java)

public inline val Activity.code_two_layout: FrameLayout
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_two_layout, FrameLayout::class.java)

/**
 * Example: reading activity.et_code_five casts the activity, asks for R.id.et_code_five with
 * TCodeEditText::class.java, and returns that result as a TCodeEditText.
 */
public inline val Activity.et_code_five: TCodeEditText
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_five, TCodeEditText::class.java)

public inline val Activity.et_code_four: TCodeEditText
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_four, TCodeEditText::class.java)

public inline val Activity.et_code_one: TCodeEditText
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_one, TCodeEditText::class.java)

public inline val Activity.et_code_six: TCodeEditText
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_six, TCodeEditText::class.java)

public inline val Activity.et_code_three: TCodeEditText
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_three, TCodeEditText::class.java)

public inline val Activity.et_code_two: TCodeEditText
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_two, TCodeEditText::class.java)

public inline val Activity.title_bar: TitleBar
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * Looked up like the other getters; nothing in this file sets its text or visibility.
 */
public inline val Activity.tv_autocode_error: TextView
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_autocode_error, TextView::class.java)

public inline val Activity.tv_set_pwd: TextView
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_set_pwd, TextView::class.java)

public inline val Activity.tv_set_pwd_tips: TextView
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_set_pwd_tips, TextView::class.java)

/**
 * The Fragment variants repeat the Activity list id for id. The Fragment must implement ViewOwner
 * or the cast fails, and each read passes the fragment as the owner.
 */
public inline val Fragment.auth_code_layout: LinearLayout
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.auth_code_layout, LinearLayout::class.java)

public inline val Fragment.code_five_layout: FrameLayout
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_five_layout, FrameLayout::class.java)

public inline val Fragment.code_four_layout: FrameLayout
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_four_layout, FrameLayout::class.java)

public inline val Fragment.code_one_layout: FrameLayout
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_one_layout, FrameLayout::class.java)

public inline val Fragment.code_six_layout: FrameLayout
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_six_layout, FrameLayout::class.java)

public inline val Fragment.code_three_layout: FrameLayout
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_three_layout, FrameLayout::class.java)

public inline val Fragment.code_two_layout: FrameLayout
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.code_two_layout, FrameLayout::class.java)

/**
 * Each code box getter is independent, so reading et_code_one through et_code_six makes six
 * separate findViewByIdCached calls.
 */
public inline val Fragment.et_code_five: TCodeEditText
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_five, TCodeEditText::class.java)

public inline val Fragment.et_code_four: TCodeEditText
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_four, TCodeEditText::class.java)

public inline val Fragment.et_code_one: TCodeEditText
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_one, TCodeEditText::class.java)

public inline val Fragment.et_code_six: TCodeEditText
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_six, TCodeEditText::class.java)

public inline val Fragment.et_code_three: TCodeEditText
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_three, TCodeEditText::class.java)

public inline val Fragment.et_code_two: TCodeEditText
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_code_two, TCodeEditText::class.java)

/**
 * It shares its name with Activity.title_bar, and Kotlin chooses between them by receiver type, so
 * code running in a Fragment gets this one.
 */
public inline val Fragment.title_bar: TitleBar
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public inline val Fragment.tv_autocode_error: TextView
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_autocode_error, TextView::class.java)

public inline val Fragment.tv_set_pwd: TextView
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_set_pwd, TextView::class.java)

/**
 * All three receiver sets list the same seventeen ids. An id added to only one set can be reached
 * only from that receiver type.
 */
public inline val Fragment.tv_set_pwd_tips: TextView
        inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_set_pwd_tips, TextView::class.java)
