/*
 * Gives Activity and Fragment receivers read-only properties for the views of the direct amend
 * setting screen: icon, SpinView, TitleBar, button text and description. Each public getter casts
 * its receiver to ViewOwner and calls findViewByIdCached on it. It passes that same owner as the
 * first argument, along with an R.id and the class matching the property type. The private
 * ViewOwner properties do the identical lookup on a receiver that is already a ViewOwner.
 */
package kotlinx.android.synthetic.main.fragment_direct_amend_setting

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val Activity.iv_icon: ImageView
    get() {
        // Precondition: the Activity must implement ViewOwner, otherwise this as-cast throws
        // ClassCastException on every read of any of these properties.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_icon, ImageView::class.java)
    }

val Activity.loading_view: SpinView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.loading_view, com.evririo.melnovik.common.ui.loading.SpinView::class.java)
    }

val Activity.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

val Activity.tv_btn: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_btn, TextView::class.java)
    }

val Activity.tv_desc: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_desc, TextView::class.java)
    }

val Fragment.iv_icon: ImageView
    get() {
        // Fragments carry the same precondition: the Fragment must implement ViewOwner, and the
        // lookup goes through that owner.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_icon, ImageView::class.java)
    }

val Fragment.loading_view: SpinView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.loading_view, com.evririo.melnovik.common.ui.loading.SpinView::class.java)
    }

val Fragment.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

val Fragment.tv_btn: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_btn, TextView::class.java)
    }

val Fragment.tv_desc: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_desc, TextView::class.java)
    }

/**
 * The receiver is already a ViewOwner, so no cast is needed and it passes itself as the owner
 * argument.
 */
private val ViewOwner.iv_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private val ViewOwner.loading_view: SpinView
    get() = findViewByIdCached(this, R.id.loading_view, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)

private val ViewOwner.tv_btn: TextView
    get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

private val ViewOwner.tv_desc: TextView
    get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)
