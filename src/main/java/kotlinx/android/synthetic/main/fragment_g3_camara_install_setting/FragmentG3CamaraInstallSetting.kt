/*
 * Exposes parts of the fragment_g3_camara_install_setting layout as properties on a Fragment or an
 * Activity: the title bar, the front and reverse side containers with their images, and a title
 * and a content text. Each public getter casts the receiver to ViewOwner and calls
 * findViewByIdCached on it with the owner, the R.id and the expected class. The private ViewOwner
 * properties perform the same lookups without a cast, for use within this file.
 */
package kotlinx.android.synthetic.main.fragment_g3_camara_install_setting

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

// Views of the fragment_g3_camara_install_setting layout; the receiver must also be a view cache owner.
val Fragment.title_bar: TitleBar
    get() {
        // If the receiver is not a ViewOwner, the as cast throws ClassCastException, so every
        // property here can only be used on hosts that implement it.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

/**
 * The front and reverse sides each have a RelativeLayout container and a separate ImageView, and
 * each of these is fetched by its own id.
 */
val Fragment.lay_front_side: RelativeLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.lay_front_side, RelativeLayout::class.java)
    }

val Fragment.lay_reverse_side: RelativeLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.lay_reverse_side, RelativeLayout::class.java)
    }

val Fragment.iv_front_side: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_front_side, ImageView::class.java)
    }

val Fragment.iv_reverse_side: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_reverse_side, ImageView::class.java)
    }

/**
 * tv_title is a TextView distinct from title_bar; the same name is also declared in other
 * synthetic packages, so the import decides which layout's id is used.
 */
val Fragment.tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }

val Fragment.tv_content: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_content, TextView::class.java)
    }

/**
 * These receivers are already ViewOwner, so the getter calls findViewByIdCached on this without a
 * cast.
 */
private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.lay_front_side: RelativeLayout
    get() = findViewByIdCached(this, R.id.lay_front_side, RelativeLayout::class.java)

private val ViewOwner.lay_reverse_side: RelativeLayout
    get() = findViewByIdCached(this, R.id.lay_reverse_side, RelativeLayout::class.java)

private val ViewOwner.iv_front_side: ImageView
    get() = findViewByIdCached(this, R.id.iv_front_side, ImageView::class.java)

private val ViewOwner.iv_reverse_side: ImageView
    get() = findViewByIdCached(this, R.id.iv_reverse_side, ImageView::class.java)

private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private val ViewOwner.tv_content: TextView
    get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

/**
 * The Activity set repeats the Fragment set with the same ids and classes; keep both in step when
 * a view is renamed or retyped in the layout.
 */
val Activity.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

val Activity.lay_front_side: RelativeLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.lay_front_side, RelativeLayout::class.java)
    }

val Activity.lay_reverse_side: RelativeLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.lay_reverse_side, RelativeLayout::class.java)
    }

val Activity.iv_front_side: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_front_side, ImageView::class.java)
    }

val Activity.iv_reverse_side: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_reverse_side, ImageView::class.java)
    }

val Activity.tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }

val Activity.tv_content: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_content, TextView::class.java)
    }
