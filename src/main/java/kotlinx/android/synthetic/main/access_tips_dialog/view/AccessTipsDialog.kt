package kotlinx.android.synthetic.main.access_tips_dialog.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.d_2
import com.drabevan.moudle.access.R

/**
 * These are View-receiver forms, and their names recur in other layouts' view packages.
 */
val View.tv_center: TextView
    get() = d_2.a(this, R.id.tv_center, TextView::class.java)

val View.tv_content: TextView
    get() = d_2.a(this, R.id.tv_content, TextView::class.java)

val View.tv_title: TextView
    get() = d_2.a(this, R.id.tv_title, TextView::class.java)
