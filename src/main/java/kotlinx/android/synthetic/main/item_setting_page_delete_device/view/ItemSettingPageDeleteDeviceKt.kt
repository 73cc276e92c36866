/*
 * Reads the delete-device TextView under any View via ViewFinder.find, with no cast or stored
 * result.
 */
package kotlinx.android.synthetic.main.item_setting_page_delete_device.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.tv_delete_device: TextView
    get() = ViewFinder.find(this, R.id.tv_delete_device, TextView::class.java)
