/*
 * Exposes the views of the permission tip dialog layout as typed properties on Activity and
 * Fragment. The layout has rows for network, wifi and ble, each with an icon, a label, a state
 * text and a click view. Each public property casts its receiver to ViewOwner and reads a private
 * inline ViewOwner extension. That extension hands the owner, an id from the access module's R and
 * the expected class to findViewByIdCached. Every read repeats the lookup, since extension
 * properties keep no field.
 */
package kotlinx.android.synthetic.main.access_dialog_permission_tip

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.layout.RxConstraintLayout
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.moudle.access.R

/**
 * A receiver that does not implement ViewOwner makes this cast throw ClassCastException, as it
 * does for every accessor below.
 */
public val Activity.iv_network: ImageView
    get() = (this as ViewOwner).iv_network

private inline val ViewOwner.iv_network: ImageView
    get() = findViewByIdCached(this, R.id.iv_network, ImageView::class.java)

public val Activity.tv_network: TextView
    get() = (this as ViewOwner).tv_network

private inline val ViewOwner.tv_network: TextView
    get() = findViewByIdCached(this, R.id.tv_network, TextView::class.java)

public val Activity.tv_network_state: TextView
    get() = (this as ViewOwner).tv_network_state

private inline val ViewOwner.tv_network_state: TextView
    get() = findViewByIdCached(this, R.id.tv_network_state, TextView::class.java)

/**
 * Typed as plain View, so callers get only the base View API for this click area. Of the three
 * rows, only the network row has no matching line view.
 */
public val Activity.v_network_click: View
    get() = (this as ViewOwner).v_network_click

private inline val ViewOwner.v_network_click: View
    get() = findViewByIdCached(this, R.id.v_network_click, View::class.java)

public val Activity.iv_wifi: ImageView
    get() = (this as ViewOwner).iv_wifi

private inline val ViewOwner.iv_wifi: ImageView
    get() = findViewByIdCached(this, R.id.iv_wifi, ImageView::class.java)

public val Activity.tv_wifi: TextView
    get() = (this as ViewOwner).tv_wifi

private inline val ViewOwner.tv_wifi: TextView
    get() = findViewByIdCached(this, R.id.tv_wifi, TextView::class.java)

public val Activity.tv_wifi_state: TextView
    get() = (this as ViewOwner).tv_wifi_state

private inline val ViewOwner.tv_wifi_state: TextView
    get() = findViewByIdCached(this, R.id.tv_wifi_state, TextView::class.java)

/**
 * The wifi and ble rows each carry a line view besides their click view, and both are read through
 * the same ViewOwner lookup.
 */
public val Activity.v_wifi_line: View
    get() = (this as ViewOwner).v_wifi_line

private inline val ViewOwner.v_wifi_line: View
    get() = findViewByIdCached(this, R.id.v_wifi_line, View::class.java)

public val Activity.v_wifi_click: View
    get() = (this as ViewOwner).v_wifi_click

private inline val ViewOwner.v_wifi_click: View
    get() = findViewByIdCached(this, R.id.v_wifi_click, View::class.java)

public val Activity.iv_ble: ImageView
    get() = (this as ViewOwner).iv_ble

private inline val ViewOwner.iv_ble: ImageView
    get() = findViewByIdCached(this, R.id.iv_ble, ImageView::class.java)

public val Activity.tv_ble: TextView
    get() = (this as ViewOwner).tv_ble

private inline val ViewOwner.tv_ble: TextView
    get() = findViewByIdCached(this, R.id.tv_ble, TextView::class.java)

public val Activity.tv_ble_state: TextView
    get() = (this as ViewOwner).tv_ble_state

private inline val ViewOwner.tv_ble_state: TextView
    get() = findViewByIdCached(this, R.id.tv_ble_state, TextView::class.java)

public val Activity.v_ble_line: View
    get() = (this as ViewOwner).v_ble_line

private inline val ViewOwner.v_ble_line: View
    get() = findViewByIdCached(this, R.id.v_ble_line, View::class.java)

public val Activity.v_ble_click: View
    get() = (this as ViewOwner).v_ble_click

private inline val ViewOwner.v_ble_click: View
    get() = findViewByIdCached(this, R.id.v_ble_click, View::class.java)

/**
 * This has the same name, type and R.id constant as the device scanner package's accessor, so both
 * look up the same id. Importing both packages' accessors into one file leaves calls to these
 * names ambiguous.
 */
public val Activity.layout_container: RxConstraintLayout
    get() = (this as ViewOwner).layout_container

/**
 * The result type is fixed by the Class argument, so it must match the declared property type or
 * the lookup returns the wrong widget class.
 */
private inline val ViewOwner.layout_container: RxConstraintLayout
    get() = findViewByIdCached(this, R.id.layout_container, RxConstraintLayout::class.java)

public val Activity.tv_bottom: RxTextView
    get() = (this as ViewOwner).tv_bottom

private inline val ViewOwner.tv_bottom: RxTextView
    get() = findViewByIdCached(this, R.id.tv_bottom, RxTextView::class.java)

/**
 * Fragment accessors reuse the private ViewOwner getters declared above, so a Fragment must
 * implement ViewOwner itself for any of them to work.
 */
public val Fragment.iv_network: ImageView
    get() = (this as ViewOwner).iv_network

public val Fragment.tv_network: TextView
    get() = (this as ViewOwner).tv_network

public val Fragment.tv_network_state: TextView
    get() = (this as ViewOwner).tv_network_state

public val Fragment.v_network_click: View
    get() = (this as ViewOwner).v_network_click

public val Fragment.iv_wifi: ImageView
    get() = (this as ViewOwner).iv_wifi

public val Fragment.tv_wifi: TextView
    get() = (this as ViewOwner).tv_wifi

public val Fragment.tv_wifi_state: TextView
    get() = (this as ViewOwner).tv_wifi_state

public val Fragment.v_wifi_line: View
    get() = (this as ViewOwner).v_wifi_line

public val Fragment.v_wifi_click: View
    get() = (this as ViewOwner).v_wifi_click

public val Fragment.iv_ble: ImageView
    get() = (this as ViewOwner).iv_ble

public val Fragment.tv_ble: TextView
    get() = (this as ViewOwner).tv_ble

public val Fragment.tv_ble_state: TextView
    get() = (this as ViewOwner).tv_ble_state

public val Fragment.v_ble_line: View
    get() = (this as ViewOwner).v_ble_line

public val Fragment.v_ble_click: View
    get() = (this as ViewOwner).v_ble_click

public val Fragment.layout_container: RxConstraintLayout
    get() = (this as ViewOwner).layout_container

public val Fragment.tv_bottom: RxTextView
    get() = (this as ViewOwner).tv_bottom
