/*
 * Binds the iv_icon image and tv_name text of a device item to Activity and Fragment receivers.
 * Each getter casts its receiver to ViewOwner, then calls findViewByIdCached with that owner as
 * both receiver and first argument, along with the access module id and the widget class.
 */
package kotlinx.android.synthetic.main.access_item_add_device_device_item

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R.id as ViewIds

/**
 * File-private, so only code in this file can use it; the public inline getters below are not
 * allowed to call it.
 */
private val ViewOwner.iv_icon: ImageView
    get() {
        return findViewByIdCached(this, ViewIds.iv_icon, ImageView::class.java)
    }

private val ViewOwner.tv_name: TextView
    get() {
        return findViewByIdCached(this, ViewIds.tv_name, TextView::class.java)
    }

inline val Activity.iv_icon: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.iv_icon, ImageView::class.java)
    }

inline val Activity.tv_name: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.tv_name, TextView::class.java)
    }

/**
 * Fragment variant: the cast fails with ClassCastException if the fragment does not implement
 * ViewOwner, and the call is inlined into each caller.
 */
inline val Fragment.iv_icon: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.iv_icon, ImageView::class.java)
    }

inline val Fragment.tv_name: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.tv_name, TextView::class.java)
    }
