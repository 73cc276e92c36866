/*
 * Lets an Activity or Fragment reach the text views of a timeline guide layout as typed
 * properties. Each public getter casts its receiver to ViewOwner and calls findViewByIdCached with
 * three things: that owner, an R.id constant and TextView as the expected class. The private
 * ViewOwner getters make the same call with the owner as implicit receiver, and they can be used
 * only inside this file. The getters keep no state of their own.
 */
package kotlinx.android.synthetic.main.lm_camera_timeline_guide_1

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.description: TextView
    get() = findViewByIdCached(this, R.id.description, TextView::class.java)

private val ViewOwner.next_step: TextView
    get() = findViewByIdCached(this, R.id.next_step, TextView::class.java)

private val ViewOwner.page_info: TextView
    get() = findViewByIdCached(this, R.id.page_info, TextView::class.java)

private val ViewOwner.title: TextView
    get() = findViewByIdCached(this, R.id.title, TextView::class.java)

/**
 * The cast runs on every read, so an Activity that does not implement ViewOwner throws
 * ClassCastException here before any lookup is made.
 */
public val Activity.description: TextView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.description, TextView::class.java) }

public val Activity.next_step: TextView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.next_step, TextView::class.java) }

public val Activity.page_info: TextView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.page_info, TextView::class.java) }

public val Activity.title: TextView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.title, TextView::class.java) }

/**
 * Fragment getters take the same path as the Activity ones, passing the owner both as receiver and
 * as first argument of findViewByIdCached.
 */
public val Fragment.description: TextView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.description, TextView::class.java) }

public val Fragment.next_step: TextView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.next_step, TextView::class.java) }

public val Fragment.page_info: TextView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.page_info, TextView::class.java) }

public val Fragment.title: TextView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.title, TextView::class.java) }
