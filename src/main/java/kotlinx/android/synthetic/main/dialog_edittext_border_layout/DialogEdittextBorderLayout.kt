/*
 * Exposes one layout's input field and error hint as properties of an Activity or Fragment. Each
 * public getter casts its receiver to ViewOwner and defers to a private ViewOwner property of the
 * same name, which calls findViewByIdCached.
 */
package kotlinx.android.synthetic.main.dialog_edittext_border_layout

import android.app.Activity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * 私有属性通过缓存查找, 确保每次都是同一个实例
 */
private inline val ViewOwner.et_input_control: AppCompatEditText
    get() = findViewByIdCached(this, R.id.et_input_control, AppCompatEditText::class.java)

/**
 * 私有属性通过缓存查找, 确保每次都是同一个实例
 */
private inline val ViewOwner.tv_input_error_hint: AppCompatTextView
    get() = findViewByIdCached(this, R.id.tv_input_error_hint, AppCompatTextView::class.java)

/**
 * The cast throws ClassCastException unless the Activity implements ViewOwner. It also steers name
 * resolution to the private property rather than back into this getter.
 */
val Activity.et_input_control: AppCompatEditText
    get() = (this as ViewOwner).et_input_control

val Activity.tv_input_error_hint: AppCompatTextView
    get() = (this as ViewOwner).tv_input_error_hint

val Fragment.et_input_control: AppCompatEditText
    get() = (this as ViewOwner).et_input_control

val Fragment.tv_input_error_hint: AppCompatTextView
    get() = (this as ViewOwner).tv_input_error_hint
