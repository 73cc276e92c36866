/*
 * Exposes the views of a face list item as typed properties on an Activity or a Fragment. Each
 * public getter casts its receiver to ViewOwner and passes that owner, an R.id constant and the
 * widget class to findViewByIdCached, returning the result with the declared type. A file-private
 * ViewOwner variant of each name makes the same call with itself as both receiver and first
 * argument.
 */
package kotlinx.android.synthetic.main.lm_face_item_face_list

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R

public val Activity.iv_select: ImageView
    get() {
        // The as cast throws ClassCastException when the Activity does not implement ViewOwner, so
        // only ViewOwner activities may read these properties.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_select, ImageView::class.java)
    }

public val Fragment.iv_select: ImageView
    get() {
        // Fragments follow the same rule: a Fragment that is not a ViewOwner fails here with
        // ClassCastException before any lookup happens.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_select, ImageView::class.java)
    }

/**
 * Being private, this variant can only be reached inside this file, and it needs no cast because
 * the receiver is already a ViewOwner.
 */
private val ViewOwner.iv_select: ImageView get() = findViewByIdCached(this, R.id.iv_select, ImageView::class.java)

public val Activity.line: View
    get() {
        val owner = this as ViewOwner
        // The class passed is View itself, so this getter returns the element without narrowing it
        // to a widget type.
        return owner.findViewByIdCached(owner, R.id.line, View::class.java)
    }

public val Fragment.line: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.line, View::class.java)
    }

private val ViewOwner.line: View get() = findViewByIdCached(this, R.id.line, View::class.java)

public val Activity.ll_item_layout: LinearLayout
    get() {
        val owner = this as ViewOwner
        // The class argument and the declared return type must change together if the element type
        // in the layout changes.
        return owner.findViewByIdCached(owner, R.id.ll_item_layout, LinearLayout::class.java)
    }

public val Fragment.ll_item_layout: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_item_layout, LinearLayout::class.java)
    }

private val ViewOwner.ll_item_layout: LinearLayout get() = findViewByIdCached(this, R.id.ll_item_layout, LinearLayout::class.java)

public val Activity.remove_face: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.remove_face, TextView::class.java)
    }

public val Fragment.remove_face: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.remove_face, TextView::class.java)
    }

private val ViewOwner.remove_face: TextView get() = findViewByIdCached(this, R.id.remove_face, TextView::class.java)

public val Activity.tv_face_name: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_face_name, TextView::class.java)
    }

public val Fragment.tv_face_name: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_face_name, TextView::class.java)
    }

private val ViewOwner.tv_face_name: TextView get() = findViewByIdCached(this, R.id.tv_face_name, TextView::class.java)

public val Activity.tv_face_status: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_face_status, TextView::class.java)
    }

public val Fragment.tv_face_status: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_face_status, TextView::class.java)
    }

private val ViewOwner.tv_face_status: TextView get() = findViewByIdCached(this, R.id.tv_face_status, TextView::class.java)
