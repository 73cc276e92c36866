/*
 * Lets an Activity or Fragment reach six face-manager views by typed properties. These are an
 * image header, a RelativeLayout container, an arrow image, a name text, a remove text and a photo
 * icon. Every public getter casts its receiver to ViewOwner and calls findViewByIdCached with that
 * owner as the container, the id, and the class it should return. The private ViewOwner getters
 * make the same call without the cast. The properties have no backing fields, so nothing is held
 * here and each read repeats the call.
 */
package kotlinx.android.synthetic.main.lm_face_add_face_fragment

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R

/**
 * Ids resolve against the face-manager module's R, so every id used here must exist in
 * com.drabevan.module.facemanager's resources.
 */
private val ViewOwner.face_header: ImageView
    get() = findViewByIdCached(this, R.id.face_header, android.widget.ImageView::class.java)

/**
 * RelativeLayout is the only type here other than ImageView or TextView. If this element's class
 * changes, the property type and the class argument must change together.
 */
private val ViewOwner.face_upload_container: RelativeLayout
    get() = findViewByIdCached(this, R.id.face_upload_container, android.widget.RelativeLayout::class.java)

private val ViewOwner.name_right_arrow: ImageView
    get() = findViewByIdCached(this, R.id.name_right_arrow, android.widget.ImageView::class.java)

private val ViewOwner.nick_name: TextView
    get() = findViewByIdCached(this, R.id.nick_name, android.widget.TextView::class.java)

private val ViewOwner.remove_face: TextView
    get() = findViewByIdCached(this, R.id.remove_face, android.widget.TextView::class.java)

private val ViewOwner.take_photo_icon: ImageView
    get() = findViewByIdCached(this, R.id.take_photo_icon, android.widget.ImageView::class.java)

/**
 * The cast is checked only at runtime, so an Activity class that does not implement ViewOwner
 * fails with ClassCastException on the first read of any of these properties.
 */
val Activity.face_header: ImageView
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.face_header, android.widget.ImageView::class.java)
    }

val Activity.face_upload_container: RelativeLayout
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.face_upload_container, android.widget.RelativeLayout::class.java)
    }

val Activity.name_right_arrow: ImageView
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.name_right_arrow, android.widget.ImageView::class.java)
    }

val Activity.nick_name: TextView
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.nick_name, android.widget.TextView::class.java)
    }

val Activity.remove_face: TextView
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.remove_face, android.widget.TextView::class.java)
    }

val Activity.take_photo_icon: ImageView
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.take_photo_icon, android.widget.ImageView::class.java)
    }

/**
 * The same cast rule holds for fragments: the Fragment subclass itself, not its host Activity,
 * must implement ViewOwner.
 */
val Fragment.face_header: ImageView
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.face_header, android.widget.ImageView::class.java)
    }

val Fragment.face_upload_container: RelativeLayout
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.face_upload_container, android.widget.RelativeLayout::class.java)
    }

val Fragment.name_right_arrow: ImageView
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.name_right_arrow, android.widget.ImageView::class.java)
    }

val Fragment.nick_name: TextView
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.nick_name, android.widget.TextView::class.java)
    }

val Fragment.remove_face: TextView
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.remove_face, android.widget.TextView::class.java)
    }

/**
 * Adding a view means adding a private, an Activity and a Fragment getter here plus a View getter
 * in the view package. All four must use the same id and class.
 */
val Fragment.take_photo_icon: ImageView
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.take_photo_icon, android.widget.ImageView::class.java)
    }
