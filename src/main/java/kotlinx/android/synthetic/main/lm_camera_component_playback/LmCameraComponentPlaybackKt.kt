/*
 * Provides typed getters for five views of a playback layout: an SD card tip row and its close
 * icon, a time shift container, and an album row with its name text. Activity and Fragment
 * receivers are cast to ViewOwner, and the lookup goes through findViewByIdCached with the
 * resource id and the expected widget class. Any handling of a mismatch between that class and the
 * layout's actual view is left to findViewByIdCached. Every getter is inline and evaluates its
 * lookup anew at each use.
 */
@file:JvmName("LmCameraComponentPlaybackKt")

package kotlinx.android.synthetic.main.lm_camera_component_playback

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * These private ViewOwner getters are kept apart from the public ones, which may not reference
 * private members from an inline body.
 */
private inline val ViewOwner.ll_item_sdcard_tip: LinearLayout get() =
        findViewByIdCached(this, R.id.ll_item_sdcard_tip, LinearLayout::class.java)

private inline val ViewOwner.ll_item_sdcard_tip_close: ImageView get() =
        findViewByIdCached(this, R.id.ll_item_sdcard_tip_close, ImageView::class.java)

private inline val ViewOwner.layout_time_shift_container: FrameLayout get() =
        findViewByIdCached(this, R.id.layout_time_shift_container, FrameLayout::class.java)

private inline val ViewOwner.ll_item_album: LinearLayout get() =
        findViewByIdCached(this, R.id.ll_item_album, LinearLayout::class.java)

private inline val ViewOwner.tv_album_name: TextView get() =
        findViewByIdCached(this, R.id.tv_album_name, TextView::class.java)

public inline val Activity.ll_item_sdcard_tip: LinearLayout get() {
    // This fails with ClassCastException when the Activity does not implement ViewOwner.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_item_sdcard_tip, LinearLayout::class.java)
}

public inline val Activity.ll_item_sdcard_tip_close: ImageView get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_item_sdcard_tip_close, ImageView::class.java)
}

public inline val Activity.layout_time_shift_container: FrameLayout get() {
    val owner = this as ViewOwner
    // The id here is layout_time_shift_container, which differs from the time_shift_container id
    // used by the lgplayback getters.
    return owner.findViewByIdCached(owner, R.id.layout_time_shift_container, FrameLayout::class.java)
}

public inline val Activity.ll_item_album: LinearLayout get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_item_album, LinearLayout::class.java)
}

public inline val Activity.tv_album_name: TextView get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_album_name, TextView::class.java)
}

public inline val Fragment.ll_item_sdcard_tip: LinearLayout get() {
    // The Fragment itself is cast to ViewOwner, not its root view, so the Fragment class must
    // implement that interface.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_item_sdcard_tip, LinearLayout::class.java)
}

public inline val Fragment.ll_item_sdcard_tip_close: ImageView get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_item_sdcard_tip_close, ImageView::class.java)
}

public inline val Fragment.layout_time_shift_container: FrameLayout get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.layout_time_shift_container, FrameLayout::class.java)
}

public inline val Fragment.ll_item_album: LinearLayout get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_item_album, LinearLayout::class.java)
}

public inline val Fragment.tv_album_name: TextView get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_album_name, TextView::class.java)
}
