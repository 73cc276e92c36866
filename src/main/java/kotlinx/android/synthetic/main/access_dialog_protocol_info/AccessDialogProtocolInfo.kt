/*
 * Exposes eight views of one layout under the same names for three receivers: ViewOwner, Activity
 * and Fragment. Each getter calls findViewByIdCached on a ViewOwner and passes that same owner
 * again as the first argument, along with an id from the access module's R and the expected class.
 * The Activity and Fragment versions first cast their receiver to ViewOwner. The ViewOwner
 * versions are private, so code outside this file reaches these views only through an Activity or
 * Fragment receiver.
 */
package kotlinx.android.synthetic.main.access_dialog_protocol_info

import android.app.Activity
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

private val ViewOwner.parent: ConstraintLayout
    get() {
    return this.findViewByIdCached(this, R.id.parent, ConstraintLayout::class.java)
}

private val ViewOwner.tv_thread_title: TextView
    get() {
    return this.findViewByIdCached(this, R.id.tv_thread_title, TextView::class.java)
}

private val ViewOwner.tv_right: TextView
    get() {
    return this.findViewByIdCached(this, R.id.tv_right, TextView::class.java)
}

private val ViewOwner.tv_thread_content: TextView
    get() {
    return this.findViewByIdCached(this, R.id.tv_thread_content, TextView::class.java)
}

private val ViewOwner.tv_zigbee_content: TextView
    get() {
    return this.findViewByIdCached(this, R.id.tv_zigbee_content, TextView::class.java)
}

private val ViewOwner.tv_title: TextView
    get() {
    return this.findViewByIdCached(this, R.id.tv_title, TextView::class.java)
}

private val ViewOwner.tv_zigbee_title: TextView
    get() {
    return this.findViewByIdCached(this, R.id.tv_zigbee_title, TextView::class.java)
}

/**
 * tv_content is typed ScrollView, not TextView, in every group here. The id must name a ScrollView
 * in the layout, and callers cannot set text on it directly.
 */
private val ViewOwner.tv_content: ScrollView
    get() {
    return this.findViewByIdCached(this, R.id.tv_content, ScrollView::class.java)
}

/**
 * The cast is checked only at run time: an Activity that does not implement ViewOwner compiles,
 * but reading any of these properties on it throws ClassCastException.
 */
public val Activity.parent: ConstraintLayout
    get() {
    return (this as ViewOwner).findViewByIdCached(this, R.id.parent, ConstraintLayout::class.java)
}

public val Activity.tv_thread_title: TextView
    get() {
    return (this as ViewOwner).findViewByIdCached(this, R.id.tv_thread_title, TextView::class.java)
}

public val Activity.tv_right: TextView
    get() {
    return (this as ViewOwner).findViewByIdCached(this, R.id.tv_right, TextView::class.java)
}

public val Activity.tv_thread_content: TextView
    get() {
    return (this as ViewOwner).findViewByIdCached(this, R.id.tv_thread_content, TextView::class.java)
}

public val Activity.tv_zigbee_content: TextView
    get() {
    return (this as ViewOwner).findViewByIdCached(this, R.id.tv_zigbee_content, TextView::class.java)
}

public val Activity.tv_title: TextView
    get() {
    return (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
}

public val Activity.tv_zigbee_title: TextView
    get() {
    return (this as ViewOwner).findViewByIdCached(this, R.id.tv_zigbee_title, TextView::class.java)
}

public val Activity.tv_content: ScrollView
    get() {
    return (this as ViewOwner).findViewByIdCached(this, R.id.tv_content, ScrollView::class.java)
}

/**
 * The receiver is the androidx Fragment, so android.app.Fragment instances do not get these
 * properties. As with activities, a fragment that does not implement ViewOwner compiles but throws
 * ClassCastException when any of these properties is read.
 */
public val Fragment.parent: ConstraintLayout
    get() {
    return (this as ViewOwner).findViewByIdCached(this, R.id.parent, ConstraintLayout::class.java)
}

public val Fragment.tv_thread_title: TextView
    get() {
    return (this as ViewOwner).findViewByIdCached(this, R.id.tv_thread_title, TextView::class.java)
}

public val Fragment.tv_right: TextView
    get() {
    return (this as ViewOwner).findViewByIdCached(this, R.id.tv_right, TextView::class.java)
}

public val Fragment.tv_thread_content: TextView
    get() {
    return (this as ViewOwner).findViewByIdCached(this, R.id.tv_thread_content, TextView::class.java)
}

public val Fragment.tv_zigbee_content: TextView
    get() {
    return (this as ViewOwner).findViewByIdCached(this, R.id.tv_zigbee_content, TextView::class.java)
}

public val Fragment.tv_title: TextView
    get() {
    return (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
}

public val Fragment.tv_zigbee_title: TextView
    get() {
    return (this as ViewOwner).findViewByIdCached(this, R.id.tv_zigbee_title, TextView::class.java)
}

public val Fragment.tv_content: ScrollView
    get() {
    return (this as ViewOwner).findViewByIdCached(this, R.id.tv_content, ScrollView::class.java)
}
