/*
 * Gives Activity and Fragment receivers typed properties for nine views, each resolved by id
 * through ViewOwner.findViewByIdCached with its expected class. Every public getter first casts
 * its receiver to ViewOwner, so reading one on an Activity or Fragment that does not implement
 * that interface throws ClassCastException. Nothing is stored in the properties themselves: each
 * read repeats the call, and any reuse of earlier results is left to findViewByIdCached. The
 * file-private ViewOwner variants make the same call with the owner as implicit receiver.
 */
package kotlinx.android.synthetic.main.access_item_device

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.layout.RxView
import com.drabevan.moudle.access.R

/**
 * Private, so only this file sees it; code elsewhere reaching iv_device on an Activity or Fragment
 * gets the public property chosen by receiver type, never this one.
 */
private val ViewOwner.iv_device: ImageView
    get() = findViewByIdCached(this, R.id.iv_device, ImageView::class.java)

private val ViewOwner.iv_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private val ViewOwner.iv_identify: ImageView
    get() = findViewByIdCached(this, R.id.iv_identify, ImageView::class.java)

private val ViewOwner.iv_loading: ImageView
    get() = findViewByIdCached(this, R.id.iv_loading, ImageView::class.java)

/**
 * The class argument here is RxView rather than ImageView, and the property's type matches it.
 */
private val ViewOwner.iv_masking: RxView
    get() = findViewByIdCached(this, R.id.iv_masking, RxView::class.java)

private val ViewOwner.iv_tip: ImageView
    get() = findViewByIdCached(this, R.id.iv_tip, ImageView::class.java)

private val ViewOwner.layout_identify: FrameLayout
    get() = findViewByIdCached(this, R.id.layout_identify, FrameLayout::class.java)

private val ViewOwner.tv_device: TextView
    get() = findViewByIdCached(this, R.id.tv_device, TextView::class.java)

private val ViewOwner.tv_tip: TextView
    get() = findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

public val Activity.iv_device: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_device, ImageView::class.java) }

public val Activity.iv_icon: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_icon, ImageView::class.java) }

public val Activity.iv_identify: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_identify, ImageView::class.java) }

public val Activity.iv_loading: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_loading, ImageView::class.java) }

/**
 * Callers receive an RxView, so they can use its members without a cast; the Fragment variant
 * below returns the same type.
 */
public val Activity.iv_masking: RxView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_masking, RxView::class.java) }

public val Activity.iv_tip: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_tip, ImageView::class.java) }

public val Activity.layout_identify: FrameLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_identify, FrameLayout::class.java) }

public val Activity.tv_device: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_device, TextView::class.java) }

public val Activity.tv_tip: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_tip, TextView::class.java) }

/**
 * Same lookup as the Activity variants, with the Fragment itself, cast to ViewOwner, as the owner
 * given to findViewByIdCached.
 */
public val Fragment.iv_device: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_device, ImageView::class.java) }

public val Fragment.iv_icon: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_icon, ImageView::class.java) }

public val Fragment.iv_identify: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_identify, ImageView::class.java) }

public val Fragment.iv_loading: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_loading, ImageView::class.java) }

public val Fragment.iv_masking: RxView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_masking, RxView::class.java) }

public val Fragment.iv_tip: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_tip, ImageView::class.java) }

public val Fragment.layout_identify: FrameLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_identify, FrameLayout::class.java) }

public val Fragment.tv_device: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_device, TextView::class.java) }

/**
 * Each id appears once per receiver type, so a new view in the layout needs three matching entries
 * here: a private ViewOwner, an Activity and a Fragment property.
 */
public val Fragment.tv_tip: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_tip, TextView::class.java) }
