/*
 * Typed getters that let any View look up this dialog layout's children by id through
 * ViewFinder.find; none has a backing field, so every read repeats the lookup.
 */
package kotlinx.android.synthetic.main.access_switch_iot_dialog.view

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * Each getter passes three things: the receiver view, an id from this module's R class, and a
 * class token matching the declared property type.
 */
val View.parent: ConstraintLayout
    get() = ViewFinder.find(this, R.id.parent, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val View.tv_content: TextView
    get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)

val View.tv_left: TextView
    get() = ViewFinder.find(this, R.id.tv_left, TextView::class.java)

val View.tv_right: TextView
    get() = ViewFinder.find(this, R.id.tv_right, TextView::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
