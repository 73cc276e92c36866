/*
 * Gives Activity and Fragment an item_status TextView property; both cast to ViewOwner and share
 * one private getter that looks up R.id.item_status.
 */
package kotlinx.android.synthetic.main.ringtone_status_item_title

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private inline val ViewOwner.item_status: TextView
    get() = findViewByIdCached(this, R.id.item_status, TextView::class.java)

val `Activity`.item_status: TextView
    get() = (this as ViewOwner).item_status

val `Fragment`.item_status: TextView
    get() = (this as ViewOwner).item_status
