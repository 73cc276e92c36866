/*
 * Exposes the five views of the ringtone result list item layout as extension properties on
 * Activity and Fragment, plus private ViewOwner forms. The public getters cast the receiver to
 * ViewOwner, then call findViewByIdCached with that owner, the resource id and the expected class,
 * so call sites receive a typed view without casting. Having no backing field, each property
 * repeats the call on every read.
 */
package kotlinx.android.synthetic.main.ringtone_item_result_list

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Typed as plain View, so only base View members are available without a cast.
 */
public val Activity.line: View get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.line, View::class.java) }

/**
 * Declared as RelativeLayout and requested with RelativeLayout::class.java, so this type must
 * change together with the layout element behind this id.
 */
public val Activity.ll_item_layout: RelativeLayout get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.ll_item_layout, RelativeLayout::class.java) }

public val Activity.remove_ringtone: TextView get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.remove_ringtone, TextView::class.java) }

public val Activity.tv_ringtone_name: TextView get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.tv_ringtone_name, TextView::class.java) }

public val Activity.tv_ringtone_status: TextView get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.tv_ringtone_status, TextView::class.java) }

/**
 * The Fragment forms reuse the ids and types of the Activity forms above. The `as` cast throws
 * ClassCastException for a Fragment that is not a ViewOwner.
 */
public val Fragment.line: View get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.line, View::class.java) }

public val Fragment.ll_item_layout: RelativeLayout get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.ll_item_layout, RelativeLayout::class.java) }

public val Fragment.remove_ringtone: TextView get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.remove_ringtone, TextView::class.java) }

public val Fragment.tv_ringtone_name: TextView get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.tv_ringtone_name, TextView::class.java) }

public val Fragment.tv_ringtone_status: TextView get() { val bindCacheOwner = this as ViewOwner; return bindCacheOwner.findViewByIdCached(bindCacheOwner, R.id.tv_ringtone_status, TextView::class.java) }

/**
 * The private ViewOwner forms call findViewByIdCached on this directly, without the cast the
 * public getters need. They are not visible outside this file.
 */
private val ViewOwner.line: View get() { return findViewByIdCached(this, R.id.line, View::class.java) }

private val ViewOwner.ll_item_layout: RelativeLayout get() { return findViewByIdCached(this, R.id.ll_item_layout, RelativeLayout::class.java) }

private val ViewOwner.remove_ringtone: TextView get() { return findViewByIdCached(this, R.id.remove_ringtone, TextView::class.java) }

private val ViewOwner.tv_ringtone_name: TextView get() { return findViewByIdCached(this, R.id.tv_ringtone_name, TextView::class.java) }

private val ViewOwner.tv_ringtone_status: TextView get() { return findViewByIdCached(this, R.id.tv_ringtone_status, TextView::class.java) }
