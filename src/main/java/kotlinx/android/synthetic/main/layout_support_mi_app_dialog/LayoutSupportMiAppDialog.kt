/*
 * Lets an Activity or Fragment reach the close icon, the logo image and the go-ahead text of this
 * dialog layout. Each public getter casts its receiver to ViewOwner, so the receiver must
 * implement that type. It then calls findViewByIdCached with the owner, the id from R and the
 * expected class. The private ViewOwner properties wrap the same call for code that already holds
 * a ViewOwner.
 */
package kotlinx.android.synthetic.main.layout_support_mi_app_dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.iv_close: ImageView
    get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

private val ViewOwner.iv_mi_logo: ImageView
    get() = findViewByIdCached(this, R.id.iv_mi_logo, ImageView::class.java)

private val ViewOwner.tv_go_ahead: TextView
    get() = findViewByIdCached(this, R.id.tv_go_ahead, TextView::class.java)

val Activity.iv_close: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_close, ImageView::class.java)
    }

val Activity.iv_mi_logo: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_mi_logo, ImageView::class.java)
    }

val Activity.tv_go_ahead: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_go_ahead, TextView::class.java)
    }

/**
 * The Fragment getters share their names with the Activity getters. Kotlin picks one by the static
 * type of the receiver.
 */
val Fragment.iv_close: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_close, ImageView::class.java)
    }

val Fragment.iv_mi_logo: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_mi_logo, ImageView::class.java)
    }

val Fragment.tv_go_ahead: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_go_ahead, TextView::class.java)
    }
