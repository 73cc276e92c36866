/*
 * Gives Activity and Fragment typed getters for the fragment_plug_switch_type layout: a title bar,
 * a background and icon image, a hint text and three option texts. Each public getter casts its
 * receiver to ViewOwner and calls findViewByIdCached with that owner as both receiver and first
 * argument, plus the R.id constant and the expected class. The cast is a plain `as`, so reading
 * any getter from an Activity or Fragment that does not implement ViewOwner throws
 * ClassCastException before any lookup. Each id comes in three forms: Activity, Fragment and a
 * private ViewOwner form that skips the cast.
 */
package kotlinx.android.synthetic.main.fragment_plug_switch_type

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val Activity.title_bar: TitleBar
get() {
    // The cast result is held in a local so the same owner can serve as both the call receiver and
    // the first argument without casting twice.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
}

public val Fragment.title_bar: TitleBar
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
}

/**
 * This private form calls findViewByIdCached on this directly, with no cast, so it applies only
 * where the receiver is already typed as ViewOwner inside this file.
 */
private val ViewOwner.title_bar: TitleBar
get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Activity.switch_type_bg: ImageView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.switch_type_bg, ImageView::class.java)
}

public val Fragment.switch_type_bg: ImageView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.switch_type_bg, ImageView::class.java)
}

private val ViewOwner.switch_type_bg: ImageView
get() = findViewByIdCached(this, R.id.switch_type_bg, ImageView::class.java)

public val Activity.iv_icon: ImageView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_icon, ImageView::class.java)
}

public val Fragment.iv_icon: ImageView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_icon, ImageView::class.java)
}

private val ViewOwner.iv_icon: ImageView
get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

public val Activity.tv_type_hint: TextView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_type_hint, TextView::class.java)
}

public val Fragment.tv_type_hint: TextView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_type_hint, TextView::class.java)
}

private val ViewOwner.tv_type_hint: TextView
get() = findViewByIdCached(this, R.id.tv_type_hint, TextView::class.java)

/**
 * The three option texts differ only by id; adding a fourth needs its own Activity, Fragment and
 * ViewOwner getters like these.
 */
public val Activity.switch_type_1: TextView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.switch_type_1, TextView::class.java)
}

public val Fragment.switch_type_1: TextView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.switch_type_1, TextView::class.java)
}

private val ViewOwner.switch_type_1: TextView
get() = findViewByIdCached(this, R.id.switch_type_1, TextView::class.java)

public val Activity.switch_type_2: TextView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.switch_type_2, TextView::class.java)
}

public val Fragment.switch_type_2: TextView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.switch_type_2, TextView::class.java)
}

private val ViewOwner.switch_type_2: TextView
get() = findViewByIdCached(this, R.id.switch_type_2, TextView::class.java)

public val Activity.switch_type_3: TextView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.switch_type_3, TextView::class.java)
}

public val Fragment.switch_type_3: TextView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.switch_type_3, TextView::class.java)
}

private val ViewOwner.switch_type_3: TextView
get() = findViewByIdCached(this, R.id.switch_type_3, TextView::class.java)
