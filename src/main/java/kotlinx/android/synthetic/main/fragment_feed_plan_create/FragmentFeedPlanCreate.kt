/*
 * Exposes the title bar and the two cells of the fragment_feed_plan_create layout as properties on
 * a Fragment or an Activity. Each public getter casts its receiver to ViewOwner and asks it
 * through findViewByIdCached for the view with the matching R.id and class, passing the owner both
 * as the receiver and as the first argument. The private ViewOwner variants do the same lookup
 * without the cast and can be read only inside this file.
 */
package kotlinx.android.synthetic.main.fragment_feed_plan_create

import android.app.Activity

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

// Views of the fragment_feed_plan_create layout; the receiver must also be a view cache owner.
val Fragment.title_bar: TitleBar
    get() {
        // The cast is unchecked at compile time, so a Fragment that does not implement ViewOwner
        // throws ClassCastException here on the first read.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

val Fragment.layout_part: CommonCell
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.layout_part, CommonCell::class.java)
    }

val Fragment.layout_time: CommonCell
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.layout_time, CommonCell::class.java)
    }

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.layout_part: CommonCell
    get() = findViewByIdCached(this, R.id.layout_part, CommonCell::class.java)

private val ViewOwner.layout_time: CommonCell
    get() = findViewByIdCached(this, R.id.layout_time, CommonCell::class.java)

val Activity.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

val Activity.layout_part: CommonCell
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.layout_part, CommonCell::class.java)
    }

val Activity.layout_time: CommonCell
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.layout_time, CommonCell::class.java)
    }
