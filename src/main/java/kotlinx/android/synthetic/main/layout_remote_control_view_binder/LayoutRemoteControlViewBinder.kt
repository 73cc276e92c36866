/*
 * Exposes the views with ids control_panel and list_button as properties of a ViewOwner, an
 * Activity or a Fragment. Only the private ViewOwner getters do a lookup, by passing the owner,
 * the resource id and the expected view class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.layout_remote_control_view_binder

private inline val com.cytavel.kace.ViewOwner.control_panel
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.control_panel, com.evririo.melnovik.device.devicewidgets.configremotecontroller.CircleControlPanelView::class.java)

private inline val com.cytavel.kace.ViewOwner.list_button
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.list_button, androidx.recyclerview.widget.RecyclerView::class.java)

/**
 * The cast throws ClassCastException unless this activity is also a com.cytavel.kace.ViewOwner.
 */
internal inline val android.app.Activity.control_panel
    get() = (this as com.cytavel.kace.ViewOwner).control_panel

internal inline val android.app.Activity.list_button
    get() = (this as com.cytavel.kace.ViewOwner).list_button

/**
 * Like the Activity form, this getter casts the receiver and forwards to the same private
 * ViewOwner getter, so both resolve the same id and class.
 */
internal inline val androidx.fragment.app.Fragment.control_panel
    get() = (this as com.cytavel.kace.ViewOwner).control_panel

internal inline val androidx.fragment.app.Fragment.list_button
    get() = (this as com.cytavel.kace.ViewOwner).list_button
