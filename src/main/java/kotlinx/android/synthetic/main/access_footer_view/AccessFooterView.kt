/*
 * Gives Activity and Fragment receivers typed access to the iv_loadMore ImageView and the
 * tv_loadMore TextView by resource id. Each public getter casts its receiver to ViewOwner and
 * calls findViewByIdCached, passing that owner as both the receiver and the first argument. The
 * private ViewOwner getters make the same call directly on this.
 */
package kotlinx.android.synthetic.main.access_footer_view

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

private val ViewOwner.iv_loadMore: ImageView
    get() = findViewByIdCached(this, R.id.iv_loadMore, ImageView::class.java)


private val ViewOwner.tv_loadMore: TextView
    get() = findViewByIdCached(this, R.id.tv_loadMore, TextView::class.java)


val Activity.iv_loadMore: ImageView
    get() {
        // The cast is not checked at compile time, so an Activity that does not implement
        // ViewOwner throws ClassCastException when this property is read.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_loadMore, ImageView::class.java)
    }


val Activity.tv_loadMore: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_loadMore, TextView::class.java)
    }


val Fragment.iv_loadMore: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_loadMore, ImageView::class.java)
    }


val Fragment.tv_loadMore: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_loadMore, TextView::class.java)
    }
