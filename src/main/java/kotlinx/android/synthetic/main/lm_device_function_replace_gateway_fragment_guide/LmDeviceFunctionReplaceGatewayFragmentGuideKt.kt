/*
 * Exposes the guide layout's title bar and two text views as typed properties on Activity and
 * Fragment receivers. Every getter funnels into findViewByIdCached on a ViewOwner, passing the
 * owner itself, a resource id and the expected class. Nothing is kept in these properties, so each
 * read repeats the lookup.
 */
package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_fragment_guide

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.hjq.bar.TitleBar
import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.device.function.R

/**
 * Private variants keyed on a ViewOwner receiver, visible only within this file.
 */
private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_next: TextView
    get() = findViewByIdCached(this, R.id.tv_next, TextView::class.java)

private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

internal val Activity.title_bar: TitleBar
    get() {
        // An unchecked as-cast: an Activity that does not implement ViewOwner throws
        // ClassCastException on the first read.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

internal val Activity.tv_next: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_next, TextView::class.java)
    }

internal val Activity.tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }

internal val Fragment.title_bar: TitleBar
    get() {
        // Fragments obey the same cast rule, so a Fragment that is not a ViewOwner fails here.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

internal val Fragment.tv_next: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_next, TextView::class.java)
    }

internal val Fragment.tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }
