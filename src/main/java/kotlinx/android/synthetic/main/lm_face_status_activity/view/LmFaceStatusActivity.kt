/*
 * Gives the same layout ids as properties on any View, for code that holds a root or inflated view
 * rather than an Activity or Fragment. On every read, each getter hands the receiver, an id and
 * the expected widget class straight to ViewFinder.find, with no ViewOwner involved.
 */
package kotlinx.android.synthetic.main.lm_face_status_activity.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R

/**
 * No cast to `a` here; the receiver View goes straight to ViewFinder.find with the id and class, so the
 * receiver's type cannot throw ClassCastException.
 */
val View.back: TextView get() = ViewFinder.find(this, R.id.back, TextView::class.java)

val View.confirm: TextView get() = ViewFinder.find(this, R.id.confirm, TextView::class.java)

val View.import_desc: TextView get() = ViewFinder.find(this, R.id.import_desc, TextView::class.java)

val View.import_image: ImageView get() = ViewFinder.find(this, R.id.import_image, ImageView::class.java)

val View.import_status: LinearLayout get() = ViewFinder.find(this, R.id.import_status, LinearLayout::class.java)

/**
 * This shares its name with the recyclerView property in the Activity package, so a file that
 * imports both needs an alias or a qualified name.
 */
val View.recyclerView: RecyclerView get() = ViewFinder.find(this, R.id.recyclerView, RecyclerView::class.java)

val View.status_button: TextView get() = ViewFinder.find(this, R.id.status_button, TextView::class.java)

val View.status_fail_container: LinearLayout get() =
		ViewFinder.find(this, R.id.status_fail_container, LinearLayout::class.java)

val View.status_success: RelativeLayout get() = ViewFinder.find(this, R.id.status_success, RelativeLayout::class.java)
