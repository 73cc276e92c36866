/*
 * Gives Activity and Fragment receivers typed access to the views of the clickable common space
 * item layout, resolving each by id through findViewByIdCached on ViewOwner. Every public getter
 * casts its receiver to ViewOwner and passes that owner both as the call's receiver and as its
 * first argument. The private ViewOwner getters make the same call on this directly. All getters
 * are inline, so the cast and the lookup are copied into each call site.
 */
package kotlinx.android.synthetic.main.layout_clickable_common_space_item

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R.id as ViewIds

// Activity and Fragment lookups go through the cached-view owner they are expected to implement
public val Activity.title: TextView
    inline get() {
        // The as cast is checked only at runtime, so reading this from an Activity that does not
        // implement ViewOwner throws ClassCastException before any lookup.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.title, TextView::class.java)
    }

public val Activity.iv_tip: ImageView
    inline get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.iv_tip, ImageView::class.java)
    }

public val Activity.view_line_top: View
    inline get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.view_line_top, View::class.java)
    }

public val Activity.view_line_bottom: View
    inline get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.view_line_bottom, View::class.java)
    }

public val Activity.view_shadow_top: View
    inline get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.view_shadow_top, View::class.java)
    }

/**
 * The Fragment getters mirror the Activity ones id for id, so the same id resolves through
 * whichever owner the receiver is.
 */
public val Fragment.title: TextView
    inline get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.title, TextView::class.java)
    }

public val Fragment.iv_tip: ImageView
    inline get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.iv_tip, ImageView::class.java)
    }

public val Fragment.view_line_top: View
    inline get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.view_line_top, View::class.java)
    }

public val Fragment.view_line_bottom: View
    inline get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.view_line_bottom, View::class.java)
    }

public val Fragment.view_shadow_top: View
    inline get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.view_shadow_top, View::class.java)
    }

/**
 * These private variants need no cast because the receiver is already a ViewOwner.
 */
private val ViewOwner.title: TextView
    inline get() = findViewByIdCached(this, ViewIds.title, TextView::class.java)

private val ViewOwner.iv_tip: ImageView
    inline get() = findViewByIdCached(this, ViewIds.iv_tip, ImageView::class.java)

private val ViewOwner.view_line_top: View
    inline get() = findViewByIdCached(this, ViewIds.view_line_top, View::class.java)

private val ViewOwner.view_line_bottom: View
    inline get() = findViewByIdCached(this, ViewIds.view_line_bottom, View::class.java)

private val ViewOwner.view_shadow_top: View
    inline get() = findViewByIdCached(this, ViewIds.view_shadow_top, View::class.java)
