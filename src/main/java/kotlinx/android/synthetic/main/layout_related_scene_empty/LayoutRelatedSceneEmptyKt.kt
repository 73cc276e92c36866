/*
 * Maps three views of another layout to typed properties on Fragment and Activity, in the same
 * shape as the profile-edit item properties. The public getter casts its receiver to ViewOwner,
 * and the private inline ViewOwner getter looks the view up through findViewByIdCached with its
 * R.id and class. Each read repeats the lookup.
 */
package kotlinx.android.synthetic.main.layout_related_scene_empty

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner

/**
 * Throws ClassCastException on read if the Fragment does not implement ViewOwner.
 */
val Fragment.iv_bling_bg: android.widget.ImageView
    get() {
        return (this as ViewOwner).iv_bling_bg
    }

val Activity.iv_bling_bg: android.widget.ImageView
    get() {
        return (this as ViewOwner).iv_bling_bg
    }

/**
 * Private and inline, so only the Fragment and Activity getters above reach it, each with its own
 * inlined copy.
 */
private inline val ViewOwner.iv_bling_bg: android.widget.ImageView
    get() {
        return findViewByIdCached(this, com.evririo.melnovik.R.id.iv_bling_bg, android.widget.ImageView::class.java)
    }

val Fragment.tv_scene_empty_title: android.widget.TextView
    get() {
        return (this as ViewOwner).tv_scene_empty_title
    }

val Activity.tv_scene_empty_title: android.widget.TextView
    get() {
        return (this as ViewOwner).tv_scene_empty_title
    }

private inline val ViewOwner.tv_scene_empty_title: android.widget.TextView
    get() {
        return findViewByIdCached(this, com.evririo.melnovik.R.id.tv_scene_empty_title, android.widget.TextView::class.java)
    }

val Fragment.tv_scene_empty_context: android.widget.TextView
    get() {
        return (this as ViewOwner).tv_scene_empty_context
    }

val Activity.tv_scene_empty_context: android.widget.TextView
    get() {
        return (this as ViewOwner).tv_scene_empty_context
    }

private inline val ViewOwner.tv_scene_empty_context: android.widget.TextView
    get() {
        return findViewByIdCached(this, com.evririo.melnovik.R.id.tv_scene_empty_context, android.widget.TextView::class.java)
    }
