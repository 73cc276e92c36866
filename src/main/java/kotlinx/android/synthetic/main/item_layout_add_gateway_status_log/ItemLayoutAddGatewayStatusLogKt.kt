/*
 * Provides iv_left_status (ImageView) and tv_main_info (TextView) from the
 * item_layout_add_gateway_status_log layout to Activity and Fragment code. Both receiver kinds
 * follow one path on every property read: cast to ViewOwner, then call findViewByIdCached with the
 * owner, the R.id and the expected class.
 */
package kotlinx.android.synthetic.main.item_layout_add_gateway_status_log

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

val Activity.iv_left_status: ImageView
    get() {
        // Requires the Activity to implement ViewOwner; otherwise this cast throws
        // ClassCastException.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_left_status, ImageView::class.java)
    }

val Activity.tv_main_info: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_main_info, TextView::class.java)
    }

val Fragment.iv_left_status: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_left_status, ImageView::class.java)
    }

val Fragment.tv_main_info: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_main_info, TextView::class.java)
    }

private val ViewOwner.iv_left_status: ImageView
    get() = findViewByIdCached(this, R.id.iv_left_status, ImageView::class.java)

private val ViewOwner.tv_main_info: TextView
    get() = findViewByIdCached(this, R.id.tv_main_info, TextView::class.java)
