/*
 * Gives Activities and Fragments typed access to a single-control row: a service icon, a switch
 * image, a SpinView loading indicator, a channel hint and a service name. Every public getter
 * casts its receiver to ViewOwner and calls findViewByIdCached with that owner, the id and the
 * view class; the private ViewOwner properties make the same call inside this file. No getter
 * stores its result, so each read repeats the lookup.
 */
package kotlinx.android.synthetic.main.item_single_control_bean

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

private val ViewOwner.iv_service_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_service_icon, ImageView::class.java)

private val ViewOwner.iv_single_switch: ImageView
    get() = findViewByIdCached(this, R.id.iv_single_switch, ImageView::class.java)

private val ViewOwner.sv_loading: SpinView
    get() = findViewByIdCached(this, R.id.sv_loading, SpinView::class.java)

private val ViewOwner.tv_channel_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_channel_hint, TextView::class.java)

private val ViewOwner.tv_channel_service_name: TextView
    get() = findViewByIdCached(this, R.id.tv_channel_service_name, TextView::class.java)

val Activity.iv_service_icon: ImageView
    get() {
        // Fails with ClassCastException when the Activity does not implement ViewOwner; the same
        // holds for each getter in this file.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_service_icon, ImageView::class.java)
    }

val Activity.iv_single_switch: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_single_switch, ImageView::class.java)
    }

/**
 * The loading spinner uses the same lookup as the plain widgets; only the class argument changes
 * to SpinView.
 */
val Activity.sv_loading: SpinView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.sv_loading, SpinView::class.java)
    }

val Activity.tv_channel_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_channel_hint, TextView::class.java)
    }

val Activity.tv_channel_service_name: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_channel_service_name, TextView::class.java)
    }

/**
 * Fragment getters pass the Fragment, not its view, as owner, so the result relies on the
 * Fragment's ViewOwner implementation.
 */
val Fragment.iv_service_icon: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_service_icon, ImageView::class.java)
    }

val Fragment.iv_single_switch: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_single_switch, ImageView::class.java)
    }

val Fragment.sv_loading: SpinView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.sv_loading, SpinView::class.java)
    }

val Fragment.tv_channel_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_channel_hint, TextView::class.java)
    }

val Fragment.tv_channel_service_name: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_channel_service_name, TextView::class.java)
    }
