package kotlinx.android.synthetic.main.dialog_lock_remote_alert.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * These call d_2.a rather than findViewByIdCached and need no cast, so any View is a valid
 * receiver.
 */
val View.btn_left: TextView
    get() = d_2.a(this, R.id.btn_left, TextView::class.java)

val View.btn_right: TextView
    get() = d_2.a(this, R.id.btn_right, TextView::class.java)

/**
 * Same id as Activity.checkBox; the two differ only by receiver type.
 */
val View.checkBox: AppCompatCheckBox
    get() = d_2.a(this, R.id.checkBox, AppCompatCheckBox::class.java)

val View.descText: TextView
    get() = d_2.a(this, R.id.descText, TextView::class.java)

val View.hintDesc: TextView
    get() = d_2.a(this, R.id.hintDesc, TextView::class.java)

val View.titleText: TextView
    get() = d_2.a(this, R.id.titleText, TextView::class.java)

val View.view_head: View
    get() = d_2.a(this, R.id.view_head, View::class.java)
