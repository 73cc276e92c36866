/*
 * Reads item_status from any View through ViewFinder.find, with no ViewOwner cast.
 */
package kotlinx.android.synthetic.main.ringtone_status_item_title.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val `View`.item_status: TextView
    get() = ViewFinder.find(this, R.id.item_status, TextView::class.java)
