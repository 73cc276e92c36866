/*
 * Exposes the container LinearLayout, TitleBar and tips TextView of the version-two direct setting
 * screen as properties on Activity and Fragment. Every public getter casts its receiver to
 * ViewOwner and asks findViewByIdCached for an R.id and the class matching the property type. The
 * private ViewOwner variants make the identical call without the cast.
 */
package kotlinx.android.synthetic.main.fragment_direct_setting_v2

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val Activity.ll_container: LinearLayout
    get() {
        // Throws ClassCastException if this Activity does not implement ViewOwner; the same holds
        // for every Activity and Fragment getter here.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_container, LinearLayout::class.java)
    }

val Activity.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

val Activity.tv_tips: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_tips, TextView::class.java)
    }

/**
 * These share names with the Activity getters; Kotlin picks the one matching the receiver's static
 * type.
 */
val Fragment.ll_container: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_container, LinearLayout::class.java)
    }

val Fragment.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

val Fragment.tv_tips: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_tips, TextView::class.java)
    }

private val ViewOwner.ll_container: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_container, LinearLayout::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)

private val ViewOwner.tv_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)
