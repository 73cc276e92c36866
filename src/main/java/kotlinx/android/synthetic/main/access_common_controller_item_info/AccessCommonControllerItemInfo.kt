package kotlinx.android.synthetic.main.access_common_controller_item_info

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.a
import com.drabevan.moudle.access.R

private inline fun a.getItem_container(): ConstraintLayout? = findViewByIdCached(this, R.id.item_container, ConstraintLayout::class.java)

private inline fun a.getIv_check_box(): ImageView? = findViewByIdCached(this, R.id.iv_check_box, ImageView::class.java)

private inline fun a.getIv_device(): ImageView? = findViewByIdCached(this, R.id.iv_device, ImageView::class.java)

private inline fun a.getTv_content(): TextView? = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

/**
 * Because of the unchecked cast, every read on an Activity that is not an a throws rather than
 * returning null.
 */
val Activity.item_container: ConstraintLayout? get() = (this as a).getItem_container()

val Activity.iv_check_box: ImageView? get() = (this as a).getIv_check_box()

val Activity.iv_device: ImageView? get() = (this as a).getIv_device()

val Activity.tv_content: TextView? get() = (this as a).getTv_content()

/**
 * A Fragment that is not an a throws on every read, just as the Activity getters do.
 */
val Fragment.item_container: ConstraintLayout? get() = (this as a).getItem_container()

val Fragment.iv_check_box: ImageView? get() = (this as a).getIv_check_box()

val Fragment.iv_device: ImageView? get() = (this as a).getIv_device()

val Fragment.tv_content: TextView? get() = (this as a).getTv_content()
