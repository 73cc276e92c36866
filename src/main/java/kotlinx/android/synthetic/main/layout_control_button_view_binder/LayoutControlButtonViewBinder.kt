/*
 * Gives Activities and Fragments typed access to the icon, spinner and name views of a control
 * button layout, with SpinView taken from the app's loading package. Each getter casts its host to
 * ViewOwner and hands that owner, an R.id entry and the expected class to findViewByIdCached.
 * Nothing is stored, so every property read repeats the call.
 */
package kotlinx.android.synthetic.main.layout_control_button_view_binder

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R.id as ViewIds
import com.evririo.melnovik.common.ui.loading.SpinView

private val ViewOwner.iv_icon: ImageView
    get() = findViewByIdCached(this, ViewIds.iv_icon, ImageView::class.java)

private val ViewOwner.loading_view: SpinView
    get() = findViewByIdCached(this, ViewIds.loading_view, SpinView::class.java)

private val ViewOwner.tv_name: TextView
    get() = findViewByIdCached(this, ViewIds.tv_name, TextView::class.java)

val Activity.iv_icon: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.iv_icon, ImageView::class.java)
    }

val Activity.loading_view: SpinView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.loading_view, SpinView::class.java)
    }

val Activity.tv_name: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.tv_name, TextView::class.java)
    }

/**
 * The Fragment forms use the same ids and classes as the Activity forms, and a Fragment that does
 * not implement ViewOwner throws ClassCastException at the cast.
 */
val Fragment.iv_icon: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.iv_icon, ImageView::class.java)
    }

val Fragment.loading_view: SpinView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.loading_view, SpinView::class.java)
    }

val Fragment.tv_name: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.tv_name, TextView::class.java)
    }
