/*
 * Gives an Activity or Fragment the three views of the cruise list screen. Each lookup casts the
 * host to ViewOwner and calls its findViewByIdCached, passing the host itself as the first
 * argument.
 */
package kotlinx.android.synthetic.main.lm_camera_cruise_list

import android.app.Activity
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.btn_bottom: Button
    get() = findViewByIdCached(this, R.id.btn_bottom, Button::class.java)

private val ViewOwner.btn_edit: Button
    get() = findViewByIdCached(this, R.id.btn_edit, Button::class.java)

private val ViewOwner.recycler_view: RecyclerView
    get() = findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

// The owner is expected to implement the cached view lookup
val Activity.btn_bottom: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_bottom, Button::class.java)

/**
 * The cast to ViewOwner is not checked at compile time. An Activity that does not implement
 * ViewOwner throws ClassCastException on the first read.
 */
val Activity.btn_edit: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_edit, Button::class.java)

val Activity.recycler_view: RecyclerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

val Fragment.btn_bottom: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_bottom, Button::class.java)

val Fragment.btn_edit: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_edit, Button::class.java)

val Fragment.recycler_view: RecyclerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)
