/*
 * Gives any View the six ringtone item lookups, each a ViewFinder search under that View by R.id
 * and class. Reading a property twice runs the search twice because nothing is stored, so keep the
 * result in a local when you use it repeatedly.
 */
package kotlinx.android.synthetic.main.item_custom_ringtone_manager.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

inline val View.tvName: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tvName, TextView::class.java)

inline val View.tvStatus: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tvStatus, TextView::class.java)

inline val View.rename_ringtone: android.widget.TextView
    get() = ViewFinder.find(this, R.id.rename_ringtone, TextView::class.java)

inline val View.remove_ringtone: android.widget.TextView
    get() = ViewFinder.find(this, R.id.remove_ringtone, TextView::class.java)

/**
 * Returns a plain View, matching the Fragment and Activity line property.
 */
inline val View.line: android.view.View
    get() = ViewFinder.find(this, R.id.line, View::class.java)

inline val View.tv_duration: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_duration, TextView::class.java)
