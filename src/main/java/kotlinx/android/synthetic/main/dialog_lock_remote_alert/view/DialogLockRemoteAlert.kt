/*
 * Offers the same seven lookups for a View receiver, for code that holds the dialog's root view
 * rather than an Activity or Fragment.
 */
package kotlinx.android.synthetic.main.dialog_lock_remote_alert.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * These call ViewFinder.find rather than findViewByIdCached and need no cast, so any View is a valid
 * receiver.
 */
val View.btn_left: TextView
    get() = ViewFinder.find(this, R.id.btn_left, TextView::class.java)

val View.btn_right: TextView
    get() = ViewFinder.find(this, R.id.btn_right, TextView::class.java)

val View.checkBox: AppCompatCheckBox
    get() = ViewFinder.find(this, R.id.checkBox, AppCompatCheckBox::class.java)

val View.descText: TextView
    get() = ViewFinder.find(this, R.id.descText, TextView::class.java)

val View.hintDesc: TextView
    get() = ViewFinder.find(this, R.id.hintDesc, TextView::class.java)

val View.titleText: TextView
    get() = ViewFinder.find(this, R.id.titleText, TextView::class.java)

/**
 * Each access calls ViewFinder.find again. The names match the Activity and Fragment getters, so
 * which set applies depends on which package the caller imports.
 */
val View.view_head: View
    get() = ViewFinder.find(this, R.id.view_head, View::class.java)
