/*
 * Gives an Activity or Fragment access to one dialog layout's clearable text field, its button
 * row, and its title and description texts. The public getters cast to ViewOwner and call private
 * ViewOwner properties. Those hand findViewByIdCached a resource id plus the expected class,
 * including ClearableEditText and SelfAdaptionButtons from other packages.
 */
package kotlinx.android.synthetic.main.dialog_message_input_layout

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.ClearableEditText
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons

/**
 * 私有属性通过缓存查找, 确保每次都是同一个实例
 */
private inline val ViewOwner.et_input: ClearableEditText
    get() = findViewByIdCached(this, R.id.et_input, ClearableEditText::class.java)

/**
 * 私有属性通过缓存查找, 确保每次都是同一个实例
 */
private inline val ViewOwner.layout_btns: SelfAdaptionButtons
    get() = findViewByIdCached(this, R.id.layout_btns, SelfAdaptionButtons::class.java)

/**
 * 私有属性通过缓存查找, 确保每次都是同一个实例
 */
private inline val ViewOwner.tv_desc: TextView
    get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

/**
 * 私有属性通过缓存查找, 确保每次都是同一个实例
 */
private inline val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The receiver must implement ViewOwner, or the cast throws ClassCastException.
 */
val Activity.et_input: ClearableEditText
    get() = (this as ViewOwner).et_input

val Activity.layout_btns: SelfAdaptionButtons
    get() = (this as ViewOwner).layout_btns

val Activity.tv_desc: TextView
    get() = (this as ViewOwner).tv_desc

val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title

/**
 * Without the cast, this body would resolve to the Fragment getter itself and recurse.
 */
val Fragment.et_input: ClearableEditText
    get() = (this as ViewOwner).et_input

val Fragment.layout_btns: SelfAdaptionButtons
    get() = (this as ViewOwner).layout_btns

val Fragment.tv_desc: TextView
    get() = (this as ViewOwner).tv_desc

val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title
