/*
 * Gives Activity and Fragment the views of one layout by casting the receiver to ViewOwner and
 * calling its findViewByIdCached with the receiver, an id and the expected class. The public
 * getters only cast and delegate, so an Activity or Fragment that does not implement ViewOwner
 * throws ClassCastException on first read.
 */
package kotlinx.android.synthetic.main.item_layout_open_direct

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R.id as ViewIds

/**
 * Being inline, this getter's findViewByIdCached call is compiled into each public getter that
 * reads it. Being private, the ViewOwner form stays out of callers' reach.
 */
private inline val ViewOwner.iv_check: ImageView
    get() = this.findViewByIdCached(this, ViewIds.iv_check, ImageView::class.java)

private inline val ViewOwner.iv_direct: ImageView
    get() = this.findViewByIdCached(this, ViewIds.iv_direct, ImageView::class.java)

private inline val ViewOwner.tv_direct: TextView
    get() = this.findViewByIdCached(this, ViewIds.tv_direct, TextView::class.java)

public val Activity.iv_check: ImageView
    get() = (this as ViewOwner).iv_check

public val Activity.iv_direct: ImageView
    get() = (this as ViewOwner).iv_direct

public val Activity.tv_direct: TextView
    get() = (this as ViewOwner).tv_direct

public val Fragment.iv_check: ImageView
    get() = (this as ViewOwner).iv_check

public val Fragment.iv_direct: ImageView
    get() = (this as ViewOwner).iv_direct

public val Fragment.tv_direct: TextView
    get() = (this as ViewOwner).tv_direct
