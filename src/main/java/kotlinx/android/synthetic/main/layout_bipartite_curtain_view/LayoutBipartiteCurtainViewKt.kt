/*
 * Gives activities and fragments the three ImageViews with ids iv_curtain_left, iv_curtain_pole
 * and iv_curtain_right. Each public getter casts its receiver to ViewOwner and calls
 * findViewByIdCached with the id and ImageView::class.java, so a host that does not implement
 * ViewOwner throws ClassCastException when a property is read. The getters hold no state, and each
 * read makes the call again.
 */
@file:JvmName("LayoutBipartiteCurtainViewKt")

package kotlinx.android.synthetic.main.layout_bipartite_curtain_view

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.iv_curtain_left: ImageView
get() = findViewByIdCached(this, R.id.iv_curtain_left, ImageView::class.java)

private val ViewOwner.iv_curtain_pole: ImageView
get() = findViewByIdCached(this, R.id.iv_curtain_pole, ImageView::class.java)

private val ViewOwner.iv_curtain_right: ImageView
get() = findViewByIdCached(this, R.id.iv_curtain_right, ImageView::class.java)

/**
 * The Activity and Fragment getters share names, ids and types, so keep the two sets matching when
 * the layout changes.
 */
val Activity.iv_curtain_left: ImageView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_curtain_left, ImageView::class.java)
}

val Activity.iv_curtain_pole: ImageView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_curtain_pole, ImageView::class.java)
}

val Activity.iv_curtain_right: ImageView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_curtain_right, ImageView::class.java)
}

val Fragment.iv_curtain_left: ImageView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_curtain_left, ImageView::class.java)
}

val Fragment.iv_curtain_pole: ImageView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_curtain_pole, ImageView::class.java)
}

val Fragment.iv_curtain_right: ImageView
get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_curtain_right, ImageView::class.java)
}
