/*
 * Exposes the playback layout's time_shift_container FrameLayout and recyclerView RecyclerView to
 * Activity and Fragment code through findViewByIdCached, passing the expected class with each
 * resource id. Receivers are cast to ViewOwner first, so both getters require the Activity or
 * Fragment to implement it.
 */
@file:JvmName("LmCameraComponentLgplaybackKt")

package kotlinx.android.synthetic.main.lm_camera_component_lgplayback

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * This is the private ViewOwner form, which the public inline getters cannot reference.
 */
private inline val ViewOwner.time_shift_container: FrameLayout get() =
        findViewByIdCached(this, R.id.time_shift_container, FrameLayout::class.java)

private inline val ViewOwner.recyclerView: RecyclerView get() =
        findViewByIdCached(this, R.id.recyclerView, RecyclerView::class.java)

public inline val Activity.time_shift_container: FrameLayout get() {
    // Each inline access repeats the cast and the lookup, and a receiver without ViewOwner throws
    // ClassCastException here.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.time_shift_container, FrameLayout::class.java)
}

public inline val Activity.recyclerView: RecyclerView get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.recyclerView, RecyclerView::class.java)
}

public inline val Fragment.time_shift_container: FrameLayout get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.time_shift_container, FrameLayout::class.java)
}

public inline val Fragment.recyclerView: RecyclerView get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.recyclerView, RecyclerView::class.java)
}
