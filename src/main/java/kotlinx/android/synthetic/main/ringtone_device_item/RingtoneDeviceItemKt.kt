/*
 * Gives Activity and Fragment receivers typed access to the five views of the ringtone device item
 * layout. Each public getter casts its receiver to ViewOwner, then calls findViewByIdCached with
 * the resource id and expected class, passing the owner both as the receiver and as the first
 * argument. Each name is declared once per receiver type, which Kotlin allows because extension
 * properties are resolved by receiver type.
 */
package kotlinx.android.synthetic.main.ringtone_device_item

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * The cast uses `as`, so reading this on an Activity that does not implement ViewOwner throws
 * ClassCastException rather than returning null. The getter has no backing field, so the lookup
 * call runs on every read.
 */
public val Activity.check_state: ImageView get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.check_state, ImageView::class.java) }

public val Activity.device_name: TextView get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.device_name, TextView::class.java) }

public val Activity.device_position_name: TextView get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.device_position_name, TextView::class.java) }

public val Activity.iv_item: ImageView get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.iv_item, ImageView::class.java) }

public val Activity.off_line: TextView get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.off_line, TextView::class.java) }

/**
 * The Fragment variants mirror the Activity ones with the same ids and types. Changing an id or a
 * view type means changing both, so the two receivers stay in step.
 */
public val Fragment.check_state: ImageView get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.check_state, ImageView::class.java) }

public val Fragment.device_name: TextView get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.device_name, TextView::class.java) }

public val Fragment.device_position_name: TextView get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.device_position_name, TextView::class.java) }

public val Fragment.iv_item: ImageView get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.iv_item, ImageView::class.java) }

public val Fragment.off_line: TextView get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.off_line, TextView::class.java) }

/**
 * These ViewOwner forms are private, so they are visible only inside this file. They call
 * findViewByIdCached directly on this and need no cast.
 */
private val ViewOwner.check_state: ImageView get() { return findViewByIdCached(this, R.id.check_state, ImageView::class.java) }

private val ViewOwner.device_name: TextView get() { return findViewByIdCached(this, R.id.device_name, TextView::class.java) }

private val ViewOwner.device_position_name: TextView get() { return findViewByIdCached(this, R.id.device_position_name, TextView::class.java) }

private val ViewOwner.iv_item: ImageView get() { return findViewByIdCached(this, R.id.iv_item, ImageView::class.java) }

private val ViewOwner.off_line: TextView get() { return findViewByIdCached(this, R.id.off_line, TextView::class.java) }
