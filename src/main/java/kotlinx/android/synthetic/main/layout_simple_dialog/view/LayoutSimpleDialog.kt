/*
 * Lets any View reach the dialog's title and its left and right TextViews by id. Each getter hands
 * the receiver and the expected class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.layout_simple_dialog.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/** = findViewById<TextView>(R.id.tv_dialog_btn_left) */
public val View.tv_dialog_btn_left: TextView
    get() {
        // The getter has no backing field, so every read repeats the lookup.
        return ViewFinder.find(this, R.id.tv_dialog_btn_left, TextView::class.java)
    }

/** = findViewById<TextView>(R.id.tv_dialog_btn_right) */
public val View.tv_dialog_btn_right: TextView
    get() {
        return ViewFinder.find(this, R.id.tv_dialog_btn_right, TextView::class.java)
    }

/** = findViewById<TextView>(R.id.tv_title) */
public val View.tv_title: TextView
    get() {
        return ViewFinder.find(this, R.id.tv_title, TextView::class.java)
    }
