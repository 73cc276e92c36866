/*
 * Exposes the views of the related-scene item layout as typed properties on Fragment and Activity
 * receivers. Each getter casts its receiver to ViewOwner and asks findViewByIdCached for the id
 * and the expected class, passing the owner both as receiver and as first argument, so every
 * receiver must implement ViewOwner. The private ViewOwner variants make the same call without the
 * cast.
 */
package kotlinx.android.synthetic.main.item_related_scene

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * The cast is unchecked: a Fragment that does not implement ViewOwner throws ClassCastException on
 * the first read, before any lookup happens.
 */
public val Fragment.tv_main_info: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_main_info, TextView::class.java) }

public val Activity.tv_main_info: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_main_info, TextView::class.java) }

/**
 * Calls findViewByIdCached with the same owner in both positions, as the public getters do after
 * their cast.
 */
private val ViewOwner.tv_main_info: TextView get() = this.findViewByIdCached(this, R.id.tv_main_info, TextView::class.java)

public val Fragment.iv_bg: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_bg, ImageView::class.java) }

public val Activity.iv_bg: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_bg, ImageView::class.java) }

private val ViewOwner.iv_bg: ImageView get() = this.findViewByIdCached(this, R.id.iv_bg, ImageView::class.java)

public val Fragment.iv_info_icon: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_info_icon, ImageView::class.java) }

public val Activity.iv_info_icon: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_info_icon, ImageView::class.java) }

private val ViewOwner.iv_info_icon: ImageView get() = this.findViewByIdCached(this, R.id.iv_info_icon, ImageView::class.java)

/**
 * The id is expected to resolve to a ConstraintLayout Group rather than a plain view; the class
 * argument passes that expected type to the lookup.
 */
public val Fragment.info_group: Group get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.info_group, Group::class.java) }

public val Activity.info_group: Group get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.info_group, Group::class.java) }

private val ViewOwner.info_group: Group get() = this.findViewByIdCached(this, R.id.info_group, Group::class.java)

public val Fragment.iv_delete: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_delete, ImageView::class.java) }

public val Activity.iv_delete: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_delete, ImageView::class.java) }

private val ViewOwner.iv_delete: ImageView get() = this.findViewByIdCached(this, R.id.iv_delete, ImageView::class.java)

public val Fragment.parent: ConstraintLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.parent, ConstraintLayout::class.java) }

public val Activity.parent: ConstraintLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.parent, ConstraintLayout::class.java) }

private val ViewOwner.parent: ConstraintLayout get() = this.findViewByIdCached(this, R.id.parent, ConstraintLayout::class.java)
