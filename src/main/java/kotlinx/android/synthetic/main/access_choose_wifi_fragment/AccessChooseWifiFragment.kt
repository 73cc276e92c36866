/*
 * Lets an Activity or Fragment reach eight views of the Wi-Fi selection layout by name. Each
 * public property casts its receiver to ViewOwner and calls one private helper. That helper hands
 * the owner, the id and the widget class to findViewByIdCached. The Activity and Fragment getters
 * for the same id share one helper, so both follow the same lookup path. Results are nullable, and
 * callers must check them.
 */
package kotlinx.android.synthetic.main.access_choose_wifi_fragment

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.layout.RxEditText
import com.drabevan.commonui.layout.RxLinearLayout
import com.drabevan.moudle.access.R

/**
 * The helpers are private and inline, so they only feed the public getters below. Their declared
 * return type is nullable, so any null from findViewByIdCached passes straight to the caller.
 */
private inline fun ViewOwner.getBtn_next(): Button? = findViewByIdCached(this, R.id.btn_next, Button::class.java)

private inline fun ViewOwner.getEt_pwd(): ClearableEditText? = findViewByIdCached(this, R.id.et_pwd, ClearableEditText::class.java)

private inline fun ViewOwner.getIv_eye(): ImageView? = findViewByIdCached(this, R.id.iv_eye, ImageView::class.java)

private inline fun ViewOwner.getIv_wifi(): ImageView? = findViewByIdCached(this, R.id.iv_wifi, ImageView::class.java)

private inline fun ViewOwner.getLayout_wifi_pwd(): RxLinearLayout? = findViewByIdCached(this, R.id.layout_wifi_pwd, RxLinearLayout::class.java)

private inline fun ViewOwner.getTv_wifi(): TextView? = findViewByIdCached(this, R.id.tv_wifi, TextView::class.java)

private inline fun ViewOwner.getTv_wifi_tips(): TextView? = findViewByIdCached(this, R.id.tv_wifi_tips, TextView::class.java)

private inline fun ViewOwner.getWifi_edit(): RxEditText? = findViewByIdCached(this, R.id.wifi_edit, RxEditText::class.java)

/**
 * The unchecked cast requires the Activity to implement ViewOwner. Any other Activity throws
 * ClassCastException when the property is read, rather than returning null.
 */
val Activity.btn_next: Button? get() = (this as ViewOwner).getBtn_next()

val Activity.et_pwd: ClearableEditText? get() = (this as ViewOwner).getEt_pwd()

val Activity.iv_eye: ImageView? get() = (this as ViewOwner).getIv_eye()

val Activity.iv_wifi: ImageView? get() = (this as ViewOwner).getIv_wifi()

val Activity.layout_wifi_pwd: RxLinearLayout? get() = (this as ViewOwner).getLayout_wifi_pwd()

val Activity.tv_wifi: TextView? get() = (this as ViewOwner).getTv_wifi()

val Activity.tv_wifi_tips: TextView? get() = (this as ViewOwner).getTv_wifi_tips()

val Activity.wifi_edit: RxEditText? get() = (this as ViewOwner).getWifi_edit()

/**
 * Fragments follow the same rule: a receiver that is not a ViewOwner fails the cast with
 * ClassCastException instead of yielding null.
 */
val Fragment.btn_next: Button? get() = (this as ViewOwner).getBtn_next()

val Fragment.et_pwd: ClearableEditText? get() = (this as ViewOwner).getEt_pwd()

val Fragment.iv_eye: ImageView? get() = (this as ViewOwner).getIv_eye()

val Fragment.iv_wifi: ImageView? get() = (this as ViewOwner).getIv_wifi()

val Fragment.layout_wifi_pwd: RxLinearLayout? get() = (this as ViewOwner).getLayout_wifi_pwd()

val Fragment.tv_wifi: TextView? get() = (this as ViewOwner).getTv_wifi()

val Fragment.tv_wifi_tips: TextView? get() = (this as ViewOwner).getTv_wifi_tips()

val Fragment.wifi_edit: RxEditText? get() = (this as ViewOwner).getWifi_edit()
