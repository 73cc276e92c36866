/*
 * Gives Activity and Fragment receivers typed access to the five views of this item layout. Each
 * public property casts its receiver to ViewOwner and forwards to a private inline ViewOwner
 * property, which calls findViewByIdCached with the id and view class. The property names match
 * the default layout package's names, so a file that imports both packages gets an ambiguous call
 * unless it qualifies one of them.
 */
package kotlinx.android.synthetic.main.item_layout_mode_select_remote

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * The cast throws ClassCastException when the Activity is not a ViewOwner.
 */
public val Activity.`iv_select`: ImageView
    get() = (this as ViewOwner).iv_select

// Views are looked up through the owner's view cache
private inline val ViewOwner.`iv_select`: ImageView
    get() = this.findViewByIdCached(this, R.id.iv_select, ImageView::class.java)

public val Activity.`tv_title`: TextView
    get() = (this as ViewOwner).tv_title

private inline val ViewOwner.`tv_title`: TextView
    get() = this.findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Activity.`iv_bg`: ImageView
    get() = (this as ViewOwner).iv_bg

private inline val ViewOwner.`iv_bg`: ImageView
    get() = this.findViewByIdCached(this, R.id.iv_bg, ImageView::class.java)

public val Activity.`tv_desc`: TextView
    get() = (this as ViewOwner).tv_desc

private inline val ViewOwner.`tv_desc`: TextView
    get() = this.findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

public val Activity.`cl_remote_bg`: ConstraintLayout
    get() = (this as ViewOwner).cl_remote_bg

private inline val ViewOwner.`cl_remote_bg`: ConstraintLayout
    get() = this.findViewByIdCached(this, R.id.cl_remote_bg, ConstraintLayout::class.java)

/**
 * The Fragment getters share the private ViewOwner properties, so they need the same ViewOwner
 * cast.
 */
public val Fragment.`iv_select`: ImageView
    get() = (this as ViewOwner).iv_select

public val Fragment.`tv_title`: TextView
    get() = (this as ViewOwner).tv_title

public val Fragment.`iv_bg`: ImageView
    get() = (this as ViewOwner).iv_bg

public val Fragment.`tv_desc`: TextView
    get() = (this as ViewOwner).tv_desc

public val Fragment.`cl_remote_bg`: ConstraintLayout
    get() = (this as ViewOwner).cl_remote_bg
