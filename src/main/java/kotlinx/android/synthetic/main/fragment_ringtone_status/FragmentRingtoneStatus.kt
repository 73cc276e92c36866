/*
 * Gives typed, nullable access by id to the nine views of the ringtone status layout, as extension
 * properties on ViewOwner, Activity and Fragment. Each view has three getters, and all three pass
 * the same R id and widget class to findViewByIdCached on a ViewOwner receiver. The Activity and
 * Fragment forms first cast their receiver to ViewOwner, then pass that same object again as the
 * first argument. Nothing is stored here: a getter has no backing field, so each read of a
 * property runs the lookup again.
 */
package kotlinx.android.synthetic.main.fragment_ringtone_status

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner

/**
 * The private ViewOwner form calls findViewByIdCached directly, since its receiver already has the
 * needed type. It is visible only in this file, while the Activity and Fragment forms below are
 * internal to the module.
 */
private val ViewOwner.back: android.widget.TextView?
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.back, android.widget.TextView::class.java)

/**
 * The cast is not checked at compile time. If the Activity does not implement ViewOwner, reading
 * this property throws ClassCastException instead of returning null. Once the cast succeeds, the
 * result is whatever findViewByIdCached returns.
 */
internal val Activity.back: android.widget.TextView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.back, android.widget.TextView::class.java)

/**
 * The Fragment itself is passed as the owner, not its root view or host activity. A Fragment that
 * is not a ViewOwner fails the same way as in the Activity form.
 */
internal val Fragment.back: android.widget.TextView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.back, android.widget.TextView::class.java)

private val ViewOwner.confirm: android.widget.TextView?
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.confirm, android.widget.TextView::class.java)

internal val Activity.confirm: android.widget.TextView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.confirm, android.widget.TextView::class.java)

internal val Fragment.confirm: android.widget.TextView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.confirm, android.widget.TextView::class.java)

private val ViewOwner.import_desc: android.widget.TextView?
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.import_desc, android.widget.TextView::class.java)

internal val Activity.import_desc: android.widget.TextView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.import_desc, android.widget.TextView::class.java)

internal val Fragment.import_desc: android.widget.TextView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.import_desc, android.widget.TextView::class.java)

private val ViewOwner.import_image: android.widget.ImageView?
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.import_image, android.widget.ImageView::class.java)

internal val Activity.import_image: android.widget.ImageView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.import_image, android.widget.ImageView::class.java)

internal val Fragment.import_image: android.widget.ImageView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.import_image, android.widget.ImageView::class.java)

/**
 * If the widget type for this id changes, both the class argument and the declared type need to
 * change. That applies to all three forms here and to the View form in the view package.
 */
private val ViewOwner.import_status: android.widget.LinearLayout?
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.import_status, android.widget.LinearLayout::class.java)

internal val Activity.import_status: android.widget.LinearLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.import_status, android.widget.LinearLayout::class.java)

internal val Fragment.import_status: android.widget.LinearLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.import_status, android.widget.LinearLayout::class.java)

/**
 * recyclerView comes from androidx rather than android.widget. As with every getter here, the
 * class literal names the same type as the declared property type.
 */
private val ViewOwner.recyclerView: androidx.recyclerview.widget.RecyclerView?
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.recyclerView, androidx.recyclerview.widget.RecyclerView::class.java)

internal val Activity.recyclerView: androidx.recyclerview.widget.RecyclerView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.recyclerView, androidx.recyclerview.widget.RecyclerView::class.java)

internal val Fragment.recyclerView: androidx.recyclerview.widget.RecyclerView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.recyclerView, androidx.recyclerview.widget.RecyclerView::class.java)

private val ViewOwner.status_button: android.widget.TextView?
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.status_button, android.widget.TextView::class.java)

internal val Activity.status_button: android.widget.TextView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.status_button, android.widget.TextView::class.java)

internal val Fragment.status_button: android.widget.TextView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.status_button, android.widget.TextView::class.java)

private val ViewOwner.status_fail_container: android.widget.LinearLayout?
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.status_fail_container, android.widget.LinearLayout::class.java)

internal val Activity.status_fail_container: android.widget.LinearLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.status_fail_container, android.widget.LinearLayout::class.java)

internal val Fragment.status_fail_container: android.widget.LinearLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.status_fail_container, android.widget.LinearLayout::class.java)

private val ViewOwner.status_success: android.widget.RelativeLayout?
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.status_success, android.widget.RelativeLayout::class.java)

internal val Activity.status_success: android.widget.RelativeLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.status_success, android.widget.RelativeLayout::class.java)

internal val Fragment.status_success: android.widget.RelativeLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.status_success, android.widget.RelativeLayout::class.java)
