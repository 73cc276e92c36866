/*
 * Gives Activity and Fragment receivers typed properties for seven views, each resolved by id
 * through ViewOwner.findViewByIdCached with the class it is expected to have. Every public getter
 * first casts its receiver to ViewOwner, so reading one on an Activity or Fragment that does not
 * implement that interface throws ClassCastException. The properties have no backing field, so the
 * lookup call runs on every read, and any reuse of earlier results is left to findViewByIdCached.
 * The file-private ViewOwner variants make the same call with the owner as implicit receiver.
 */
package kotlinx.android.synthetic.main.access_item_controller_thread

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * File-private, so it cannot clash with the public Activity and Fragment properties of the same
 * name; Kotlin picks among them by the receiver's type.
 */
private val ViewOwner.container: ConstraintLayout
    get() = findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)

private val ViewOwner.iv_checked: ImageView
    get() = findViewByIdCached(this, R.id.iv_checked, ImageView::class.java)

private val ViewOwner.iv_thread_error: ImageView
    get() = findViewByIdCached(this, R.id.iv_thread_error, ImageView::class.java)

private val ViewOwner.recycler_devices: RecyclerView
    get() = findViewByIdCached(this, R.id.recycler_devices, RecyclerView::class.java)

private val ViewOwner.tv_empty: TextView
    get() = findViewByIdCached(this, R.id.tv_empty, TextView::class.java)

private val ViewOwner.tv_thread: TextView
    get() = findViewByIdCached(this, R.id.tv_thread, TextView::class.java)

private val ViewOwner.view_divider: View
    get() = findViewByIdCached(this, R.id.view_divider, View::class.java)

/**
 * The owner is passed both as receiver and as first argument, and whatever view carries
 * R.id.container comes back typed as ConstraintLayout.
 */
public val Activity.container: ConstraintLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.container, ConstraintLayout::class.java) }

public val Activity.iv_checked: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_checked, ImageView::class.java) }

public val Activity.iv_thread_error: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_thread_error, ImageView::class.java) }

public val Activity.recycler_devices: RecyclerView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.recycler_devices, RecyclerView::class.java) }

public val Activity.tv_empty: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_empty, TextView::class.java) }

public val Activity.tv_thread: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_thread, TextView::class.java) }

public val Activity.view_divider: View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_divider, View::class.java) }

/**
 * Same lookup as the Activity variant, with the Fragment itself, cast to ViewOwner, as the owner
 * handed to findViewByIdCached.
 */
public val Fragment.container: ConstraintLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.container, ConstraintLayout::class.java) }

public val Fragment.iv_checked: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_checked, ImageView::class.java) }

public val Fragment.iv_thread_error: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_thread_error, ImageView::class.java) }

public val Fragment.recycler_devices: RecyclerView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.recycler_devices, RecyclerView::class.java) }

public val Fragment.tv_empty: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_empty, TextView::class.java) }

public val Fragment.tv_thread: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_thread, TextView::class.java) }

public val Fragment.view_divider: View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_divider, View::class.java) }
