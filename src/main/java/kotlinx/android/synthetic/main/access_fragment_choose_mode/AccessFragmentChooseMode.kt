/*
 * Exposes six views of one layout as extension properties on Activity, Fragment and ViewOwner: the
 * Buttons btn_pre and btn_next, the ImageView iv_nav, the RecyclerView listView, and the TextViews
 * tv_title and tv_sub_title. Public getters cast the receiver to ViewOwner and call
 * findViewByIdCached with that owner, the resource id and the expected class. Private ViewOwner
 * getters make the same call on this. With no backing fields, every read goes back to
 * findViewByIdCached.
 */
package kotlinx.android.synthetic.main.access_fragment_choose_mode

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * The ViewOwner variants are private, so code outside this file reaches these views only through
 * the Activity or Fragment getters.
 */
private val ViewOwner.btn_next: Button
    get() = findViewByIdCached(this, R.id.btn_next, Button::class.java)


private val ViewOwner.btn_pre: Button
    get() = findViewByIdCached(this, R.id.btn_pre, Button::class.java)


private val ViewOwner.iv_nav: ImageView
    get() = findViewByIdCached(this, R.id.iv_nav, ImageView::class.java)


private val ViewOwner.listView: RecyclerView
    get() = findViewByIdCached(this, R.id.listView, RecyclerView::class.java)


private val ViewOwner.tv_sub_title: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)


private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)


val Activity.btn_next: Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_next, Button::class.java)
    }


val Activity.btn_pre: Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_pre, Button::class.java)
    }


/**
 * iv_nav, listView and tv_title also exist in the choose_gateway package and use the same R.id
 * values, so the lookup uses the same id whichever package is imported.
 */
val Activity.iv_nav: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_nav, ImageView::class.java)
    }


val Activity.listView: RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.listView, RecyclerView::class.java)
    }


val Activity.tv_sub_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_sub_title, TextView::class.java)
    }


val Activity.tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }


/**
 * A Fragment read here must implement ViewOwner; otherwise the as cast fails with
 * ClassCastException.
 */
val Fragment.btn_next: Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_next, Button::class.java)
    }


val Fragment.btn_pre: Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_pre, Button::class.java)
    }


val Fragment.iv_nav: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_nav, ImageView::class.java)
    }


val Fragment.listView: RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.listView, RecyclerView::class.java)
    }


val Fragment.tv_sub_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_sub_title, TextView::class.java)
    }


/**
 * tv_title and tv_sub_title use separate ids, so each has its own getter and its own lookup.
 */
val Fragment.tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }
