/*
 * Maps the views of one layout to typed properties on Fragment and Activity. Each public getter
 * casts its receiver to ViewOwner and reads the private ViewOwner property of the same name. That
 * property passes the owner, an R.id constant from com.evririo.melnovik and the expected widget
 * class to findViewByIdCached, and returns the result as a non-null view. Nothing is stored here,
 * so every read runs the lookup again. Each of the nine ids has a Fragment getter, an Activity
 * getter and a private getter, so adding a view means adding all three with one id and one class.
 */
package kotlinx.android.synthetic.main.layout_profile_edit_list_item

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner

/**
 * The cast is checked only at run time. A Fragment that does not implement ViewOwner throws
 * ClassCastException on the first read instead of failing to compile.
 */
val Fragment.tv_title: android.widget.TextView
    get() {
        return (this as ViewOwner).tv_title
    }

/**
 * Same contract as the Fragment getter, for an Activity that implements ViewOwner.
 */
val Activity.tv_title: android.widget.TextView
    get() {
        return (this as ViewOwner).tv_title
    }

/**
 * Because this getter is private and inline, its body is copied into each public getter above. Its
 * ViewOwner receiver type is what makes `(this as ViewOwner).tv_title` resolve here rather than
 * back to the Fragment or Activity property.
 */
private inline val ViewOwner.tv_title: android.widget.TextView
    get() {
        return findViewByIdCached(this, com.evririo.melnovik.R.id.tv_title, android.widget.TextView::class.java)
    }

val Fragment.tv_sub_title: android.widget.TextView
    get() {
        return (this as ViewOwner).tv_sub_title
    }

val Activity.tv_sub_title: android.widget.TextView
    get() {
        return (this as ViewOwner).tv_sub_title
    }

private inline val ViewOwner.tv_sub_title: android.widget.TextView
    get() {
        return findViewByIdCached(this, com.evririo.melnovik.R.id.tv_sub_title, android.widget.TextView::class.java)
    }

val Fragment.tv_sub_title2: android.widget.TextView
    get() {
        return (this as ViewOwner).tv_sub_title2
    }

val Activity.tv_sub_title2: android.widget.TextView
    get() {
        return (this as ViewOwner).tv_sub_title2
    }

private inline val ViewOwner.tv_sub_title2: android.widget.TextView
    get() {
        return findViewByIdCached(this, com.evririo.melnovik.R.id.tv_sub_title2, android.widget.TextView::class.java)
    }

val Fragment.space_center: android.widget.Space
    get() {
        return (this as ViewOwner).space_center
    }

val Activity.space_center: android.widget.Space
    get() {
        return (this as ViewOwner).space_center
    }

private inline val ViewOwner.space_center: android.widget.Space
    get() {
        return findViewByIdCached(this, com.evririo.melnovik.R.id.space_center, android.widget.Space::class.java)
    }

val Fragment.divider_sub_title: android.view.View
    get() {
        return (this as ViewOwner).divider_sub_title
    }

val Activity.divider_sub_title: android.view.View
    get() {
        return (this as ViewOwner).divider_sub_title
    }

/**
 * Here the expected class is the base android.view.View, so the property exposes no
 * widget-specific API.
 */
private inline val ViewOwner.divider_sub_title: android.view.View
    get() {
        return findViewByIdCached(this, com.evririo.melnovik.R.id.divider_sub_title, android.view.View::class.java)
    }

val Fragment.iv_icon: android.widget.ImageView
    get() {
        return (this as ViewOwner).iv_icon
    }

val Activity.iv_icon: android.widget.ImageView
    get() {
        return (this as ViewOwner).iv_icon
    }

private inline val ViewOwner.iv_icon: android.widget.ImageView
    get() {
        return findViewByIdCached(this, com.evririo.melnovik.R.id.iv_icon, android.widget.ImageView::class.java)
    }

val Fragment.iv_right: android.widget.ImageView
    get() {
        return (this as ViewOwner).iv_right
    }

val Activity.iv_right: android.widget.ImageView
    get() {
        return (this as ViewOwner).iv_right
    }

private inline val ViewOwner.iv_right: android.widget.ImageView
    get() {
        return findViewByIdCached(this, com.evririo.melnovik.R.id.iv_right, android.widget.ImageView::class.java)
    }

val Fragment.copy_slide_item: android.widget.TextView
    get() {
        return (this as ViewOwner).copy_slide_item
    }

val Activity.copy_slide_item: android.widget.TextView
    get() {
        return (this as ViewOwner).copy_slide_item
    }

private inline val ViewOwner.copy_slide_item: android.widget.TextView
    get() {
        return findViewByIdCached(this, com.evririo.melnovik.R.id.copy_slide_item, android.widget.TextView::class.java)
    }

val Fragment.delete_slide_item: android.widget.TextView
    get() {
        return (this as ViewOwner).delete_slide_item
    }

val Activity.delete_slide_item: android.widget.TextView
    get() {
        return (this as ViewOwner).delete_slide_item
    }

private inline val ViewOwner.delete_slide_item: android.widget.TextView
    get() {
        return findViewByIdCached(this, com.evririo.melnovik.R.id.delete_slide_item, android.widget.TextView::class.java)
    }
