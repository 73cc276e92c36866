/*
 * Exposes the lm_face_remove_face_fragment layout's views as typed properties on Activity and
 * Fragment: a header ImageView, a RecyclerView and two TextViews. Each getter casts the receiver
 * to ViewOwner and hands it, the R.id constant and the widget class to findViewByIdCached. An
 * Activity or Fragment that does not implement ViewOwner therefore throws ClassCastException on
 * first access. No value is kept between reads.
 */
package kotlinx.android.synthetic.main.lm_face_remove_face_fragment

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R

// file name: LmFaceRemoveFaceFragment.kt

//Activity
val Activity.face_header: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.face_header, android.widget.ImageView::class.java)

/**
 * The class argument names the androidx RecyclerView, so the element with id recyclerView must be
 * that type.
 */
val Activity.recyclerView: androidx.recyclerview.widget.RecyclerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.recyclerView, androidx.recyclerview.widget.RecyclerView::class.java)

val Activity.remove_face: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.remove_face, android.widget.TextView::class.java)

val Activity.remove_user_tips: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.remove_user_tips, android.widget.TextView::class.java)

//Fragment
val Fragment.face_header: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.face_header, android.widget.ImageView::class.java)

/**
 * This mirrors the Activity getter, but passes the Fragment itself as the owner argument.
 */
val Fragment.recyclerView: androidx.recyclerview.widget.RecyclerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.recyclerView, androidx.recyclerview.widget.RecyclerView::class.java)

val Fragment.remove_face: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.remove_face, android.widget.TextView::class.java)

val Fragment.remove_user_tips: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.remove_user_tips, android.widget.TextView::class.java)

//ViewOwner
private val ViewOwner.face_header: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.face_header, android.widget.ImageView::class.java)

/**
 * The receiver here already has the ViewOwner type, so these file-private variants skip the cast
 * that the Activity and Fragment getters need.
 */
private val ViewOwner.recyclerView: androidx.recyclerview.widget.RecyclerView
    get() = findViewByIdCached(this, R.id.recyclerView, androidx.recyclerview.widget.RecyclerView::class.java)

private val ViewOwner.remove_face: android.widget.TextView
    get() = findViewByIdCached(this, R.id.remove_face, android.widget.TextView::class.java)

private val ViewOwner.remove_user_tips: android.widget.TextView
    get() = findViewByIdCached(this, R.id.remove_user_tips, android.widget.TextView::class.java)
