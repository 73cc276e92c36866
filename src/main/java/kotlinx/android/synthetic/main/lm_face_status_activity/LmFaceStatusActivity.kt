/*
 * Exposes the views of one layout as typed extension properties on Activity and Fragment, so
 * screen code can write `back` or `recyclerView` instead of a manual lookup. Each public getter
 * casts its receiver to ViewOwner and reads a private ViewOwner property of the same name. That
 * property passes the owner, a layout id and the expected widget class to findViewByIdCached.
 * Nothing is stored in these properties, and every read repeats that call.
 */
package kotlinx.android.synthetic.main.lm_face_status_activity

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R

/**
 * The `as` cast throws ClassCastException when the Activity does not implement ViewOwner, so only
 * host screens that implement it may read these properties.
 */
val Activity.back: TextView get() = (this as ViewOwner).back

val Fragment.back: TextView get() = (this as ViewOwner).back

/**
 * Being private and inline, it adds no call of its own at runtime. The class token lets the helper
 * hand back the widget already typed as TextView rather than as a plain View.
 */
private inline val ViewOwner.back: TextView get() = findViewByIdCached(this, R.id.back, TextView::class.java)

val Activity.confirm: TextView get() = (this as ViewOwner).confirm

val Fragment.confirm: TextView get() = (this as ViewOwner).confirm

private inline val ViewOwner.confirm: TextView get() = findViewByIdCached(this, R.id.confirm, TextView::class.java)

val Activity.import_desc: TextView get() = (this as ViewOwner).import_desc

val Fragment.import_desc: TextView get() = (this as ViewOwner).import_desc

private inline val ViewOwner.import_desc: TextView get() = findViewByIdCached(this, R.id.import_desc, TextView::class.java)

val Activity.import_image: ImageView get() = (this as ViewOwner).import_image

val Fragment.import_image: ImageView get() = (this as ViewOwner).import_image

private inline val ViewOwner.import_image: ImageView get() = findViewByIdCached(this, R.id.import_image, ImageView::class.java)

val Activity.import_status: LinearLayout get() = (this as ViewOwner).import_status

val Fragment.import_status: LinearLayout get() = (this as ViewOwner).import_status

private inline val ViewOwner.import_status: LinearLayout get() = findViewByIdCached(this, R.id.import_status, LinearLayout::class.java)

val Activity.recyclerView: RecyclerView get() = (this as ViewOwner).recyclerView

val Fragment.recyclerView: RecyclerView get() = (this as ViewOwner).recyclerView

private inline val ViewOwner.recyclerView: RecyclerView get() = findViewByIdCached(this, R.id.recyclerView, RecyclerView::class.java)

val Activity.status_button: TextView get() = (this as ViewOwner).status_button

val Fragment.status_button: TextView get() = (this as ViewOwner).status_button

private inline val ViewOwner.status_button: TextView get() = findViewByIdCached(this, R.id.status_button, TextView::class.java)

/**
 * The getter body sits on the next line only because of its length; it resolves exactly like the
 * one-line getters above.
 */
val Activity.status_fail_container: LinearLayout get() =
		(this as ViewOwner).status_fail_container

val Fragment.status_fail_container: LinearLayout get() =
		(this as ViewOwner).status_fail_container

private inline val ViewOwner.status_fail_container: LinearLayout get() =
		findViewByIdCached(this, R.id.status_fail_container, LinearLayout::class.java)

val Activity.status_success: RelativeLayout get() = (this as ViewOwner).status_success

val Fragment.status_success: RelativeLayout get() = (this as ViewOwner).status_success

private inline val ViewOwner.status_success: RelativeLayout get() = findViewByIdCached(this, R.id.status_success, RelativeLayout::class.java)
