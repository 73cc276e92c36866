/*
 * Gives an Activity or Fragment typed access to the seven views of one dialog layout: five
 * TextViews, a check box and a plain View. The public getters cast the receiver to ViewOwner and
 * delegate to private ViewOwner properties of the same name. Each of those passes its resource id
 * and expected class to findViewByIdCached, so both receiver kinds share one lookup path.
 */
package kotlinx.android.synthetic.main.dialog_lock_remote_alert

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * 私有属性通过缓存查找, 确保每次都是同一个实例
 */
private inline val ViewOwner.btn_left: TextView
    get() = findViewByIdCached(this, R.id.btn_left, TextView::class.java)

/**
 * 私有属性通过缓存查找, 确保每次都是同一个实例
 */
private inline val ViewOwner.btn_right: TextView
    get() = findViewByIdCached(this, R.id.btn_right, TextView::class.java)

/**
 * 私有属性通过缓存查找, 确保每次都是同一个实例
 */
private inline val ViewOwner.checkBox: AppCompatCheckBox
    get() = findViewByIdCached(this, R.id.checkBox, AppCompatCheckBox::class.java)

/**
 * 私有属性通过缓存查找, 确保每次都是同一个实例
 */
private inline val ViewOwner.descText: TextView
    get() = findViewByIdCached(this, R.id.descText, TextView::class.java)

/**
 * 私有属性通过缓存查找, 确保每次都是同一个实例
 */
private inline val ViewOwner.hintDesc: TextView
    get() = findViewByIdCached(this, R.id.hintDesc, TextView::class.java)

/**
 * 私有属性通过缓存查找, 确保每次都是同一个实例
 */
private inline val ViewOwner.titleText: TextView
    get() = findViewByIdCached(this, R.id.titleText, TextView::class.java)

/**
 * 私有属性通过缓存查找, 确保每次都是同一个实例
 */
private inline val ViewOwner.view_head: View
    get() = findViewByIdCached(this, R.id.view_head, View::class.java)

/**
 * Throws ClassCastException if the Activity does not implement ViewOwner. The static type after
 * the cast is also what selects the private ViewOwner property instead of this getter again.
 */
val Activity.btn_left: TextView
    get() = (this as ViewOwner).btn_left

val Activity.btn_right: TextView
    get() = (this as ViewOwner).btn_right

val Activity.checkBox: AppCompatCheckBox
    get() = (this as ViewOwner).checkBox

val Activity.descText: TextView
    get() = (this as ViewOwner).descText

val Activity.hintDesc: TextView
    get() = (this as ViewOwner).hintDesc

val Activity.titleText: TextView
    get() = (this as ViewOwner).titleText

/**
 * Typed as plain View, so callers get only View members and must cast for anything narrower.
 */
val Activity.view_head: View
    get() = (this as ViewOwner).view_head

/**
 * Fragment getters follow the same rule: the Fragment itself, not its host Activity, must
 * implement ViewOwner.
 */
val Fragment.btn_left: TextView
    get() = (this as ViewOwner).btn_left

val Fragment.btn_right: TextView
    get() = (this as ViewOwner).btn_right

val Fragment.checkBox: AppCompatCheckBox
    get() = (this as ViewOwner).checkBox

val Fragment.descText: TextView
    get() = (this as ViewOwner).descText

val Fragment.hintDesc: TextView
    get() = (this as ViewOwner).hintDesc

val Fragment.titleText: TextView
    get() = (this as ViewOwner).titleText

val Fragment.view_head: View
    get() = (this as ViewOwner).view_head
