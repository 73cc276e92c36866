/*
 * Exposes five views on Activity and Fragment: a CheckBox, two ImageViews and two TextViews. Every
 * public getter casts its receiver to ViewOwner and returns the matching private ViewOwner
 * property. That property passes the owner, the id and the class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_item_ubox_video

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.checkbox: CheckBox
    get() = findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

private val ViewOwner.iv_display: ImageView
    get() = findViewByIdCached(this, R.id.iv_display, ImageView::class.java)

private val ViewOwner.iv_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private val ViewOwner.tv_desc: TextView
    get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

private val ViewOwner.tv_time: TextView
    get() = findViewByIdCached(this, R.id.tv_time, TextView::class.java)

public val Activity.checkbox: CheckBox
    get() = (this as ViewOwner).checkbox

public val Activity.iv_display: ImageView
    get() = (this as ViewOwner).iv_display

public val Activity.iv_icon: ImageView
    get() = (this as ViewOwner).iv_icon

public val Activity.tv_desc: TextView
    get() = (this as ViewOwner).tv_desc

public val Activity.tv_time: TextView
    get() = (this as ViewOwner).tv_time

/**
 * The cast Fragment is itself the owner handed to findViewByIdCached. A Fragment that does not
 * implement ViewOwner makes the cast throw ClassCastException.
 */
public val Fragment.checkbox: CheckBox
    get() = (this as ViewOwner).checkbox

public val Fragment.iv_display: ImageView
    get() = (this as ViewOwner).iv_display

public val Fragment.iv_icon: ImageView
    get() = (this as ViewOwner).iv_icon

public val Fragment.tv_desc: TextView
    get() = (this as ViewOwner).tv_desc

public val Fragment.tv_time: TextView
    get() = (this as ViewOwner).tv_time
