/*
 * Gives Activity and Fragment access to four state containers, empty data, no result, no network
 * and no device, by casting the receiver to ViewOwner and calling findViewByIdCached. All four are
 * requested as plain View, so callers can use only View members.
 */
package kotlinx.android.synthetic.main.lm_camera_list_on_data_page

import android.app.Activity
import android.view.View

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

// Activities and fragments are expected to implement the view cache interface a.
private inline val ViewOwner.layout_empty_data: View get() = findViewByIdCached(this, R.id.layout_empty_data, View::class.java)

/**
 * Requesting View::class.java places no narrower type on these ids, so the layouts behind them can
 * change kind without touching this getter.
 */
private inline val ViewOwner.layout_no_result: View get() = findViewByIdCached(this, R.id.layout_no_result, View::class.java)

private inline val ViewOwner.layout_no_net: View get() = findViewByIdCached(this, R.id.layout_no_net, View::class.java)

private inline val ViewOwner.layout_no_device: View get() = findViewByIdCached(this, R.id.layout_no_device, View::class.java)

/**
 * The cast to ViewOwner is checked on every read; a non-implementing Activity throws
 * ClassCastException.
 */
internal val Activity.layout_empty_data: View get() = (this as ViewOwner).layout_empty_data

internal val Activity.layout_no_result: View get() = (this as ViewOwner).layout_no_result

internal val Activity.layout_no_net: View get() = (this as ViewOwner).layout_no_net

internal val Activity.layout_no_device: View get() = (this as ViewOwner).layout_no_device

/**
 * The Fragment variants cast the fragment itself to ViewOwner, matching the Activity variants
 * above.
 */
internal val Fragment.layout_empty_data: View get() = (this as ViewOwner).layout_empty_data

internal val Fragment.layout_no_result: View get() = (this as ViewOwner).layout_no_result

internal val Fragment.layout_no_net: View get() = (this as ViewOwner).layout_no_net

/**
 * layout_no_device follows the same cast-then-delegate path as the other three.
 */
internal val Fragment.layout_no_device: View get() = (this as ViewOwner).layout_no_device
