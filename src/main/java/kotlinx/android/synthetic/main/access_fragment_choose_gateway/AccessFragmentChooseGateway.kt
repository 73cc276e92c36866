/*
 * Maps five views of one layout to typed extension properties: the FrameLayout fragment_container,
 * the ImageView iv_nav, the RecyclerView listView, the LoadingLayout loading and the TextView
 * tv_title. Activity and Fragment getters cast the receiver to ViewOwner and pass it to
 * findViewByIdCached along with the id and the expected class. The private ViewOwner getters make
 * the same call with this. Nothing is stored here, so each read repeats the call.
 */
package kotlinx.android.synthetic.main.access_fragment_choose_gateway

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.moudle.access.R

/**
 * These ViewOwner variants are private, so they are visible only within this file.
 */
private val ViewOwner.fragment_container: FrameLayout
    get() = findViewByIdCached(this, R.id.fragment_container, FrameLayout::class.java)


private val ViewOwner.iv_nav: ImageView
    get() = findViewByIdCached(this, R.id.iv_nav, ImageView::class.java)


private val ViewOwner.listView: RecyclerView
    get() = findViewByIdCached(this, R.id.listView, RecyclerView::class.java)


private val ViewOwner.loading: LoadingLayout
    get() = findViewByIdCached(this, R.id.loading, LoadingLayout::class.java)


private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)


/**
 * FrameLayout::class.java names the class the caller expects, and the getter's declared
 * FrameLayout type means callers need no cast of their own.
 */
val Activity.fragment_container: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.fragment_container, FrameLayout::class.java)
    }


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


val Activity.loading: LoadingLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.loading, LoadingLayout::class.java)
    }


val Activity.tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }


/**
 * This is the same lookup as the Activity version. The Fragment is cast to ViewOwner, so the
 * Fragment class must implement it or the read throws ClassCastException.
 */
val Fragment.fragment_container: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.fragment_container, FrameLayout::class.java)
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


val Fragment.loading: LoadingLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.loading, LoadingLayout::class.java)
    }


val Fragment.tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }
