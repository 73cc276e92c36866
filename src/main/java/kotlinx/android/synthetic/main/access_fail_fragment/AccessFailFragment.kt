/*
 * Gives typed access to one layout's button, checkbox, image, container and two text views from a
 * Fragment or Activity that implements ViewOwner. Each public getter casts its receiver and
 * delegates to a private inline getter, which asks findViewByIdCached for the view with that R.id
 * and class. The result is returned directly and is not kept in this file.
 */
package kotlinx.android.synthetic.main.access_fail_fragment

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * Inlined into the public getters below; the class argument gives the type the result is expected
 * to have, matching the declared Button type.
 */
private inline val ViewOwner.btn_next: Button get() = findViewByIdCached(this, R.id.btn_next, Button::class.java)

private inline val ViewOwner.cb_desc: CheckBox get() = findViewByIdCached(this, R.id.cb_desc, CheckBox::class.java)

private inline val ViewOwner.iv_tips: ImageView get() = findViewByIdCached(this, R.id.iv_tips, ImageView::class.java)

private inline val ViewOwner.layout_checkBox: ConstraintLayout get() = findViewByIdCached(this, R.id.layout_checkBox, ConstraintLayout::class.java)

private inline val ViewOwner.tv_accessTips: TextView get() = findViewByIdCached(this, R.id.tv_accessTips, TextView::class.java)

private inline val ViewOwner.tv_lightTips: TextView get() = findViewByIdCached(this, R.id.tv_lightTips, TextView::class.java)

val Fragment.btn_next: Button get() = (this as ViewOwner).btn_next

val Fragment.cb_desc: CheckBox get() = (this as ViewOwner).cb_desc

val Fragment.iv_tips: ImageView get() = (this as ViewOwner).iv_tips

val Fragment.layout_checkBox: ConstraintLayout get() = (this as ViewOwner).layout_checkBox

val Fragment.tv_accessTips: TextView get() = (this as ViewOwner).tv_accessTips

val Fragment.tv_lightTips: TextView get() = (this as ViewOwner).tv_lightTips

/**
 * As with the Fragment getters, an Activity that does not implement ViewOwner fails the cast with
 * ClassCastException on first access.
 */
val Activity.btn_next: Button get() = (this as ViewOwner).btn_next

val Activity.cb_desc: CheckBox get() = (this as ViewOwner).cb_desc

val Activity.iv_tips: ImageView get() = (this as ViewOwner).iv_tips

val Activity.layout_checkBox: ConstraintLayout get() = (this as ViewOwner).layout_checkBox

val Activity.tv_accessTips: TextView get() = (this as ViewOwner).tv_accessTips

val Activity.tv_lightTips: TextView get() = (this as ViewOwner).tv_lightTips
