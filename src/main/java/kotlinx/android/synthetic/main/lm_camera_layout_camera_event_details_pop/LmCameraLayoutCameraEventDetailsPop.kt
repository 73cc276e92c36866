/*
 * Gives Activity and Fragment typed access to the event details popup's container, event list and
 * time label. Each is looked up by resource id through ViewOwner.findViewByIdCached on every read.
 * The receiver is cast to ViewOwner, so it must implement that interface.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_camera_event_details_pop

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.container: LinearLayout
    get() = findViewByIdCached(this, R.id.container, LinearLayout::class.java)

private val ViewOwner.rv_events: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_events, RecyclerView::class.java)

private val ViewOwner.tv_event_time: TextView
    get() = findViewByIdCached(this, R.id.tv_event_time, TextView::class.java)

/**
 * Here container is typed LinearLayout, while the card event popup package declares a
 * ConstraintLayout container over the same R.id.container. The package a caller imports decides
 * which type it gets.
 */
val Activity.container: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.container, LinearLayout::class.java)
    }

val Activity.rv_events: RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.rv_events, RecyclerView::class.java)
    }

val Activity.tv_event_time: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_event_time, TextView::class.java)
    }

val Fragment.container: LinearLayout
    get() {
        // The Fragment getters cast the same way as the Activity ones, so a Fragment that is not a
        // ViewOwner throws ClassCastException on first access.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.container, LinearLayout::class.java)
    }

val Fragment.rv_events: RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.rv_events, RecyclerView::class.java)
    }

val Fragment.tv_event_time: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_event_time, TextView::class.java)
    }
