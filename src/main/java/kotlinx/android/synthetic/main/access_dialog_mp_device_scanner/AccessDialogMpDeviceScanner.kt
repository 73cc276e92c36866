/*
 * Exposes the views of the device scanner dialog layout as typed properties on Activity and
 * Fragment. Each public property casts its receiver to ViewOwner and reads a private ViewOwner
 * extension. That extension passes the owner, an id from the access module's R and the expected
 * class to findViewByIdCached. Extension properties hold no field, so every read runs the lookup
 * again. The Activity and Fragment forms share the same private getters.
 */
package kotlinx.android.synthetic.main.access_dialog_mp_device_scanner

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.layout.RxConstraintLayout
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.moudle.access.R

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner; nothing here
 * falls back to another lookup.
 */
public val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title

/**
 * Private and inline, so each public accessor gets this body inlined and no code outside the file
 * can call it. The declared type and the Class argument must name the same widget class.
 */
private inline val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Activity.tv_tips: RxTextView
    get() = (this as ViewOwner).tv_tips

private inline val ViewOwner.tv_tips: RxTextView
    get() = findViewByIdCached(this, R.id.tv_tips, RxTextView::class.java)

public val Activity.group_tips: Group
    get() = (this as ViewOwner).group_tips

private inline val ViewOwner.group_tips: Group
    get() = findViewByIdCached(this, R.id.group_tips, Group::class.java)

public val Activity.list_scanner: RecyclerView
    get() = (this as ViewOwner).list_scanner

private inline val ViewOwner.list_scanner: RecyclerView
    get() = findViewByIdCached(this, R.id.list_scanner, RecyclerView::class.java)

public val Activity.tv_empty: RxTextView
    get() = (this as ViewOwner).tv_empty

private inline val ViewOwner.tv_empty: RxTextView
    get() = findViewByIdCached(this, R.id.tv_empty, RxTextView::class.java)

public val Activity.iv_tips: ImageView
    get() = (this as ViewOwner).iv_tips

private inline val ViewOwner.iv_tips: ImageView
    get() = findViewByIdCached(this, R.id.iv_tips, ImageView::class.java)

public val Activity.tv_bottom: RxTextView
    get() = (this as ViewOwner).tv_bottom

private inline val ViewOwner.tv_bottom: RxTextView
    get() = findViewByIdCached(this, R.id.tv_bottom, RxTextView::class.java)

public val Activity.layout_container: RxConstraintLayout
    get() = (this as ViewOwner).layout_container

private inline val ViewOwner.layout_container: RxConstraintLayout
    get() = findViewByIdCached(this, R.id.layout_container, RxConstraintLayout::class.java)

/**
 * Fragment accessors resolve to the same private ViewOwner getters as the Activity ones. The
 * Fragment itself, not its host Activity, must implement ViewOwner or this cast fails.
 */
public val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title

public val Fragment.tv_tips: RxTextView
    get() = (this as ViewOwner).tv_tips

public val Fragment.group_tips: Group
    get() = (this as ViewOwner).group_tips

public val Fragment.list_scanner: RecyclerView
    get() = (this as ViewOwner).list_scanner

public val Fragment.tv_empty: RxTextView
    get() = (this as ViewOwner).tv_empty

public val Fragment.iv_tips: ImageView
    get() = (this as ViewOwner).iv_tips

public val Fragment.tv_bottom: RxTextView
    get() = (this as ViewOwner).tv_bottom

public val Fragment.layout_container: RxConstraintLayout
    get() = (this as ViewOwner).layout_container
