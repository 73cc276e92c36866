/*
 * Gives any View control_panel and list_button properties, each a call to ViewFinder.find with
 * that view, the resource id and the expected class, and with no ViewOwner cast.
 */
package kotlinx.android.synthetic.main.layout_remote_control_view_binder.view

internal inline val android.view.View.control_panel
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.control_panel, com.evririo.melnovik.device.devicewidgets.configremotecontroller.CircleControlPanelView::class.java)

internal inline val android.view.View.list_button
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.list_button, androidx.recyclerview.widget.RecyclerView::class.java)
