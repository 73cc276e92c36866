/*
 * Gives Activities and Fragments nullable access to four views of a controller list item layout.
 * Each public getter casts its receiver to ViewOwner and calls a shared private inline helper. The
 * helper passes the owner, the id and the widget class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.access_common_controller_item_info

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * The Activity and Fragment getters for item_container both go through this one helper.
 */
private inline fun ViewOwner.getItem_container(): ConstraintLayout? = findViewByIdCached(this, R.id.item_container, ConstraintLayout::class.java)

private inline fun ViewOwner.getIv_check_box(): ImageView? = findViewByIdCached(this, R.id.iv_check_box, ImageView::class.java)

private inline fun ViewOwner.getIv_device(): ImageView? = findViewByIdCached(this, R.id.iv_device, ImageView::class.java)

private inline fun ViewOwner.getTv_content(): TextView? = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

/**
 * Throws ClassCastException if the Activity does not implement ViewOwner. A null result can only
 * come from the helper.
 */
val Activity.item_container: ConstraintLayout? get() = (this as ViewOwner).getItem_container()

val Activity.iv_check_box: ImageView? get() = (this as ViewOwner).getIv_check_box()

val Activity.iv_device: ImageView? get() = (this as ViewOwner).getIv_device()

val Activity.tv_content: TextView? get() = (this as ViewOwner).getTv_content()

/**
 * The same cast requirement applies to Fragments.
 */
val Fragment.item_container: ConstraintLayout? get() = (this as ViewOwner).getItem_container()

val Fragment.iv_check_box: ImageView? get() = (this as ViewOwner).getIv_check_box()

val Fragment.iv_device: ImageView? get() = (this as ViewOwner).getIv_device()

val Fragment.tv_content: TextView? get() = (this as ViewOwner).getTv_content()
